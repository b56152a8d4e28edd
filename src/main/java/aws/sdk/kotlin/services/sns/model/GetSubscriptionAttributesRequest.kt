/*
 * The input for getSubscriptionAttributes, naming one subscription by subscriptionArn; the
 * companion's invoke builds it, and an unset ARN stays null.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class GetSubscriptionAttributesRequest private constructor(builder: Builder) {
    public val subscriptionArn: String? = builder.subscriptionArn

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): GetSubscriptionAttributesRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var subscriptionArn: String? = null

        @PublishedApi
        internal fun build(): GetSubscriptionAttributesRequest = GetSubscriptionAttributesRequest(this)
    }
}
