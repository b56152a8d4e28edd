package aws.sdk.kotlin.services.sns

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

/**
 * Sets the AWS static metadata on the `User-Agent` config.
 */
internal object RegisterListTopicsUserAgent : (UserAgent.Config) -> Unit {
    /**
     * The metadata set here combines ServiceId "SNS" with SdkVersion "0.1.0" from SnsClient.
     */
    override fun invoke(config: UserAgent.Config) {
        // Replaces earlier staticMetadata on this config with awsUserAgentMetadata instead of
        // merging the two.
        config.staticMetadata = awsUserAgentMetadata
    }
}
