package aws.sdk.kotlin.services.sns

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

/**
 * If not already present, sets Content-Type header value to `application/x-www-form-urlencoded`.
 */
internal object RegisterPublishContentType : (MutateHeaders) -> Unit {
    /**
     * The object keeps no state, so reuse across concurrent requests gives identical results.
     */
    override fun invoke(builder: MutateHeaders) {
        // An earlier Content-Type takes precedence; the form-encoded default is written only when
        // the header is missing.
        builder.setIfMissing("Content-Type", "application/x-www-form-urlencoded")
    }
}
