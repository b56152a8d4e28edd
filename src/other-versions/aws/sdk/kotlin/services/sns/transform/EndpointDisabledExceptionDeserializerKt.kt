/*
 * Fills an EndpointDisabledException builder from an XML error payload, reading the message
 * element as a string and ignoring every other element in the error struct.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.EndpointDisabledException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlDeserializer
import aws.smithy.kotlin.runtime.serde.xml.XmlError
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeEndpointDisabledExceptionError(builder: EndpointDisabledException.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)
    // Declared on the object descriptor below so that reaching the message element yields this
    // descriptor's index.
    val root = SdkFieldDescriptor(SerialKind.String, XmlSerialName("message"))
    val descriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("Error"))
        trait(XmlError)
        trait(XmlNamespace("http://sns.amazonaws.com/doc/2010-03-31/"))
        field(root)
    }
    deserializer.deserializeStruct(descriptor) {
        // Stops on a null field index; unrecognized fields are consumed with skipValue so the
        // reader stays positioned on the next field.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // If message occurs twice, the later value overwrites the earlier one in the
                // builder.
                root.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
