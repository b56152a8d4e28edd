package aws.sdk.kotlin.services.sns

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

/**
 * If not already present, sets Content-Type header value to `application/x-www-form-urlencoded`.
 */
internal object RegisterListPlatformApplicationsContentType : (MutateHeaders) -> Unit {
    /**
     * execute runs this after serialization, so the serializer's own Content-Type, if any, stays.
     */
    override fun invoke(builder: MutateHeaders) {
        // setIfMissing never overrides an existing Content-Type; the form-encoded default applies
        // only when no value was set.
        builder.setIfMissing("Content-Type", "application/x-www-form-urlencoded")
    }
}
