/*
 * One entry of ListPlatformApplicationsResponse, pairing an application ARN with its attribute
 * map; build is internal, so callers receive instances but cannot create them.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class PlatformApplication private constructor(builder: Builder) {
    public val attributes: Map<String, String>? = builder.attributes
    public val platformApplicationArn: String? = builder.platformApplicationArn

    public class Builder {
        public var attributes: Map<String, String>? = null
        public var platformApplicationArn: String? = null

        @PublishedApi
        internal fun build(): PlatformApplication = PlatformApplication(this)
    }
}
