/*
 * The input for deleteEndpoint, built through the companion's invoke block; endpointArn is its
 * only field and is null unless the block sets it.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class DeleteEndpointRequest private constructor(builder: Builder) {
    public val endpointArn: String? = builder.endpointArn

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DeleteEndpointRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var endpointArn: String? = null

        @PublishedApi
        internal fun build(): DeleteEndpointRequest = DeleteEndpointRequest(this)
    }
}
