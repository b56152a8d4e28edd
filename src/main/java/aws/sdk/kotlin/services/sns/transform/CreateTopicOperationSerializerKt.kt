/*
 * Encodes a CreateTopicRequest as a form-url-encoded body. Field descriptors name the three
 * request members, and an object descriptor groups them with fixed Action and Version query
 * literals. The struct is then written with only the non-null members. Tags are delegated to
 * serializeTagDocument, and the serializer's accumulated bytes are returned.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.CreateTopicRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeCreateTopicOperationBody(context: ExecutionContext, input: CreateTopicRequest): ByteArray {
    val serializer = FormUrlSerializer()

    val ATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, FormUrlSerialName("Attributes"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("Name"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, FormUrlSerialName("Tags"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("CreateTopicInput"))
        // These QueryLiteral traits add constant Action and Version entries to the encoded struct
        // whatever the input holds, so the body names its operation without a matching request
        // field.
        trait(QueryLiteral("Action", "CreateTopic"))
        trait(QueryLiteral("Version", "2010-03-31"))
        field(ATTRIBUTES_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each member is written only when non-null, so an unset attributes map, name or tags list
        // produces no key at all rather than an empty one.
        input.attributes?.let {
            mapField(ATTRIBUTES_DESCRIPTOR) {
                for ((key, value) in it) {
                    entry(key, value)
                }
            }
        }

        input.name?.let { field(NAME_DESCRIPTOR, it) }


        input.tags?.let { listVal ->
            listField(TAGS_DESCRIPTOR) {
                listVal.forEach {
                    // Each tag is wrapped with serializeTagDocument so the list writer can emit
                    // its nested fields, and tags keep the order of the input list.
                    serializeSdkSerializable(it.asSdkSerializable(::serializeTagDocument))
                }
            }
        }
    }

    return serializer.toByteArray()
}
