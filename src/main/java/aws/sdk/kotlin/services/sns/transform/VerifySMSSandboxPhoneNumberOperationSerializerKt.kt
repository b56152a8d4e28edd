/*
 * Encodes a VerifySMSSandboxPhoneNumber request as a form-url body. It adds the Action and Version
 * literals and then writes the phone number and one-time password, each only if set. The
 * serializer's bytes are returned for sending.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.VerifySmsSandboxPhoneNumberRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeVerifySMSSandboxPhoneNumberOperationBody(context: ExecutionContext, input: VerifySmsSandboxPhoneNumberRequest): ByteArray {
    val serializer = FormUrlSerializer()
    val PHONENUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("PhoneNumber"))
    val ONETIMEPASSWORD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("OneTimePassword"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("VerifySMSSandboxPhoneNumberInput"))
        trait(QueryLiteral("Action", "VerifySMSSandboxPhoneNumber"))
        trait(QueryLiteral("Version", "2010-03-31"))
        field(PHONENUMBER_DESCRIPTOR)
        field(ONETIMEPASSWORD_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null value writes no pair. A request with only the number set, for example, carries
        // Action, Version and PhoneNumber but no OneTimePassword.
        input.phoneNumber?.let { field(PHONENUMBER_DESCRIPTOR, it) }
        input.oneTimePassword?.let { field(ONETIMEPASSWORD_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
