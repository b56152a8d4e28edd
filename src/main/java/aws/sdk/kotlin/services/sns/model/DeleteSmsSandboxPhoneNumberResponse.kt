/*
 * The empty result of deleteSmsSandboxPhoneNumber; getting one back means the call ended without
 * throwing.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class DeleteSmsSandboxPhoneNumberResponse private constructor(builder: Builder) {
    public class Builder {
        @PublishedApi
        internal fun build(): DeleteSmsSandboxPhoneNumberResponse = DeleteSmsSandboxPhoneNumberResponse(this)
    }
}
