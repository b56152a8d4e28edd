/*
 * Encodes a SetEndpointAttributesRequest as a form-url body. Field descriptors give each member
 * its wire name, and the object descriptor adds the fixed Action and Version literals. The writer
 * emits only non-null members, and then the serializer yields its bytes.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.SetEndpointAttributesRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral

internal fun serializeSetEndpointAttributesOperationBody(
    context: ExecutionContext,
    input: SetEndpointAttributesRequest,
): ByteArray {
    val serializer = FormUrlSerializer()
    val ATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(
        SerialKind.Map,
        FormUrlSerialName("Attributes")
    )
    val ENDPOINTARN_DESCRIPTOR = SdkFieldDescriptor(
        SerialKind.String,
        FormUrlSerialName("EndpointArn")
    )
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("SetEndpointAttributesInput"))
        // These literals are written on every request, whatever the input holds.
        trait(QueryLiteral("Action", "SetEndpointAttributes"))
        trait(QueryLiteral("Version", "2010-03-31"))
        field(ATTRIBUTES_DESCRIPTOR)
        field(ENDPOINTARN_DESCRIPTOR)
    }
    val requestWriter = serializer.beginStruct(OBJ_DESCRIPTOR)
    // A null map leaves out the Attributes parameter; an empty map calls mapField with no entries.
    input.attributes?.let {
        requestWriter.mapField(ATTRIBUTES_DESCRIPTOR) {
            for ((mapKey, mapValue) in it) {
                entry(mapKey, mapValue)
            }
        }
    }
    input.endpointArn?.let { requestWriter.field(ENDPOINTARN_DESCRIPTOR, it) }
    // endStruct closes the structure after all fields, before toByteArray reads the finished body.
    requestWriter.endStruct()
    return serializer.toByteArray()
}
