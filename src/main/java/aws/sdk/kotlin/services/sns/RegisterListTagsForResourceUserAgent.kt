package aws.sdk.kotlin.services.sns

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

/**
 * Sets the AWS static metadata on the `User-Agent` config.
 */
internal object RegisterListTagsForResourceUserAgent : (UserAgent.Config) -> Unit {
    /**
     * listTagsForResource passes this hook, so its requests get User-Agent "SNS/0.1.0" if absent.
     */
    override fun invoke(config: UserAgent.Config) {
        // Plain assignment replaces any previous staticMetadata with the shared
        // awsUserAgentMetadata rather than combining them.
        config.staticMetadata = awsUserAgentMetadata
    }
}
