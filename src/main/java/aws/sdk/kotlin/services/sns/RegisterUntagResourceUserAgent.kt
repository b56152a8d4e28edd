/*
 * Sets the user agent configuration's static metadata to the shared awsUserAgentMetadata value.
 */
package aws.sdk.kotlin.services.sns

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

internal object RegisterUntagResourceUserAgent : (UserAgent.Config) -> Unit {
    override fun invoke(config: UserAgent.Config) {
        config.staticMetadata = awsUserAgentMetadata
    }
}
