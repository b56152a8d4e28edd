/*
 * The result of listPlatformApplications. platformApplications is nullable, which is why the
 * example reads it with ?.map, and nextToken is null unless the builder set it.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class ListPlatformApplicationsResponse private constructor(builder: Builder) {
    public val nextToken: String? = builder.nextToken
    public val platformApplications: List<PlatformApplication>? = builder.platformApplications

    public class Builder {
        public var nextToken: String? = null
        public var platformApplications: List<PlatformApplication>? = null

        @PublishedApi
        internal fun build(): ListPlatformApplicationsResponse = ListPlatformApplicationsResponse(this)
    }
}
