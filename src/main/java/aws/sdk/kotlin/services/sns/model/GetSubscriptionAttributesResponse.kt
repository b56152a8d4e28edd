/*
 * The result of getSubscriptionAttributes, exposing the subscription's attributes as a nullable
 * string map; instances come only from module code, since build is internal.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class GetSubscriptionAttributesResponse private constructor(builder: Builder) {
    public val attributes: Map<String, String>? = builder.attributes

    public class Builder {
        public var attributes: Map<String, String>? = null

        @PublishedApi
        internal fun build(): GetSubscriptionAttributesResponse = GetSubscriptionAttributesResponse(this)
    }
}
