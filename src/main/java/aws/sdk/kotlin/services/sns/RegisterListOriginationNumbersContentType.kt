package aws.sdk.kotlin.services.sns

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

/**
 * If not already present, sets Content-Type header value to `application/x-www-form-urlencoded`.
 */
internal object RegisterListOriginationNumbersContentType : (MutateHeaders) -> Unit {
    /**
     * The object keeps no state, so one shared instance can serve any number of requests.
     */
    override fun invoke(builder: MutateHeaders) {
        // setIfMissing leaves any Content-Type already on the request untouched; only an absent
        // header gets the form-encoded value.
        builder.setIfMissing("Content-Type", "application/x-www-form-urlencoded")
    }
}
