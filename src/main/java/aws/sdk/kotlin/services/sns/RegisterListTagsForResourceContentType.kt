package aws.sdk.kotlin.services.sns

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

/**
 * If not already present, sets Content-Type header value to `application/x-www-form-urlencoded`.
 */
internal object RegisterListTagsForResourceContentType : (MutateHeaders) -> Unit {
    /**
     * listTagsForResource passes this to execute, which applies it after the serializer runs.
     */
    override fun invoke(builder: MutateHeaders) {
        // Only an absent Content-Type is filled with the form-encoded value; a header set earlier
        // is never replaced.
        builder.setIfMissing("Content-Type", "application/x-www-form-urlencoded")
    }
}
