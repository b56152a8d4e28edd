/*
 * The empty result of setEndpointAttributes; returning normally is all it reports.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class SetEndpointAttributesResponse private constructor(builder: Builder) {
    public class Builder {
        @PublishedApi
        internal fun build(): SetEndpointAttributesResponse = SetEndpointAttributesResponse(this)
    }
}
