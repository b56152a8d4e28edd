/*
 * Response model with no fields; its Builder's build only constructs an empty instance.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class TagResourceResponse private constructor(builder: Builder) {
    public class Builder {
        @PublishedApi
        internal fun build(): TagResourceResponse = TagResourceResponse(this)
    }
}
