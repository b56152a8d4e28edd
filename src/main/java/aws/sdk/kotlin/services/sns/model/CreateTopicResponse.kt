/*
 * The result of createTopic; topicArn is nullable, and the example passes it straight on to later
 * calls as the topic's ARN.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class CreateTopicResponse private constructor(builder: Builder) {
    public val topicArn: String? = builder.topicArn

    public class Builder {
        public var topicArn: String? = null

        @PublishedApi
        internal fun build(): CreateTopicResponse = CreateTopicResponse(this)
    }
}
