// Stands in for the serialization runtime that the sources import: descriptors, and the contracts
// that the form-url serializer and the XML deserializer fulfil.
package aws.smithy.kotlin.runtime.serde

public interface FieldTrait

/**
 * This stub has five kinds only; the real SerialKind is a sealed class with a kind for each shape
 * type, numbers and blobs among them.
 */
public enum class SerialKind { String, Boolean, Struct, List, Map }

public class SdkFieldDescriptor(public val kind: SerialKind, public vararg val traits: FieldTrait) {
    /**
     * The position of this field in the object descriptor that holds it.
     */
    public var index: Int = 0
        internal set
}

public class SdkObjectDescriptor private constructor(
    public val traits: List<FieldTrait>,
    public val fields: List<SdkFieldDescriptor>,
) {
    public class Builder {
        private val traits = mutableListOf<FieldTrait>()
        private val fields = mutableListOf<SdkFieldDescriptor>()

        public fun trait(trait: FieldTrait) {
            traits += trait
        }

        public fun field(field: SdkFieldDescriptor) {
            field.index = fields.size
            fields += field
        }

        internal fun build(): SdkObjectDescriptor = SdkObjectDescriptor(traits, fields)
    }

    public companion object {
        public fun build(block: Builder.() -> Unit): SdkObjectDescriptor = Builder().apply(block).build()
        public operator fun invoke(block: Builder.() -> Unit): SdkObjectDescriptor = build(block)
    }
}

public class DeserializationException(message: String) : RuntimeException(message)

public interface Deserializer {
    public fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator
    public fun deserializeList(descriptor: SdkFieldDescriptor): ElementIterator
    public fun deserializeMap(descriptor: SdkFieldDescriptor): EntryIterator

    /**
     * This stub reads only strings, booleans and null; the real runtime's PrimitiveDeserializer
     * also has readers for the numeric types and more.
     */
    public interface PrimitiveDeserializer {
        public fun deserializeString(): String
        public fun deserializeBoolean(): Boolean
        public fun deserializeNull(): Nothing?
    }

    public interface FieldIterator : PrimitiveDeserializer {
        /**
         * Moves to the next element: the index of its field, an index of no field when it is
         * unknown, or null when none is left.
         */
        public fun findNextFieldIndex(): Int?
        public fun skipValue()
    }

    public interface ElementIterator : PrimitiveDeserializer {
        public fun hasNextElement(): Boolean
        public fun nextHasValue(): Boolean
    }

    public interface EntryIterator : PrimitiveDeserializer {
        public fun hasNextEntry(): Boolean
        public fun key(): String
        public fun nextHasValue(): Boolean
    }
}

public inline fun <T> Deserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: Deserializer.FieldIterator.() -> T): T =
    deserializeStruct(descriptor).block()

public inline fun <T> Deserializer.deserializeList(descriptor: SdkFieldDescriptor, block: Deserializer.ElementIterator.() -> T): T =
    deserializeList(descriptor).block()

public inline fun <T> Deserializer.deserializeMap(descriptor: SdkFieldDescriptor, block: Deserializer.EntryIterator.() -> T): T =
    deserializeMap(descriptor).block()

public fun interface SdkSerializable {
    public fun serialize(serializer: Serializer)
}

public fun <T> T.asSdkSerializable(serializeFn: (Serializer, T) -> Unit): SdkSerializable =
    SdkSerializable { serializer -> serializeFn(serializer, this) }

public interface Serializer {
    public fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer
}

public interface StructSerializer {
    public fun field(descriptor: SdkFieldDescriptor, value: String)
    public fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit)
    public fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit)
    public fun endStruct()
}

public interface MapSerializer {
    public fun entry(key: String, value: String)
}

public interface ListSerializer {
    public fun serializeString(value: String)
    public fun serializeSdkSerializable(value: SdkSerializable)
}

public inline fun Serializer.serializeStruct(descriptor: SdkObjectDescriptor, block: StructSerializer.() -> Unit) {
    beginStruct(descriptor).apply(block).endStruct()
}
