package aws.sdk.kotlin.services.sns

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

/**
 * Sets the AWS static metadata on the `User-Agent` config.
 */
internal object RegisterListPhoneNumbersOptedOutUserAgent : (UserAgent.Config) -> Unit {
    /**
     * execute turns this metadata into a User-Agent of "SNS/0.1.0" when none is present.
     */
    override fun invoke(config: UserAgent.Config) {
        // Overwrites rather than merges, so any earlier staticMetadata on this config is replaced
        // by awsUserAgentMetadata.
        config.staticMetadata = awsUserAgentMetadata
    }
}
