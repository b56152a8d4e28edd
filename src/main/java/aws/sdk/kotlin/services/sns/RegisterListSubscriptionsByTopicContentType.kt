package aws.sdk.kotlin.services.sns

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

/**
 * If not already present, sets Content-Type header value to `application/x-www-form-urlencoded`.
 */
internal object RegisterListSubscriptionsByTopicContentType : (MutateHeaders) -> Unit {
    /**
     * The object holds no state; repeated or concurrent calls always yield the same header result.
     */
    override fun invoke(builder: MutateHeaders) {
        // Existing Content-Type values survive; setIfMissing adds the form-encoded type only when
        // the request has none yet.
        builder.setIfMissing("Content-Type", "application/x-www-form-urlencoded")
    }
}
