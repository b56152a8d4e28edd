/*
 * Encodes a SetPlatformApplicationAttributesRequest as a form-URL body. Field descriptors give
 * each value its form key, and the object descriptor adds constant Action and Version query
 * literals. serializeStruct writes only the fields that are present, and the encoded bytes are
 * returned.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.SetPlatformApplicationAttributesRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeSetPlatformApplicationAttributesOperationBody(context: ExecutionContext, input: SetPlatformApplicationAttributesRequest): ByteArray {
    val serializer = FormUrlSerializer()
    // These descriptors are rebuilt on each call, and their serial names become the keys in the
    // encoded body.
    val ATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, FormUrlSerialName("Attributes"))
    val PLATFORMAPPLICATIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("PlatformApplicationArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("SetPlatformApplicationAttributesInput"))
        trait(QueryLiteral("Action", "SetPlatformApplicationAttributes"))
        trait(QueryLiteral("Version", "2010-03-31"))
        field(ATTRIBUTES_DESCRIPTOR)
        field(PLATFORMAPPLICATIONARN_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null attributes map writes nothing. Each entry of a non-null map is written under the
        // Attributes field in the map's iteration order.
        input.attributes?.let {
            mapField(ATTRIBUTES_DESCRIPTOR) {
                for ((key, value) in it) {
                    entry(key, value)
                }
            }
        }
        // A null ARN is skipped in the same way, so the body can lack this field entirely.
        input.platformApplicationArn?.let { field(PLATFORMAPPLICATIONARN_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
