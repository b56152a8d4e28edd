package aws.sdk.kotlin.services.sns

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

/**
 * Sets the AWS static metadata on the `User-Agent` config.
 */
internal object RegisterListSubscriptionsUserAgent : (UserAgent.Config) -> Unit {
    /**
     * The resulting metadata names service "SNS" at version "0.1.0", as awsUserAgentMetadata
     * defines.
     */
    override fun invoke(config: UserAgent.Config) {
        // Overwrites staticMetadata outright; an earlier value on this config does not survive
        // this call.
        config.staticMetadata = awsUserAgentMetadata
    }
}
