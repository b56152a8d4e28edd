/*
 * Request model pairing a phone number with a one-time password; both values are copied from a
 * mutable Builder at construction and either may be null.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class VerifySmsSandboxPhoneNumberRequest private constructor(builder: Builder) {
    public val oneTimePassword: String? = builder.oneTimePassword
    public val phoneNumber: String? = builder.phoneNumber

    public companion object {
        /**
         * Applies the caller's block to a new Builder and builds it.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): VerifySmsSandboxPhoneNumberRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var oneTimePassword: String? = null
        public var phoneNumber: String? = null

        @PublishedApi
        internal fun build(): VerifySmsSandboxPhoneNumberRequest = VerifySmsSandboxPhoneNumberRequest(this)
    }
}
