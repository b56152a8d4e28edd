/*
 * The input for setPlatformApplicationAttributes, naming the application by platformApplicationArn
 * and carrying the attributes to change. Either field stays null when the builder block leaves it
 * unset.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class SetPlatformApplicationAttributesRequest private constructor(builder: Builder) {
    public val attributes: Map<String, String>? = builder.attributes
    public val platformApplicationArn: String? = builder.platformApplicationArn

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): SetPlatformApplicationAttributesRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var attributes: Map<String, String>? = null
        public var platformApplicationArn: String? = null

        @PublishedApi
        internal fun build(): SetPlatformApplicationAttributesRequest = SetPlatformApplicationAttributesRequest(this)
    }
}
