package aws.sdk.kotlin.services.sns

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

/**
 * Sets the AWS static metadata on the `User-Agent` config.
 */
internal object RegisterListSubscriptionsByTopicUserAgent : (UserAgent.Config) -> Unit {
    /**
     * The value assigned is the single awsUserAgentMetadata instance, built once from the
     * companion constants.
     */
    override fun invoke(config: UserAgent.Config) {
        // This assignment discards any earlier staticMetadata on the config in favour of the
        // shared awsUserAgentMetadata.
        config.staticMetadata = awsUserAgentMetadata
    }
}
