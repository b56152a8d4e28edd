/*
 * Exception type carrying a message, handed to SnsException, and a nullable status string; both
 * are copied from the Builder when build runs.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class VerificationException private constructor(builder: Builder) : SnsException(builder.message) {
    /**
     * The status of the verification error.
     */
    public val status: String? = builder.status

    public class Builder {
        public var message: String? = null
        public var status: String? = null

        @PublishedApi
        internal fun build(): VerificationException = VerificationException(this)
    }
}
