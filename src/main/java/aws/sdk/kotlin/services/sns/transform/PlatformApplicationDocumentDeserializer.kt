/*
 * Reads one PlatformApplication element from a caller's deserializer, so it can be used while the
 * caller walks a list in a larger response. The struct loop fills the ARN and an Attributes map.
 * Children that are not known fields are skipped, and fields that never appear stay unset in the
 * builder. The function returns the built object and leaves the deserializer positioned after the
 * element.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.PlatformApplication
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializePlatformApplicationDocument(deserializer: Deserializer): PlatformApplication {
    val builder = PlatformApplication.Builder()
    val ATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, XmlSerialName("Attributes"))
    val PLATFORMAPPLICATIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("PlatformApplicationArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("PlatformApplication"))
        trait(XmlNamespace("http://sns.amazonaws.com/doc/2010-03-31/"))
        field(ATTRIBUTES_DESCRIPTOR)
        field(PLATFORMAPPLICATIONARN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Attributes is read as a string-to-string map; each entry's key is read before
                // its value.
                ATTRIBUTES_DESCRIPTOR.index -> builder.attributes = deserializer.deserializeMap(ATTRIBUTES_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val key0 = key()
                        // An entry without a value is read as null and dropped by continue. For
                        // example, entries Enabled=true plus one valueless key give a map holding
                        // only Enabled.
                        val value0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                        map0[key0] = value0
                    }
                    map0
                }
                // The ARN is taken as plain text.
                PLATFORMAPPLICATIONARN_DESCRIPTOR.index -> builder.platformApplicationArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
