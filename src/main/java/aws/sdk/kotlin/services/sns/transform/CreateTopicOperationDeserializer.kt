/*
 * Converts the HTTP response of a CreateTopic call into either a CreateTopicResponse or a thrown
 * exception. Successful statuses go to a body parser that first checks the CreateTopicResponse
 * wrapper for a CreateTopicResult child and then reads TopicArn into the builder. Other statuses
 * go to throwCreateTopicError, which reads the body, parses the error code and message, picks the
 * matching typed exception deserializer, attaches error metadata and throws. The body is read
 * once, and a wrapped response built from those bytes is what every later reader sees.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.sns.model.CreateTopicResponse
import aws.sdk.kotlin.services.sns.model.SnsException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlDeserializer
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal class CreateTopicOperationDeserializer : HttpDeserialize<CreateTopicResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateTopicResponse {
        // throwCreateTopicError returns Nothing, so an unsuccessful status never reaches the
        // builder below.
        if (!response.status.isSuccess()) {
            throwCreateTopicError(context, response)
        }
        val builder = CreateTopicResponse.Builder()
        // A null body leaves topicArn unset and still yields a response.
        response.body.readAll()?.let { deserializeCreateTopicOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwCreateTopicError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // Later readers get wrappedResponse, built from the bytes already read, rather than the
    // original response whose body was just read.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        // A null payload throws IllegalStateException inside the try, so an empty body is reported
        // the same way as malformed XML.
        checkNotNull(payload) { "unable to parse error from empty response" }
        parseRestXmlErrorResponse(payload)
    } catch (ex: Exception) {
        // Any parse failure becomes a generic SnsException wrapping the cause; metadata is
        // attached with null error details because no code could be read.
        throw SnsException("Failed to parse response as 'awsQuery' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // The error code picks the exception; e.g. code "StaleTag" is parsed by
    // StaleTagExceptionDeserializer from the same body, while an unlisted code such as "NotFound"
    // gives a plain SnsException holding only the parsed message.
    val ex = when (errorDetails.code) {
        "InvalidParameter" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalError" -> InternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "AuthorizationError" -> AuthorizationErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidSecurity" -> InvalidSecurityExceptionDeserializer().deserialize(context, wrappedResponse)
        "TagLimitExceeded" -> TagLimitExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        "StaleTag" -> StaleTagExceptionDeserializer().deserialize(context, wrappedResponse)
        "TagPolicy" -> TagPolicyExceptionDeserializer().deserialize(context, wrappedResponse)
        "ConcurrentAccess" -> ConcurrentAccessExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> SnsException(errorDetails.message)
    }
    // Metadata from the response and the parsed details is attached to whichever exception was
    // chosen, just before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeCreateTopicOperationBody(builder: CreateTopicResponse.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)
    // The first pass only checks the envelope: the CreateTopicResponse wrapper must yield
    // CreateTopicResult as its first field.
    val RESULT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("CreateTopicResult"))
    val WRAPPER_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("CreateTopicResponse"))
        field(RESULT_DESCRIPTOR)
    }
    val wrapper = deserializer.deserializeStruct(WRAPPER_DESCRIPTOR)
    // Any other first field, or none, stops parsing with DeserializationException instead of
    // returning an empty builder.
    if (wrapper.findNextFieldIndex() != RESULT_DESCRIPTOR.index) {
        throw DeserializationException("failed to unwrap CreateTopic response")
    }

    // The second struct continues on the same deserializer after the wrapper check, describing the
    // CreateTopicResult element and its TopicArn field.
    val TOPICARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("TopicArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlNamespace("http://sns.amazonaws.com/doc/2010-03-31/"))
        trait(XmlSerialName("CreateTopicResult"))
        field(TOPICARN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads until findNextFieldIndex returns null; any child other than TopicArn is skipped,
        // and a repeated TopicArn keeps the last value.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                TOPICARN_DESCRIPTOR.index -> builder.topicArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
