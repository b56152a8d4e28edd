package aws.sdk.kotlin.services.sns

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

/**
 * Sets the AWS static metadata on the `User-Agent` config.
 */
internal object RegisterListPlatformApplicationsUserAgent : (UserAgent.Config) -> Unit {
    /**
     * execute reads back only staticMetadata, producing the header value "SNS/0.1.0".
     */
    override fun invoke(config: UserAgent.Config) {
        // Plain assignment: whatever staticMetadata held before is replaced by the shared
        // awsUserAgentMetadata value.
        config.staticMetadata = awsUserAgentMetadata
    }
}
