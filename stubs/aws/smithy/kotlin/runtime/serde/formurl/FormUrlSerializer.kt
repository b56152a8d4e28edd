// Stands in for the serialization runtime that the sources import: writes a struct as
// application/x-www-form-urlencoded pairs in the query protocol's naming.
package aws.smithy.kotlin.runtime.serde.formurl

import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.ListSerializer
import aws.smithy.kotlin.runtime.serde.MapSerializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SdkSerializable
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import java.net.URLEncoder

public class FormUrlSerialName(public val name: String) : FieldTrait

public class QueryLiteral(public val key: String, public val value: String) : FieldTrait

public class FormUrlSerializer private constructor(
    private val pairs: MutableList<Pair<String, String>>,
    private val prefix: String,
) : Serializer {
    public constructor() : this(mutableListOf(), "")

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer {
        descriptor.traits.filterIsInstance<QueryLiteral>().forEach { pairs += it.key to it.value }
        return Struct()
    }

    public fun toByteArray(): ByteArray =
        pairs.joinToString("&") { (key, value) -> encode(key) + "=" + encode(value) }.encodeToByteArray()

    private fun encode(text: String) = URLEncoder.encode(text, Charsets.UTF_8)

    private fun name(descriptor: SdkFieldDescriptor) =
        prefix + descriptor.traits.filterIsInstance<FormUrlSerialName>().first().name

    private inner class Struct : StructSerializer {
        override fun field(descriptor: SdkFieldDescriptor, value: String) {
            pairs += name(descriptor) to value
        }

        // Map entries and list members count from 1.
        override fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit) {
            // Entries are always named entry.N.key and entry.N.value, and list members member.N.
            // This stub has no traits for flattened collections or custom member, key and value
            // names, which the real form-url serializer supports.
            val base = name(descriptor) + ".entry."
            var n = 0
            val map = object : MapSerializer {
                override fun entry(key: String, value: String) {
                    n++
                    pairs += "$base$n.key" to key
                    pairs += "$base$n.value" to value
                }
            }
            map.block()
        }

        override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
            val base = name(descriptor) + ".member."
            var n = 0
            val list = object : ListSerializer {
                override fun serializeString(value: String) {
                    pairs += "$base${++n}" to value
                }

                override fun serializeSdkSerializable(value: SdkSerializable) {
                    value.serialize(FormUrlSerializer(pairs, "$base${++n}."))
                }
            }
            list.block()
        }

        override fun endStruct() {}
    }
}
