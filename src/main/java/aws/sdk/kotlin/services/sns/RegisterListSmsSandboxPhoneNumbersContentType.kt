package aws.sdk.kotlin.services.sns

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

/**
 * If not already present, sets Content-Type header value to `application/x-www-form-urlencoded`.
 */
internal object RegisterListSmsSandboxPhoneNumbersContentType : (MutateHeaders) -> Unit {
    /**
     * The object has no fields, so the same instance is reusable across requests and threads.
     */
    override fun invoke(builder: MutateHeaders) {
        // An earlier Content-Type wins over this default; the form-encoded value is written only
        // when the header is absent.
        builder.setIfMissing("Content-Type", "application/x-www-form-urlencoded")
    }
}
