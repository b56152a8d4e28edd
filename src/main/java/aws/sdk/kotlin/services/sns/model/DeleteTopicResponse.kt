/*
 * The empty result of deleteTopic; it has no fields and is created only by module code.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class DeleteTopicResponse private constructor(builder: Builder) {
    public class Builder {
        @PublishedApi
        internal fun build(): DeleteTopicResponse = DeleteTopicResponse(this)
    }
}
