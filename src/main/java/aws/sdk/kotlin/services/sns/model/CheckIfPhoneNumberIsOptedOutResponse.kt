/*
 * The result of checkIfPhoneNumberIsOptedOut; it has no companion and build is internal, so only
 * module code creates it, and isOptedOut is false unless the builder set true.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class CheckIfPhoneNumberIsOptedOutResponse private constructor(builder: Builder) {
    public val isOptedOut: Boolean = builder.isOptedOut

    public class Builder {
        public var isOptedOut: Boolean = false

        @PublishedApi
        internal fun build(): CheckIfPhoneNumberIsOptedOutResponse = CheckIfPhoneNumberIsOptedOutResponse(this)
    }
}
