/*
 * Response model with no fields; its Builder's build just constructs an empty instance.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class VerifySmsSandboxPhoneNumberResponse private constructor(builder: Builder) {
    public class Builder {
        @PublishedApi
        internal fun build(): VerifySmsSandboxPhoneNumberResponse = VerifySmsSandboxPhoneNumberResponse(this)
    }
}
