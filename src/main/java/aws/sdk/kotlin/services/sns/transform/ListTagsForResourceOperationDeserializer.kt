/*
 * Turns a ListTagsForResource HTTP response into a response object, routing failures to the error
 * path before any body is read and parsing the body of a success into the builder.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.ListTagsForResourceResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class ListTagsForResourceOperationDeserializer : HttpDeserialize<ListTagsForResourceResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListTagsForResourceResponse {
        // Any non-success status goes to throwListTagsForResourceError first, so the body parser
        // below only handles success responses.
        if (!response.status.isSuccess()) {
            throwListTagsForResourceError(context, response)
        }
        val builder = ListTagsForResourceResponse.Builder()
        // With no body the builder stays empty and the response is built without tags.
        response.body.readAll()?.let { deserializeListTagsForResourceOperationBody(builder, it) }
        return builder.build()
    }
}
