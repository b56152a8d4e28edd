/*
 * Parses the bytes of an XML error payload into an EmptyBatchRequestException builder, taking only
 * the message element's text and setting the builder's message field from it.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.EmptyBatchRequestException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlDeserializer
import aws.smithy.kotlin.runtime.serde.xml.XmlError
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeEmptyBatchRequestExceptionError(builder: EmptyBatchRequestException.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)
    // This is the only field the descriptor declares, so its index is the one findNextFieldIndex
    // can match in the loop below.
    val root = SdkFieldDescriptor(SerialKind.String, XmlSerialName("message"))
    val descriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("Error"))
        trait(XmlError)
        trait(XmlNamespace("http://sns.amazonaws.com/doc/2010-03-31/"))
        field(root)
    }
    deserializer.deserializeStruct(descriptor) {
        // Reads fields until findNextFieldIndex returns null, which ends the struct; any element
        // other than message is skipped, and if no message appears the builder's message is never
        // set.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                root.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
