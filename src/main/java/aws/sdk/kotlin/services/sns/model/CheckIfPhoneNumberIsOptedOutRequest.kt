/*
 * The input for checkIfPhoneNumberIsOptedOut, written as CheckIfPhoneNumberIsOptedOutRequest {
 * phoneNumber = number }; the companion's invoke fills a Builder and builds from it, and
 * phoneNumber stays null unless set.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class CheckIfPhoneNumberIsOptedOutRequest private constructor(builder: Builder) {
    public val phoneNumber: String? = builder.phoneNumber

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): CheckIfPhoneNumberIsOptedOutRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var phoneNumber: String? = null

        @PublishedApi
        internal fun build(): CheckIfPhoneNumberIsOptedOutRequest = CheckIfPhoneNumberIsOptedOutRequest(this)
    }
}
