/*
 * Encodes a DeleteEndpoint request as a form-url body. The object descriptor carries fixed Action
 * and Version pairs and one EndpointArn field, and the serializer's bytes are returned for the
 * caller to use as the HTTP body.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.DeleteEndpointRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDeleteEndpointOperationBody(context: ExecutionContext, input: DeleteEndpointRequest): ByteArray {
    val serializer = FormUrlSerializer()
    val ENDPOINTARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("EndpointArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("DeleteEndpointInput"))
        // The two QueryLiteral traits add fixed Action and Version pairs to the body regardless of
        // the input.
        trait(QueryLiteral("Action", "DeleteEndpoint"))
        trait(QueryLiteral("Version", "2010-03-31"))
        field(ENDPOINTARN_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null endpointArn is left out entirely, so the body then holds only the Action and
        // Version pairs.
        input.endpointArn?.let { field(ENDPOINTARN_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
