/*
 * Holds the result of a batch publish as two nullable lists, one of failed entries and one of
 * successful entries. The nested Builder is the only way to make an instance. The companion invoke
 * and copy both configure a Builder and end in build, which passes the Builder to the private
 * constructor.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class PublishBatchResponse private constructor(builder: Builder) {
    /**
     * A list of [aws.sdk.kotlin.services.sns.model.BatchResultErrorEntry] items with error details about each message
     * that can't be enqueued.
     */
    public val failed: List<aws.sdk.kotlin.services.sns.model.BatchResultErrorEntry>? = builder.failed
    /**
     * A list of [aws.sdk.kotlin.services.sns.model.PublishBatchResultEntry] items.
     */
    public val successful: List<aws.sdk.kotlin.services.sns.model.PublishBatchResultEntry>? = builder.successful

    public companion object {
        /**
         * Example: PublishBatchResponse { successful = listOf(entry) } leaves failed null.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): aws.sdk.kotlin.services.sns.model.PublishBatchResponse = Builder().apply(block).build()
    }
    override fun toString(): String = buildString {
        append("PublishBatchResponse(")
        append("failed=$failed,")
        append("successful=$successful)")
    }

    override fun hashCode(): Int {
        // A null list adds 0, so a response with both lists null hashes to 0.
        var result = failed?.hashCode() ?: 0
        result = 31 * result + (successful?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PublishBatchResponse

        if (failed != other.failed) return false
        if (successful != other.successful) return false

        return true
    }

    /**
     * With the default empty block, copy returns an equal but separate instance that shares the
     * same list references.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): aws.sdk.kotlin.services.sns.model.PublishBatchResponse = Builder(this).apply(block).build()
    public class Builder {
        /**
         * A list of [aws.sdk.kotlin.services.sns.model.BatchResultErrorEntry] items with error details about each message
         * that can't be enqueued.
         */
        public var failed: List<aws.sdk.kotlin.services.sns.model.BatchResultErrorEntry>? = null
        /**
         * A list of [aws.sdk.kotlin.services.sns.model.PublishBatchResultEntry] items.
         */
        public var successful: List<aws.sdk.kotlin.services.sns.model.PublishBatchResultEntry>? = null

        public constructor()
        // PublishedApi lets the public inline copy call this internal constructor from callers'
        // inlined code.
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.sns.model.PublishBatchResponse) : this() {
            this.failed = x.failed
            this.successful = x.successful
        }

        // Also PublishedApi, since both inline factories end by calling build.
        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.sns.model.PublishBatchResponse = aws.sdk.kotlin.services.sns.model.PublishBatchResponse(this)
    }
}
