/*
 * The input for listPlatformApplications; the example sends it with an empty block, leaving
 * nextToken null, and the response carries its own nextToken.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class ListPlatformApplicationsRequest private constructor(builder: Builder) {
    public val nextToken: String? = builder.nextToken

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ListPlatformApplicationsRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var nextToken: String? = null

        @PublishedApi
        internal fun build(): ListPlatformApplicationsRequest = ListPlatformApplicationsRequest(this)
    }
}
