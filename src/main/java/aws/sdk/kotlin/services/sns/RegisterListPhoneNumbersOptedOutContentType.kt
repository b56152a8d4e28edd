package aws.sdk.kotlin.services.sns

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

/**
 * If not already present, sets Content-Type header value to `application/x-www-form-urlencoded`.
 */
internal object RegisterListPhoneNumbersOptedOutContentType : (MutateHeaders) -> Unit {
    /**
     * execute runs this after the serializer, so a serializer-set Content-Type is what stays.
     */
    override fun invoke(builder: MutateHeaders) {
        // A Content-Type set before this runs is kept as is; the form-encoded value fills only a
        // missing header.
        builder.setIfMissing("Content-Type", "application/x-www-form-urlencoded")
    }
}
