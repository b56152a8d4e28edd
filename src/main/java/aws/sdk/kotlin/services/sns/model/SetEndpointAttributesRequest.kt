/*
 * The input for setEndpointAttributes, pairing one endpointArn with the map of attributes to
 * apply. Both fields are nullable and stay null unless set in the companion's builder block.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class SetEndpointAttributesRequest private constructor(builder: Builder) {
    public val attributes: Map<String, String>? = builder.attributes
    public val endpointArn: String? = builder.endpointArn

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): SetEndpointAttributesRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var attributes: Map<String, String>? = null
        public var endpointArn: String? = null

        @PublishedApi
        internal fun build(): SetEndpointAttributesRequest = SetEndpointAttributesRequest(this)
    }
}
