/*
 * Sets the request's Content-Type header to application/x-www-form-urlencoded, but only when no
 * Content-Type is already present.
 */
package aws.sdk.kotlin.services.sns

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

internal object RegisterUntagResourceContentType : (MutateHeaders) -> Unit {
    override fun invoke(builder: MutateHeaders) {
        builder.setIfMissing("Content-Type", "application/x-www-form-urlencoded")
    }
}
