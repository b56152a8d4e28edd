/*
 * The input for deleteTopic, holding the ARN of the topic to remove; like the other requests, its
 * only public way in is the companion's builder block.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class DeleteTopicRequest private constructor(builder: Builder) {
    public val topicArn: String? = builder.topicArn

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DeleteTopicRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var topicArn: String? = null

        @PublishedApi
        internal fun build(): DeleteTopicRequest = DeleteTopicRequest(this)
    }
}
