/*
 * The input for createTopic, as in the example's CreateTopicRequest { name = "orders" }. All three
 * fields are nullable and stay null unless the builder block sets them; the instance holds the
 * same map and list the builder held.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class CreateTopicRequest private constructor(builder: Builder) {
    public val attributes: Map<String, String>? = builder.attributes
    public val name: String? = builder.name
    public val tags: List<Tag>? = builder.tags

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): CreateTopicRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var attributes: Map<String, String>? = null
        public var name: String? = null
        public var tags: List<Tag>? = null

        @PublishedApi
        internal fun build(): CreateTopicRequest = CreateTopicRequest(this)
    }
}
