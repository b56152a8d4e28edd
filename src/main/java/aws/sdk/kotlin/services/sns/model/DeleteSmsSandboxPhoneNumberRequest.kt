/*
 * The input for deleteSmsSandboxPhoneNumber, created with a builder block that sets phoneNumber;
 * if the block leaves it unset, the request carries null.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class DeleteSmsSandboxPhoneNumberRequest private constructor(builder: Builder) {
    public val phoneNumber: String? = builder.phoneNumber

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DeleteSmsSandboxPhoneNumberRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var phoneNumber: String? = null

        @PublishedApi
        internal fun build(): DeleteSmsSandboxPhoneNumberRequest = DeleteSmsSandboxPhoneNumberRequest(this)
    }
}
