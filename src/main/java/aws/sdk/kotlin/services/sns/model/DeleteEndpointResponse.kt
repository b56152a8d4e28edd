/*
 * The empty result of deleteEndpoint; a successful call returns an instance with nothing to read.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class DeleteEndpointResponse private constructor(builder: Builder) {
    public class Builder {
        @PublishedApi
        internal fun build(): DeleteEndpointResponse = DeleteEndpointResponse(this)
    }
}
