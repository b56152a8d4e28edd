/*
 * Encodes a ListTagsForResourceRequest as a form-url body. The object descriptor's QueryLiteral
 * traits add fixed Action and Version pairs, and ResourceArn is the only value taken from the
 * input.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.ListTagsForResourceRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeListTagsForResourceOperationBody(context: ExecutionContext, input: ListTagsForResourceRequest): kotlin.ByteArray {
    val serializer = FormUrlSerializer()
    val ResourceArnDescriptor = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("ResourceArn"))
    
    val objectDescriptor = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("ListTagsForResourceRequest"))
        trait(QueryLiteral("Action", "ListTagsForResource"))
        trait(QueryLiteral("Version", "2010-03-31"))
        field(ResourceArnDescriptor)
    }
    
    serializer.serializeStruct(objectDescriptor) {
        // A null resourceArn writes no field, so the body then contains only the literal pairs.
        input.resourceArn?.let { field(ResourceArnDescriptor, it) }
    }
    
    // Returns the accumulated bytes, which ListTagsForResourceOperationSerializer wraps in
    // ByteArrayContent.
    return serializer.toByteArray()
}
