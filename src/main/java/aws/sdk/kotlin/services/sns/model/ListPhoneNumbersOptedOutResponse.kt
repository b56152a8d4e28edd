/*
 * The result of listPhoneNumbersOptedOut, holding a nullable list of numbers and a nullable
 * nextToken that can be put into the next ListPhoneNumbersOptedOutRequest.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class ListPhoneNumbersOptedOutResponse private constructor(builder: Builder) {
    public val nextToken: String? = builder.nextToken
    public val phoneNumbers: List<String>? = builder.phoneNumbers

    public class Builder {
        public var nextToken: String? = null
        public var phoneNumbers: List<String>? = null

        @PublishedApi
        internal fun build(): ListPhoneNumbersOptedOutResponse = ListPhoneNumbersOptedOutResponse(this)
    }
}
