/*
 * Converts a failed TagResource HTTP response into a thrown exception. It reads the whole body,
 * parses it as an XML error, chooses an SNS exception by error code, attaches error metadata and
 * throws. Its return type is Nothing, so the caller's code after the call never runs.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.sns.model.SnsException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal suspend fun HttpResponse.throwTagResourceError(context: ExecutionContext): Nothing {
    val body = this.body.readAll()
    // The body stream has now been consumed, so the read bytes are attached to the response handed
    // to the deserializers and the metadata calls below.
    val wrappedResponse = this.withPayload(body)

    val errorDetails = try {
        // A null body fails here. Like any parse failure, it becomes a generic SnsException that
        // carries only response metadata and no parsed error details.
        checkNotNull(body) { "unable to parse error from empty response" }
        parseRestXmlErrorResponse(body)
    } catch (ex: Exception) {
        throw SnsException("Failed to parse response as 'awsQuery' error", ex).also {
            it.setAseErrorMetadata(wrappedResponse, null)
        }
    }

    // An unknown code falls back to a plain SnsException with the parsed message. For example,
    // "StaleTag" is built by its own deserializer from the same payload.
    val e = when (errorDetails.code) {
        "ResourceNotFound" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "AuthorizationError" -> AuthorizationErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "TagPolicy" -> TagPolicyExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidParameter" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "TagLimitExceeded" -> TagLimitExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        "StaleTag" -> StaleTagExceptionDeserializer().deserialize(context, wrappedResponse)
        "ConcurrentAccess" -> ConcurrentAccessExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> SnsException(errorDetails.message)
    }

    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}
