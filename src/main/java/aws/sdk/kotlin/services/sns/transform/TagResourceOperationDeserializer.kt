/*
 * Turns a TagResource HTTP response into a TagResourceResponse. A non-success status goes to
 * throwTagResourceError, which always throws; otherwise an empty response is built.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.TagResourceResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class TagResourceOperationDeserializer : HttpDeserialize<TagResourceResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): TagResourceResponse {
        if (!response.status.isSuccess()) {
            response.throwTagResourceError(context)
        }

        // No fields are set from the body, so every successful status yields the same default
        // response.
        val builder = TagResourceResponse.Builder()

        return builder.build()
    }
}
