package aws.sdk.kotlin.services.sns

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

/**
 * Sets the AWS static metadata on the `User-Agent` config.
 */
internal object RegisterOptInPhoneNumberUserAgent : (UserAgent.Config) -> Unit {
    /**
     * awsUserAgentMetadata is built once, so every call assigns the same instance.
     */
    override fun invoke(config: UserAgent.Config) {
        // This assignment overwrites any staticMetadata set earlier, leaving awsUserAgentMetadata
        // as the only value.
        config.staticMetadata = awsUserAgentMetadata
    }
}
