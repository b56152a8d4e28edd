/*
 * The empty result of setTopicAttributes, built only by module code.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class SetTopicAttributesResponse private constructor(builder: Builder) {
    public class Builder {
        @PublishedApi
        internal fun build(): SetTopicAttributesResponse = SetTopicAttributesResponse(this)
    }
}
