/*
 * The input for listTagsForResource, naming the resource by resourceArn; the example passes a
 * topic ARN that createTopic returned.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class ListTagsForResourceRequest private constructor(builder: Builder) {
    public val resourceArn: String? = builder.resourceArn

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ListTagsForResourceRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var resourceArn: String? = null

        @PublishedApi
        internal fun build(): ListTagsForResourceRequest = ListTagsForResourceRequest(this)
    }
}
