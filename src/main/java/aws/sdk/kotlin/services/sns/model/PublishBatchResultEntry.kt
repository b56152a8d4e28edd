package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

/**
 * Encloses a `MessageId` for a successfully-enqueued message in a `PublishBatch` request.
 */
public class PublishBatchResultEntry private constructor(builder: Builder) {
    /**
     * The Id of an entry in a batch request.
     */
    public val id: String? = builder.id
    /**
     * An identifier for the message.
     */
    public val messageId: String? = builder.messageId
    /**
     * The sequence number that Amazon SNS assigns to the message.
     */
    public val sequenceNumber: String? = builder.sequenceNumber

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): aws.sdk.kotlin.services.sns.model.PublishBatchResultEntry = Builder().apply(block).build()
    }
    override fun toString(): String = buildString {
        append("PublishBatchResultEntry(")
        append("id=$id,")
        append("messageId=$messageId,")
        append("sequenceNumber=$sequenceNumber)")
    }

    /**
     * Field order matters: with only id set the hash is 961 * id.hashCode(), with only
     * sequenceNumber set it is just sequenceNumber.hashCode().
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (messageId?.hashCode() ?: 0)
        result = 31 * result + (sequenceNumber?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, not an is-check. Fields are then compared one by one, and
        // two nulls count as equal.
        if (other == null || this::class != other::class) return false

        other as PublishBatchResultEntry

        if (id != other.id) return false
        if (messageId != other.messageId) return false
        if (sequenceNumber != other.sequenceNumber) return false

        return true
    }

    /**
     * With the default empty block this returns a distinct instance that is equal to this one and
     * has the same hashCode.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): aws.sdk.kotlin.services.sns.model.PublishBatchResultEntry = Builder(this).apply(block).build()
    public class Builder {
        /**
         * The Id of an entry in a batch request.
         */
        public var id: String? = null
        /**
         * An identifier for the message.
         */
        public var messageId: String? = null
        /**
         * The sequence number that Amazon SNS assigns to the message.
         */
        public var sequenceNumber: String? = null

        public constructor()
        // Published because the public inline copy calls it; it must assign every field, or copy
        // would silently drop it.
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.sns.model.PublishBatchResultEntry) : this() {
            this.id = x.id
            this.messageId = x.messageId
            this.sequenceNumber = x.sequenceNumber
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.sns.model.PublishBatchResultEntry = aws.sdk.kotlin.services.sns.model.PublishBatchResultEntry(this)
    }
}
