/*
 * Exception type whose Builder collects an optional message, which build passes to the
 * SnsException base constructor.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class ThrottledException private constructor(builder: Builder) : SnsException(builder.message) {
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal fun build(): ThrottledException = ThrottledException(this)
    }
}
