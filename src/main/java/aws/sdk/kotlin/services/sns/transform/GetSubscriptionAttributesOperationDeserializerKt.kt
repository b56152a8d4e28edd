/*
 * Holds the error and success body handlers used by the subscription-attributes deserializer. The
 * error path reads the body once, parses its code and message, picks an exception type by code and
 * attaches metadata before throwing. The success path unwraps the result element and reads its
 * attribute map into the builder.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.sns.model.GetSubscriptionAttributesResponse
import aws.sdk.kotlin.services.sns.model.SnsException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlDeserializer
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal suspend fun throwGetSubscriptionAttributesError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // Later steps get this wrapped response, which carries the payload already read here, instead
    // of the original response.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        // An empty body fails this check, and its IllegalStateException is caught below like any
        // parse failure and rethrown as an SnsException with no error details.
        checkNotNull(payload) { "unable to parse error from empty response" }
        parseRestXmlErrorResponse(payload)
    } catch (ex: Exception) {
        val exception = SnsException("Failed to parse response as 'awsQuery' error", ex)
        exception.setAseErrorMetadata(wrappedResponse, null)
        throw exception
    }

    // Four known codes map to their own exception deserializers, and any other code falls back to
    // a generic SnsException carrying the parsed message.
    val exception = when (errorDetails.code) {
        "InternalError" -> InternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "AuthorizationError" -> AuthorizationErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidParameter" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFound" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> SnsException(errorDetails.message)
    }
    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeGetSubscriptionAttributesOperationBody(builder: GetSubscriptionAttributesResponse.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)
    val RESULT = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("GetSubscriptionAttributesResult"))
    val WRAPPER_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("GetSubscriptionAttributesResponse"))
        field(RESULT)
    }
    // step into the result element inside the response wrapper
    val wrapper = deserializer.deserializeStruct(WRAPPER_DESCRIPTOR)
    // The first field inside the wrapper must be the result element, and anything else, including
    // an empty wrapper, aborts with DeserializationException.
    if (wrapper.findNextFieldIndex() != RESULT.index) {
        throw DeserializationException("failed to unwrap GetSubscriptionAttributes response")
    }

    val ATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, XmlSerialName("Attributes"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlNamespace("http://sns.amazonaws.com/doc/2010-03-31/"))
        trait(XmlSerialName("GetSubscriptionAttributesResult"))
        field(ATTRIBUTES_DESCRIPTOR)
    }
    // Reuses the same deserializer, now positioned inside the result element, to read its fields.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while(true) {
            // Only Attributes is kept: null ends the loop at the struct's end, and unknown
            // elements are skipped so extra fields don't stop parsing.
            when(findNextFieldIndex()) {
                ATTRIBUTES_DESCRIPTOR.index -> builder.attributes = deserializer.deserializeMap(ATTRIBUTES_DESCRIPTOR) {
                            val m0 = mutableMapOf<String, String>()
                            while (hasNextEntry()) {
                                val k0 = key()
                                // An entry with no value is consumed and dropped, so the map holds
                                // only keys that had a value, and a repeated key keeps its last
                                // value.
                                val v0 = if (nextHasValue()) deserializeString() else { deserializeNull(); continue }
                                m0[k0] = v0
                            }
                            m0
                        }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
