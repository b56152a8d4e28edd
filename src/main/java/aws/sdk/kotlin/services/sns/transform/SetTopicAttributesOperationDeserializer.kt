/*
 * Turns a SetTopicAttributes HTTP response into a result or a thrown exception. A success status
 * yields an empty response object. Any other status reads the whole body, parses its XML error,
 * and maps the error code to a matching exception deserializer. Every failure path attaches the
 * response as error metadata before throwing.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.sns.model.SetTopicAttributesResponse
import aws.sdk.kotlin.services.sns.model.SnsException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class SetTopicAttributesOperationDeserializer : HttpDeserialize<SetTopicAttributesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): SetTopicAttributesResponse {
        // No body content is read on success, so only the status decides between the two paths.
        if (!response.status.isSuccess()) {
            throwSetTopicAttributesError(context, response)
        }
        val builder = SetTopicAttributesResponse.Builder()
        return builder.build()
    }
}

private suspend fun throwSetTopicAttributesError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body is read once here, and every later deserializer and the metadata get the wrapped
    // response holding these bytes.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    val errorDetails: ErrorDetails = try {
        // A null payload fails this check inside the try, so it is reported the same way as a
        // parse failure.
        checkNotNull(payload) { "unable to parse error from empty response" }
        parseRestXmlErrorResponse(payload)
    } catch (ex: Exception) {
        // The original exception is kept as the cause, and no error details are attached because
        // none could be parsed.
        val exception = SnsException("Failed to parse response as 'awsQuery' error", ex)
        exception.setAseErrorMetadata(wrappedResponse, null)
        throw exception
    }

    // Codes other than these five fall back to a generic SnsException built from the parsed
    // message.
    val exception = when (errorDetails.code) {
        "InternalError" -> InternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidSecurity" -> InvalidSecurityExceptionDeserializer().deserialize(context, wrappedResponse)
        "AuthorizationError" -> AuthorizationErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidParameter" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFound" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> SnsException(errorDetails.message)
    }
    // Unlike the parse-failure path, this path also attaches the parsed error details.
    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}
