/*
 * Produces a FilterPolicyLimitExceededException from an HTTP response: the full body is read into
 * bytes and passed to deserializeFilterPolicyLimitExceededExceptionError, which fills the builder.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.FilterPolicyLimitExceededException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class FilterPolicyLimitExceededExceptionDeserializer : HttpDeserialize<FilterPolicyLimitExceededException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): FilterPolicyLimitExceededException {
        val builder = FilterPolicyLimitExceededException.Builder()
        // A null body result skips parsing, so build runs on an empty builder.
        response.body.readAll()?.let { payload ->
            deserializeFilterPolicyLimitExceededExceptionError(builder, payload)
        }

        return builder.build()
    }
}
