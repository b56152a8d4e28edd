/*
 * Assigns the shared awsUserAgentMetadata to the user agent configuration, replacing any static
 * metadata already set.
 */
package aws.sdk.kotlin.services.sns

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

internal object RegisterVerifySmsSandboxPhoneNumberUserAgent : (UserAgent.Config) -> Unit {
    override fun invoke(config: UserAgent.Config) {
        config.staticMetadata = awsUserAgentMetadata
    }
}
