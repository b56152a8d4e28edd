/*
 * Turns a failed DeleteEndpoint response into a thrown exception. The body is read once and
 * reattached with withPayload so that later deserializers can read it again. The parsed error code
 * picks a modeled exception deserializer, and any other code falls back to a plain SnsException
 * carrying the service message.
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

internal suspend fun throwDeleteEndpointError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)

    // An empty body or unparseable XML ends here as an SnsException wrapping the cause, with
    // response metadata but no error details.
    val errorDetails: ErrorDetails = try {
       checkNotNull(payload) { "unable to parse error from empty response" }.parseRestXmlErrorResponse()
    } catch (ex: Exception) {
        throw SnsException("Failed to parse response as 'awsQuery' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    val ex = when (errorDetails.code) {
        "InternalError" -> InternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "AuthorizationError" -> AuthorizationErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidParameter" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> SnsException(errorDetails.message)
    }

    // Metadata and error details are attached to whichever exception was chosen, including the
    // fallback, before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
