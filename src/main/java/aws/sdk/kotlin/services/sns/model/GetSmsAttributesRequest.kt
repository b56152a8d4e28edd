/*
 * The input for getSmsAttributes, holding a nullable list of attribute names; the list is stored
 * as the builder held it, so null and empty stay distinct.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class GetSmsAttributesRequest private constructor(builder: Builder) {
    public val attributes: List<String>? = builder.attributes

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): GetSmsAttributesRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var attributes: List<String>? = null

        @PublishedApi
        internal fun build(): GetSmsAttributesRequest = GetSmsAttributesRequest(this)
    }
}
