/*
 * Marks the request body as form-urlencoded by adding a Content-Type header, leaving any existing
 * Content-Type value unchanged.
 */
package aws.sdk.kotlin.services.sns

import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders

internal object RegisterVerifySmsSandboxPhoneNumberContentType : (MutateHeaders) -> Unit {
    override fun invoke(builder: MutateHeaders) {
        builder.setIfMissing("Content-Type", "application/x-www-form-urlencoded")
    }
}
