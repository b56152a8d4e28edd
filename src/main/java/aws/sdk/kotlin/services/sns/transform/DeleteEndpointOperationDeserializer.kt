/*
 * Maps a DeleteEndpoint HTTP response to a DeleteEndpointResponse with no fields. A non-success
 * status goes to throwDeleteEndpointError, which never returns. On success the body is never read.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.DeleteEndpointResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public class DeleteEndpointOperationDeserializer : HttpDeserialize<DeleteEndpointResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteEndpointResponse {
        if (!response.status.isSuccess()) throwDeleteEndpointError(context, response)

        val builder = DeleteEndpointResponse.Builder()

        return builder.build()
    }
}
