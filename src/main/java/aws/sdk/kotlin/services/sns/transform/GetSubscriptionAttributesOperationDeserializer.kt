/*
 * Turns an HTTP response for the subscription-attributes call into a response object. A
 * non-success status goes to throwGetSubscriptionAttributesError, which never returns, and a
 * success body is parsed into a builder by deserializeGetSubscriptionAttributesOperationBody.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.GetSubscriptionAttributesResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class GetSubscriptionAttributesOperationDeserializer : HttpDeserialize<GetSubscriptionAttributesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetSubscriptionAttributesResponse {
        if (!response.status.isSuccess()) {
            throwGetSubscriptionAttributesError(context, response)
        }
        val builder = GetSubscriptionAttributesResponse.Builder()

        // A null body skips parsing, so build() yields a response with no attributes set.
        response.body.readAll()?.let { deserializeGetSubscriptionAttributesOperationBody(builder, it) }
        return builder.build()
    }
}
