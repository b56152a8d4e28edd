/*
 * Turns a failed response into a typed SnsException and throws it. The whole body is read once and
 * parsed for an error code and message. The code picks a dedicated exception deserializer, and any
 * other code falls back to a plain SnsException. Every exception thrown from this function gets
 * error metadata attached from the wrapped response.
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

internal suspend fun throwSetPlatformApplicationAttributesError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // readAll consumes the body stream, so every later deserializer gets this wrapper around the
    // bytes already read instead of the original response.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails: ErrorDetails = try {
        checkNotNull(payload) { "unable to parse error from empty response" }
        parseRestXmlErrorResponse(payload)
    } catch (ex: Exception) {
        // A null payload or a parse failure throws at once, and its metadata gets null error
        // details because no code or message is known.
        throw SnsException("Failed to parse response as 'awsQuery' error", ex).also { setAseErrorMetadata(it, wrappedResponse, null) }
    }

    val e: SnsException = when (errorDetails.code) {
        "InternalError" -> InternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "AuthorizationError" -> AuthorizationErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidParameter" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFound" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> SnsException(errorDetails.message)
    }

    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}
