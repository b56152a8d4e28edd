/*
 * The empty result of setPlatformApplicationAttributes; there is nothing to read from it.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class SetPlatformApplicationAttributesResponse private constructor(builder: Builder) {
    public class Builder {
        @PublishedApi
        internal fun build(): SetPlatformApplicationAttributesResponse = SetPlatformApplicationAttributesResponse(this)
    }
}
