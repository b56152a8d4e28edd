package aws.sdk.kotlin.services.sns

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

/**
 * Sets the AWS static metadata on the `User-Agent` config.
 */
internal object RegisterListOriginationNumbersUserAgent : (UserAgent.Config) -> Unit {
    /**
     * With ServiceId "SNS" and SdkVersion "0.1.0", the metadata set here carries exactly that
     * pair.
     */
    override fun invoke(config: UserAgent.Config) {
        // This assignment replaces any static metadata set earlier, so the shared
        // awsUserAgentMetadata value always ends up in effect.
        config.staticMetadata = awsUserAgentMetadata
    }
}
