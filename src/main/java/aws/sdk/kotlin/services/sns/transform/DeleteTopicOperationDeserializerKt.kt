/*
 * Turns a failed DeleteTopic response into a thrown exception. The body is read once, parsed for
 * an error code and message, and the code chooses a typed exception deserializer that reads the
 * same bytes again from the wrapped response; unknown codes fall back to a plain SnsException.
 * Error metadata is attached before every throw, including the parse-failure path.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.sns.model.SnsException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal suspend fun throwDeleteTopicError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        // An empty body is forced into the catch block, so it surfaces as the generic
        // parse-failure SnsException.
        checkNotNull(payload) { "unable to parse error from empty response" }
        parseRestXmlErrorResponse(payload)
    } catch (ex: Exception) {
        throw SnsException("Failed to parse response as 'awsQuery' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Only the seven listed codes map to typed exceptions; e.g. "NotFound" goes to
    // NotFoundExceptionDeserializer, while any other code keeps just the parsed message in an
    // SnsException.
    val ex = when (errorDetails.code) {
        "InvalidParameter" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalError" -> InternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "AuthorizationError" -> AuthorizationErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFound" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "StaleTag" -> StaleTagExceptionDeserializer().deserialize(context, wrappedResponse)
        "TagPolicy" -> TagPolicyExceptionDeserializer().deserialize(context, wrappedResponse)
        "ConcurrentAccess" -> ConcurrentAccessExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> SnsException(errorDetails.message)
    }
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
