/*
 * Turns the HTTP response of the VerifySMSSandboxPhoneNumber call into either a result or a thrown
 * exception. On a success status it returns an empty response object without reading the body.
 * Otherwise throwVerifySmsSandboxPhoneNumberError reads the body and parses the error code and
 * message. It then picks the deserializer for that code and attaches error metadata before
 * throwing.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.sns.model.SnsException
import aws.sdk.kotlin.services.sns.model.VerifySmsSandboxPhoneNumberResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class VerifySMSSandboxPhoneNumberOperationDeserializer : HttpDeserialize<VerifySmsSandboxPhoneNumberResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): VerifySmsSandboxPhoneNumberResponse {
        // throwVerifySmsSandboxPhoneNumberError returns Nothing, so the lines below run only for
        // success statuses.
        if (!response.status.isSuccess()) {
            throwVerifySmsSandboxPhoneNumberError(context, response)
        }

        val builder = VerifySmsSandboxPhoneNumberResponse.Builder()
        return builder.build()
    }
}

private suspend fun throwVerifySmsSandboxPhoneNumberError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body is read once here and wrapped back into the response, so the chosen error
    // deserializer and the metadata step can read the payload again.
    val wrappedResponse = response.withPayload(payload)
    var errorDetails: ErrorDetails
    try {
        // A missing body raises an exception through error(), which the catch below turns into the
        // same SnsException as any parse failure, with null error details passed for metadata.
        if (payload == null) {
            error("unable to parse error from empty response")
        }
        errorDetails = parseRestXmlErrorResponse(payload)
    } catch (ex: Exception) {
        val exception = SnsException("Failed to parse response as 'awsQuery' error", ex)
        setAseErrorMetadata(exception, wrappedResponse, null)

        throw exception
    }

    // Known codes map to their own exception types; for example, a code of "Throttled" builds the
    // throttled exception from the wrapped response. An unrecognized code yields a plain
    // SnsException carrying only the parsed message.
    val err = when(errorDetails.code) {
        "InternalError" -> InternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
"ResourceNotFound" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
"AuthorizationError" -> AuthorizationErrorExceptionDeserializer().deserialize(context, wrappedResponse)
"InvalidParameter" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
"Throttled" -> ThrottledExceptionDeserializer().deserialize(context, wrappedResponse)
"VerificationException" -> VerificationExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> SnsException(errorDetails.message)
    }

    // Metadata is set from the parsed details on every path here, including the generic
    // SnsException.
    setAseErrorMetadata(err, wrappedResponse, errorDetails)
    throw err
}
