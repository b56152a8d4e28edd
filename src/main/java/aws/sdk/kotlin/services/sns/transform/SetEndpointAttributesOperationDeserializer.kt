/*
 * Turns the HTTP response of a SetEndpointAttributes call into its response object. A non-success
 * status goes to throwSetEndpointAttributesError, which always throws.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.SetEndpointAttributesResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public class SetEndpointAttributesOperationDeserializer : HttpDeserialize<SetEndpointAttributesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): SetEndpointAttributesResponse {
        if (!response.status.isSuccess()) {
            throwSetEndpointAttributesError(context, response)
        }

        // On success no body fields are read, so the builder is built empty.
        val builder = SetEndpointAttributesResponse.Builder()

        return builder.build()
    }
}
