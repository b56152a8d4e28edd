/*
 * Handles both outcomes of a GetTopicAttributes call. throwGetTopicAttributesError reads a failed
 * response once, parses its error code, picks a typed exception deserializer or a plain
 * SnsException, attaches metadata and throws. deserializeGetTopicAttributesOperationBody fills a
 * response builder from a successful XML body by first checking that the
 * GetTopicAttributesResponse wrapper yields GetTopicAttributesResult first, then reading the
 * Attributes map of strings.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.sns.model.GetTopicAttributesResponse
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

internal suspend fun throwGetTopicAttributesError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body is read once here; every later reader works from wrappedResponse.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        // A null body fails this check and is reported through the catch block as a parse failure,
        // with null error details in the metadata.
        checkNotNull(payload) { "unable to parse error from empty response" }
        parseRestXmlErrorResponse(payload)
    } catch (ex: Exception) {
        throw SnsException("Failed to parse response as 'awsQuery' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Five codes map to typed exceptions; e.g. "NotFound" goes to NotFoundExceptionDeserializer,
    // while "Throttled" is not listed and becomes a plain SnsException with the parsed message.
    val ex = when (errorDetails.code) {
        "InternalError" -> InternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidParameter" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFound" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "AuthorizationError" -> AuthorizationErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidSecurity" -> InvalidSecurityExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> SnsException(errorDetails.message)
    }
    // Metadata is attached whether the exception is typed or generic.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetTopicAttributesOperationBody(builder: GetTopicAttributesResponse.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)
    val RESULT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("GetTopicAttributesResult"))
    val WRAPPER_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("GetTopicAttributesResponse"))
        field(RESULT_DESCRIPTOR)
    }
    // If the wrapper's first child is not GetTopicAttributesResult, parsing stops with
    // DeserializationException instead of returning an empty builder.
    val wrapper = deserializer.deserializeStruct(WRAPPER_DESCRIPTOR)
    if (wrapper.findNextFieldIndex() != RESULT_DESCRIPTOR.index) {
        throw DeserializationException("failed to unwrap GetTopicAttributes response")
    }

    // The map field is matched by the element name Attributes.
    val ATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, XmlSerialName("Attributes"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlNamespace("http://sns.amazonaws.com/doc/2010-03-31/"))
        trait(XmlSerialName("GetTopicAttributesResult"))
        field(ATTRIBUTES_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Each Attributes element builds a new map, so a second occurrence replaces the
                // first.
                ATTRIBUTES_DESCRIPTOR.index -> builder.attributes = deserializer.deserializeMap(ATTRIBUTES_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val key0 = key()
                        // Valueless entries are read as null and skipped; e.g. k1 with no value
                        // and k2=x give a map holding only k2.
                        val value0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                        // For duplicate keys the last value wins.
                        map0[key0] = value0
                    }
                    map0
                }
                // The end of the result struct ends the loop; unknown children are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
