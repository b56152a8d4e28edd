/*
 * Builds and throws the exception for a failed SetEndpointAttributes response; the return type
 * Nothing means it never returns normally. The body is parsed as an XML error to get a code and
 * message, and the code picks a modeled exception. Error metadata is attached before every throw.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.sns.model.SnsException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal suspend fun throwSetEndpointAttributesError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body is read once. wrappedResponse carries these bytes so the error deserializers below
    // can use them.
    val payload = response.body.readAll()

    val wrappedResponse = response.withPayload(payload)
    val errorDetails: ErrorDetails = try {
        // A null payload is rejected here so that it reaches the catch below and becomes the same
        // parse-failure exception as malformed XML.
        checkNotNull(payload) { "unable to parse error from empty response" }
        parseRestXmlErrorResponse(payload)
    } catch (ex: Exception) {
        // The parse failure is kept as the cause, and the metadata gets null details because none
        // could be parsed.
        val exception = SnsException("Failed to parse response as 'awsQuery' error", ex)
        exception.setAseErrorMetadata(wrappedResponse, null)
        throw exception
    }
    // Map the error code to a modeled exception, falling back to a generic service exception
    val exception = when (errorDetails.code) {
        "InternalError" -> InternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "AuthorizationError" -> AuthorizationErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidParameter" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFound" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> SnsException(errorDetails.message)
    }
    // Setting metadata after the when covers every branch, including the generic SnsException
    // fallback.
    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}
