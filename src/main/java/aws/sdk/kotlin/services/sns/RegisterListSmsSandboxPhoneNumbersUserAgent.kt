package aws.sdk.kotlin.services.sns

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

/**
 * Sets the AWS static metadata on the `User-Agent` config.
 */
internal object RegisterListSmsSandboxPhoneNumbersUserAgent : (UserAgent.Config) -> Unit {
    /**
     * The metadata assigned here pairs ServiceId "SNS" with SdkVersion "0.1.0" from SnsClient.
     */
    override fun invoke(config: UserAgent.Config) {
        // Replaces, not merges, any prior staticMetadata, so this config always carries
        // awsUserAgentMetadata afterwards.
        config.staticMetadata = awsUserAgentMetadata
    }
}
