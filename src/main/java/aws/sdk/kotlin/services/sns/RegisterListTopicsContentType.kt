package aws.sdk.kotlin.services.sns

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

/**
 * If not already present, sets Content-Type header value to `application/x-www-form-urlencoded`.
 */
internal object RegisterListTopicsContentType : (MutateHeaders) -> Unit {
    /**
     * The object has no fields, so applying it twice leaves the same header as applying it once.
     */
    override fun invoke(builder: MutateHeaders) {
        // A Content-Type set before this runs is left alone; otherwise the form-encoded value is
        // added.
        builder.setIfMissing("Content-Type", "application/x-www-form-urlencoded")
    }
}
