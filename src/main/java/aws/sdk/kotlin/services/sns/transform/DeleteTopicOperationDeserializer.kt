/*
 * Follows the same shape as the sandbox deserializer: a non-success status is passed to
 * throwDeleteTopicError, and a success builds DeleteTopicResponse without reading the body.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.DeleteTopicResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class DeleteTopicOperationDeserializer : HttpDeserialize<DeleteTopicResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteTopicResponse {
        if (!response.status.isSuccess()) {
            throwDeleteTopicError(context, response)
        }

        // No fields are set, so build() sees only the builder's defaults.
        val builder = DeleteTopicResponse.Builder()
        return builder.build()
    }
}
