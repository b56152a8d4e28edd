/*
 * The result of getSmsSandboxAccountStatus; inSandbox defaults to false, so a builder that never
 * sets it reports false.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class GetSmsSandboxAccountStatusResponse private constructor(builder: Builder) {
    public val inSandbox: Boolean = builder.inSandbox

    public class Builder {
        public var inSandbox: Boolean = false

        @PublishedApi
        internal fun build(): GetSmsSandboxAccountStatusResponse = GetSmsSandboxAccountStatusResponse(this)
    }
}
