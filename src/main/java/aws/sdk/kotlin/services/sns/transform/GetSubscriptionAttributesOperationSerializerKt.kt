/*
 * Encodes a GetSubscriptionAttributesRequest as form-url bytes. An object descriptor attaches
 * fixed Action and Version query literals and declares one SubscriptionArn string field, and
 * serializeStruct then writes the fields that are present.
 */
@file:JvmName("GetSubscriptionAttributesOperationSerializerKt")

package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.GetSubscriptionAttributesRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeGetSubscriptionAttributesOperationBody(context: ExecutionContext, input: GetSubscriptionAttributesRequest): ByteArray {
    val serializer = FormUrlSerializer()

    val SUBSCRIPTIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("SubscriptionArn"))
    // The descriptors are rebuilt on each call, and the Action and Version pairs are written
    // whatever the input holds.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("GetSubscriptionAttributesInput"))
        trait(QueryLiteral("Action", "GetSubscriptionAttributes"))
        trait(QueryLiteral("Version", "2010-03-31"))
        field(SUBSCRIPTIONARN_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null subscriptionArn is skipped, so the body then carries only the two literal pairs.
        input.subscriptionArn?.let { field(SUBSCRIPTIONARN_DESCRIPTOR, it) }
    }

    return serializer.toByteArray()
}
