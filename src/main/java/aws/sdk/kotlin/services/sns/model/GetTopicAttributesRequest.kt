/*
 * The input for getTopicAttributes; the example sends it twice, once with a created topic's ARN
 * and once with an ARN that no createTopic call produced.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class GetTopicAttributesRequest private constructor(builder: Builder) {
    public val topicArn: String? = builder.topicArn

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): GetTopicAttributesRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var topicArn: String? = null

        @PublishedApi
        internal fun build(): GetTopicAttributesRequest = GetTopicAttributesRequest(this)
    }
}
