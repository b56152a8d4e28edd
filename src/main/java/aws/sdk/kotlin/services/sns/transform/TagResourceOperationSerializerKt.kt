/*
 * Encodes a TagResource request as a form-url body. The descriptor adds the Action and Version
 * literals, then writes the resource ARN and the tag list, each only when set. Each tag in the
 * list is written by serializeTagDocument, so the Key and Value layout of a single tag comes from
 * that function. The encoded bytes are returned.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.TagResourceRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeTagResourceOperationBody(context: ExecutionContext, input: TagResourceRequest): ByteArray {
    val serializer = FormUrlSerializer()
    val RESOURCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("ResourceArn"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, FormUrlSerialName("Tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("TagResourceRequest"))
        trait(QueryLiteral("Action", "TagResource"))
        trait(QueryLiteral("Version", "2010-03-31"))
        field(RESOURCEARN_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.resourceArn?.let { field(RESOURCEARN_DESCRIPTOR, it) }
        // A null tag list leaves out the Tags field; a list of two tags, for example, produces two
        // entries inside it, in the caller's order.
        input.tags?.let { listVal ->
            listField(TAGS_DESCRIPTOR) {
                listVal.forEach {
                    // Each Tag is wrapped with serializeTagDocument so the list serializer can
                    // write it as a nested struct.
                    serializeSdkSerializable(it.asSdkSerializable(::serializeTagDocument))
                }
            }
        }
    }
    return serializer.toByteArray()
}
