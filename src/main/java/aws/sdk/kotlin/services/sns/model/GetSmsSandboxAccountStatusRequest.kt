/*
 * The input for getSmsSandboxAccountStatus, with no fields; the companion still takes a builder
 * block, which may be empty, as in GetSmsSandboxAccountStatusRequest {}.
 */
package aws.sdk.kotlin.services.sns.model

import kotlin.PublishedApi

public class GetSmsSandboxAccountStatusRequest private constructor(builder: Builder) {
    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): GetSmsSandboxAccountStatusRequest = Builder().apply(block).build()
    }

    public class Builder {
        @PublishedApi
        internal fun build(): GetSmsSandboxAccountStatusRequest = GetSmsSandboxAccountStatusRequest(this)
    }
}
