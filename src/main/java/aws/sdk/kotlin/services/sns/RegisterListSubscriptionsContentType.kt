package aws.sdk.kotlin.services.sns

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

/**
 * If not already present, sets Content-Type header value to `application/x-www-form-urlencoded`.
 */
internal object RegisterListSubscriptionsContentType : (MutateHeaders) -> Unit {
    /**
     * The object is stateless, so sharing one instance between concurrent requests changes
     * nothing.
     */
    override fun invoke(builder: MutateHeaders) {
        // setIfMissing keeps a Content-Type already present, so the form-encoded value serves only
        // as a fallback.
        builder.setIfMissing("Content-Type", "application/x-www-form-urlencoded")
    }
}
