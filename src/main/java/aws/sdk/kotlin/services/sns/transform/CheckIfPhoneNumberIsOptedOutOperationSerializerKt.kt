/*
 * Encodes the request input as a form-url body that holds the fixed Action and Version pairs plus
 * phoneNumber when it is set. The JvmName annotation fixes the JVM class name that holds this
 * top-level function.
 */
@file:JvmName("CheckIfPhoneNumberIsOptedOutOperationSerializerKt")

package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.CheckIfPhoneNumberIsOptedOutRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeCheckIfPhoneNumberIsOptedOutOperationBody(context: ExecutionContext, input: CheckIfPhoneNumberIsOptedOutRequest): ByteArray {
    val serializer = FormUrlSerializer()
    val PHONENUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("phoneNumber"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("CheckIfPhoneNumberIsOptedOutInput"))
        // These QueryLiteral pairs come from the descriptor, not from the input, so every body
        // built here carries the same Action and Version.
        trait(QueryLiteral("Action", "CheckIfPhoneNumberIsOptedOut"))
        trait(QueryLiteral("Version", "2010-03-31"))
        field(PHONENUMBER_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null phoneNumber omits the field, leaving a body with only the two literal pairs.
        input.phoneNumber?.let { field(PHONENUMBER_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
