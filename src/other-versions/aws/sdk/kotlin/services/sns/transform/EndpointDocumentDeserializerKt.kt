/*
 * Reads an Endpoint structure from a deserializer the caller supplies, filling a builder with an
 * attribute map and an endpoint ARN string. Both field descriptors are registered on the object
 * descriptor so findNextFieldIndex can map each element to one of them. Fields are taken in
 * whatever order they appear, and the loop ends when no field remains.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.Endpoint
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeEndpointDocument(deserializer: Deserializer): Endpoint {
    val builder = Endpoint.Builder()
    // Map-kind field; its entries are read as string keys and string values through
    // deserializeMap.
    val attributesDescriptor = SdkFieldDescriptor(SerialKind.Map, XmlSerialName("Attributes"))
    val endpointArnDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("EndpointArn"))
    val descriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("Endpoint"))
        trait(XmlNamespace("http://sns.amazonaws.com/doc/2010-03-31/"))
        field(attributesDescriptor)
        field(endpointArnDescriptor)
    }
    deserializer.deserializeStruct(descriptor) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                attributesDescriptor.index -> {
                    // Each Attributes element produces a new map that is assigned to the builder,
                    // so a second occurrence replaces the first rather than merging into it.
                    builder.attributes = deserializer.deserializeMap(attributesDescriptor) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            val key0 = key()
                            // entries without a value are skipped
                            val value0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            // A repeated key keeps its last value, e.g. key Enabled read as true
                            // and then as false ends up as false.
                            map0[key0] = value0
                        }
                        map0
                    }
                }
                endpointArnDescriptor.index -> builder.endpointArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Any field that never appeared stays at the builder's default when build runs.
    return builder.build()
}
