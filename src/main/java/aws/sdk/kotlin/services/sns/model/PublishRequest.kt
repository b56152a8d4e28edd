package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

/**
 * Input for Publish action.
 */
public class PublishRequest private constructor(builder: Builder) {
    /**
     * The message you want to send.
     */
    public val message: String? = builder.message
    /**
     * Message attributes for Publish action.
     */
    public val messageAttributes: Map<String, aws.sdk.kotlin.services.sns.model.MessageAttributeValue>? = builder.messageAttributes
    /**
     * Token used for deduplication of sent messages.
     */
    public val messageDeduplicationId: String? = builder.messageDeduplicationId
    /**
     * Tag that specifies the message group a message belongs to.
     */
    public val messageGroupId: String? = builder.messageGroupId
    /**
     * Set MessageStructure to json if you want to send a different message for each protocol.
     */
    public val messageStructure: String? = builder.messageStructure
    /**
     * The phone number to which you want to deliver an SMS message.
     */
    public val phoneNumber: String? = builder.phoneNumber
    /**
     * Used as the "Subject" line when the message is delivered to email endpoints.
     */
    public val subject: String? = builder.subject
    /**
     * The ARN of the target you want to publish to.
     */
    public val targetArn: String? = builder.targetArn
    /**
     * The topic you want to publish to.
     */
    public val topicArn: String? = builder.topicArn

    public companion object {
        /**
         * build runs no checks, so a request with every field null, or with both topicArn and
         * targetArn set, is still constructed.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): aws.sdk.kotlin.services.sns.model.PublishRequest = Builder().apply(block).build()
    }
    override fun toString(): String = buildString {
        append("PublishRequest(")
        append("message=$message,")
        append("messageAttributes=$messageAttributes,")
        append("messageDeduplicationId=$messageDeduplicationId,")
        append("messageGroupId=$messageGroupId,")
        append("messageStructure=$messageStructure,")
        append("phoneNumber=$phoneNumber,")
        append("subject=$subject,")
        append("targetArn=$targetArn,")
        append("topicArn=$topicArn)")
    }

    /**
     * Combines all nine fields in declaration order with the factor 31. A new field must be added
     * here, in equals, in toString and in the copy constructor together. messageAttributes
     * contributes the Map's hashCode, which is independent of entry order.
     */
    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        result = 31 * result + (messageAttributes?.hashCode() ?: 0)
        result = 31 * result + (messageDeduplicationId?.hashCode() ?: 0)
        result = 31 * result + (messageGroupId?.hashCode() ?: 0)
        result = 31 * result + (messageStructure?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (subject?.hashCode() ?: 0)
        result = 31 * result + (targetArn?.hashCode() ?: 0)
        result = 31 * result + (topicArn?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PublishRequest

        if (message != other.message) return false
        // Map equality compares key/value pairs regardless of order, so it relies on
        // MessageAttributeValue's own equals.
        if (messageAttributes != other.messageAttributes) return false
        if (messageDeduplicationId != other.messageDeduplicationId) return false
        if (messageGroupId != other.messageGroupId) return false
        if (messageStructure != other.messageStructure) return false
        if (phoneNumber != other.phoneNumber) return false
        if (subject != other.subject) return false
        if (targetArn != other.targetArn) return false
        if (topicArn != other.topicArn) return false

        return true
    }

    /**
     * The copy shares the same messageAttributes map instance. Replace the map in the block rather
     * than mutating it to keep the original unchanged.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): aws.sdk.kotlin.services.sns.model.PublishRequest = Builder(this).apply(block).build()
    /**
     * Every property is mutable and null until set. Each build reads the current values, so one
     * builder can produce several requests, and later assignments don't alter requests already
     * built.
     */
    public class Builder {
        /**
         * The message you want to send.
         */
        public var message: String? = null
        /**
         * Message attributes for Publish action.
         */
        public var messageAttributes: Map<String, aws.sdk.kotlin.services.sns.model.MessageAttributeValue>? = null
        /**
         * Token used for deduplication of sent messages.
         */
        public var messageDeduplicationId: String? = null
        /**
         * Tag that specifies the message group a message belongs to.
         */
        public var messageGroupId: String? = null
        /**
         * Set MessageStructure to json if you want to send a different message for each protocol.
         */
        public var messageStructure: String? = null
        /**
         * The phone number to which you want to deliver an SMS message.
         */
        public var phoneNumber: String? = null
        /**
         * Used as the "Subject" line when the message is delivered to email endpoints.
         */
        public var subject: String? = null
        /**
         * The ARN of the target you want to publish to.
         */
        public var targetArn: String? = null
        /**
         * The topic you want to publish to.
         */
        public var topicArn: String? = null

        public constructor()
        // Published because the public inline copy calls it from the caller's compiled code.
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.sns.model.PublishRequest) : this() {
            this.message = x.message
            this.messageAttributes = x.messageAttributes
            this.messageDeduplicationId = x.messageDeduplicationId
            this.messageGroupId = x.messageGroupId
            this.messageStructure = x.messageStructure
            this.phoneNumber = x.phoneNumber
            this.subject = x.subject
            this.targetArn = x.targetArn
            this.topicArn = x.topicArn
        }

        // Published because the public inline invoke and copy call it; it only passes the builder
        // to the private constructor.
        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.sns.model.PublishRequest = aws.sdk.kotlin.services.sns.model.PublishRequest(this)
    }
}
