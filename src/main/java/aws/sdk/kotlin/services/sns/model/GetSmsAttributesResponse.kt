/*
 * The result of getSmsAttributes, with a nullable name-to-value map; the map is null, not empty,
 * when the builder never set one.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class GetSmsAttributesResponse private constructor(builder: Builder) {
    public val attributes: Map<String, String>? = builder.attributes

    public class Builder {
        public var attributes: Map<String, String>? = null

        @PublishedApi
        internal fun build(): GetSmsAttributesResponse = GetSmsAttributesResponse(this)
    }
}
