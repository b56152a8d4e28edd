/*
 * The result of listTagsForResource, a nullable list of Tag; the example reads it with ?. before
 * mapping each key and value.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class ListTagsForResourceResponse private constructor(builder: Builder) {
    public val tags: List<Tag>? = builder.tags

    public class Builder {
        public var tags: List<Tag>? = null

        @PublishedApi
        internal fun build(): ListTagsForResourceResponse = ListTagsForResourceResponse(this)
    }
}
