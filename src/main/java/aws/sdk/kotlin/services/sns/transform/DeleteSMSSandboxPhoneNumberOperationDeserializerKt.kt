/*
 * Turns a failed response into a thrown exception. The body is read once and parsed as a REST-XML
 * error. Its code then picks a matching typed exception deserializer, or a generic SnsException if
 * none matches. Error metadata is attached on both the parse-failure path and the normal path, and
 * the Nothing return type means the function never returns normally.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.sns.model.SnsException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal suspend fun throwDeleteSmsSandboxPhoneNumberError(
    context: ExecutionContext,
    response: HttpResponse,
): Nothing {
    val payload = response.body.readAll()
    // Later deserializers get this wrapped response, which carries the payload already read,
    // because readAll has consumed the original body.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        checkNotNull(payload) { "unable to parse error from empty response" }
        parseRestXmlErrorResponse(payload)
    } catch (ex: Exception) {
        // Any parse failure, including a null payload, becomes a generic SnsException. Its
        // metadata comes from the response alone, because no error details were parsed.
        throw SnsException("Failed to parse response as 'awsQuery' error", ex).apply {
            setAseErrorMetadata(this, wrappedResponse, null)
        }
    }

    // Codes are matched exactly. For example, "Throttled" selects the throttled deserializer,
    // while an unlisted code keeps only the parsed message.
    val wrapped = when (errorDetails.code) {
        "UserError" -> UserErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalError" -> InternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "ResourceNotFound" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "AuthorizationError" -> AuthorizationErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidParameter" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "Throttled" -> ThrottledExceptionDeserializer().deserialize(context, wrappedResponse)

        else -> SnsException(errorDetails.message)
    }

    // Parsed details are attached whether or not the code matched a typed exception.
    setAseErrorMetadata(wrapped, wrappedResponse, errorDetails)
    throw wrapped
}
