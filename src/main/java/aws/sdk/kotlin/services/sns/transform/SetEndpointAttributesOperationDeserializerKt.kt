package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.sns.model.SnsException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal suspend fun throwSetEndpointAttributesError(context: ExecutionContext, call: HttpResponse): Nothing {
    // The body is read once. enrichedCall carries these bytes so the error deserializers below can
    // use them.
    val payload = call.body.readAll()

    val enrichedCall = call.withPayload(payload)
    val errorDetails: ErrorDetails = try {
        // A null payload throws here and is caught below, so it surfaces as an SnsException like
        // any other parse failure.
        checkNotNull(payload) { "unable to parse error from empty response" }
        parseRestXmlErrorResponse(payload)
    } catch (ex: Exception) {
        val ex2 = SnsException("Failed to parse response as 'awsQuery' error", ex)
        // No error details were parsed, so the metadata is attached with null details.
        ex2.setAseErrorMetadata(enrichedCall, null)
        throw ex2
    }
    // Map the error code to a modeled exception, falling back to a generic service exception
    val exception = when (errorDetails.code) {
        "InternalError" -> InternalErrorExceptionDeserializer().deserialize(context, enrichedCall)
        "AuthorizationError" -> AuthorizationErrorExceptionDeserializer().deserialize(context, enrichedCall)
        "InvalidParameter" -> InvalidParameterExceptionDeserializer().deserialize(context, enrichedCall)
        "NotFound" -> NotFoundExceptionDeserializer().deserialize(context, enrichedCall)
        else -> SnsException(errorDetails.message)
    }
    // Metadata is attached to every result, including the generic fallback.
    exception.setAseErrorMetadata(enrichedCall, errorDetails)
    throw exception
}
