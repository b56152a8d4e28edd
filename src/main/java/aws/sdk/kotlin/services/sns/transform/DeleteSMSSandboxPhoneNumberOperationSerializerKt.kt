/*
 * Encodes the request as a form-urlencoded body. A field descriptor for the phone number and an
 * object descriptor holding the Action and Version literals drive a FormUrlSerializer. The
 * serializer writes the struct and returns its bytes.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.DeleteSmsSandboxPhoneNumberRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral

internal fun serializeDeleteSMSSandboxPhoneNumberOperationBody(context: ExecutionContext, input: DeleteSmsSandboxPhoneNumberRequest): ByteArray {
    val serializer = FormUrlSerializer()
    val PHONENUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("PhoneNumber"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("DeleteSMSSandboxPhoneNumberInput"))
        // Action and Version are fixed for this operation and do not depend on the input.
        trait(QueryLiteral("Action", "DeleteSMSSandboxPhoneNumber"))
        trait(QueryLiteral("Version", "2010-03-31"))
        field(PHONENUMBER_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR)
        .apply {
        // A null phoneNumber writes no PhoneNumber field, leaving only the literal entries.
        input.phoneNumber?.let { field(PHONENUMBER_DESCRIPTOR, it) }
    }
        .endStruct()
    // The struct must be ended before toByteArray reads the encoded output.
    return serializer.toByteArray()
}
