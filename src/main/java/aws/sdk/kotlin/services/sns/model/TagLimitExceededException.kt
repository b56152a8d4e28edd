/*
 * A typed failure whose message is its only state; its Builder can be completed only inside the
 * module.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class TagLimitExceededException private constructor(builder: Builder) : SnsException(builder.message) {
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal fun build(): TagLimitExceededException = TagLimitExceededException(this)
    }
}
