/*
 * The input for setTopicAttributes, changing one named attribute on the topic at topicArn, as the
 * example does with DisplayName set to Orders. All three fields are nullable and default to null.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class SetTopicAttributesRequest private constructor(builder: Builder) {
    public val attributeName: String? = builder.attributeName
    public val attributeValue: String? = builder.attributeValue
    public val topicArn: String? = builder.topicArn

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): SetTopicAttributesRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var attributeName: String? = null
        public var attributeValue: String? = null
        public var topicArn: String? = null

        @PublishedApi
        internal fun build(): SetTopicAttributesRequest = SetTopicAttributesRequest(this)
    }
}
