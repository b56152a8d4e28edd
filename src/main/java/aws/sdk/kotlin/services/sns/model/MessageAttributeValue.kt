/*
 * The value of one message attribute, holding a data type plus a string value and a binary value,
 * and built through the companion's invoke. Equality and hashing look at the array's contents, so
 * two instances with equal bytes in separate arrays match.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class MessageAttributeValue private constructor(builder: Builder) {
    public val binaryValue: ByteArray? = builder.binaryValue
    public val dataType: String? = builder.dataType
    public val stringValue: String? = builder.stringValue

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): MessageAttributeValue = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("MessageAttributeValue(")
        // Interpolating a ByteArray prints its JVM identity string rather than its bytes, so two
        // equal values can print differently.
        append("binaryValue=$binaryValue,")
        append("dataType=$dataType,")
        append("stringValue=$stringValue)")
    }

    override fun hashCode(): Int {
        // contentHashCode keeps hashing consistent with the contentEquals check in equals.
        var result = binaryValue?.contentHashCode() ?: 0
        result = 31 * result + (dataType?.hashCode() ?: 0)
        result = 31 * result + (stringValue?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as MessageAttributeValue

        // The nullable contentEquals treats two nulls as equal and a null against an array as
        // unequal.
        if (!binaryValue.contentEquals(other.binaryValue)) return false
        if (dataType != other.dataType) return false
        if (stringValue != other.stringValue) return false

        return true
    }

    public class Builder {
        public var binaryValue: ByteArray? = null
        public var dataType: String? = null
        public var stringValue: String? = null

        @PublishedApi
        internal fun build(): MessageAttributeValue = MessageAttributeValue(this)
    }
}
