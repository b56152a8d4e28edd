/*
 * Reads one SmsSandboxPhoneNumber from an XML deserializer. Descriptors for the element name,
 * namespace and the PhoneNumber and Status children drive a field loop. The loop fills a builder,
 * and the result is built once the structure ends.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.SmsSandboxPhoneNumber
import aws.sdk.kotlin.services.sns.model.SmsSandboxPhoneNumberVerificationStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

fun deserializeSmsSandboxPhoneNumberDocument(deserializer: Deserializer): SmsSandboxPhoneNumber {
    val builder = SmsSandboxPhoneNumber.Builder()
    val PHONENUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("PhoneNumber"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("SmsSandboxPhoneNumber"))
        trait(XmlNamespace("http://sns.amazonaws.com/doc/2010-03-31/"))
        field(PHONENUMBER_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }

    return deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Each index matches the descriptor's position among the fields, and elements that are
            // not declared fall through to skipValue.
            when (findNextFieldIndex()) {
                PHONENUMBER_DESCRIPTOR.index -> builder.phoneNumber = deserializeString()
                // Status arrives as text and is converted with fromValue. A missing Status leaves
                // the builder's status unset.
                STATUS_DESCRIPTOR.index -> builder.status = SmsSandboxPhoneNumberVerificationStatus.fromValue(deserializeString())
                // A null index marks the end of the structure, so the loop stops and returns
                // whatever fields were seen.
                null -> break@loop
                else -> skipValue()
            }
        }
        return@deserializeStruct builder.build()
    }
}
