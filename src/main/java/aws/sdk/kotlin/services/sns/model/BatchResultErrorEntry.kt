/*
 * An immutable record of one failed batch entry, copied from a Builder that the companion's invoke
 * block fills. It prints, hashes and compares by all four fields, so two entries with equal fields
 * are equal.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class BatchResultErrorEntry private constructor(builder: Builder) {
    public val code: String? = builder.code
    public val id: String? = builder.id
    public val message: String? = builder.message
    /**
     * This is false whenever the builder never set it, so an unset flag and an explicit false look
     * the same.
     */
    public val senderFault: Boolean = builder.senderFault

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): BatchResultErrorEntry = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("BatchResultErrorEntry(")
        append("code=$code,")
        append("id=$id,")
        append("message=$message,")
        append("senderFault=$senderFault)")
    }

    /**
     * Folds the fields in declaration order with factor 31, counting a null as 0, so entries that
     * are equal in equals also hash equally.
     */
    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + senderFault.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison means only another BatchResultErrorEntry can be equal; the cast
        // below is then always valid.
        if (other == null || this::class != other::class) return false

        other as BatchResultErrorEntry

        if (code != other.code) return false
        if (id != other.id) return false
        if (message != other.message) return false
        if (senderFault != other.senderFault) return false

        return true
    }

    public class Builder {
        public var code: String? = null
        public var id: String? = null
        public var message: String? = null
        public var senderFault: Boolean = false

        @PublishedApi
        internal fun build(): BatchResultErrorEntry = BatchResultErrorEntry(this)
    }
}
