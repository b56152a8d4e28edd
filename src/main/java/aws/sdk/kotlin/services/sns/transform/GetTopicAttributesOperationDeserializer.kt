/*
 * Turns an SNS GetTopicAttributes HTTP response into a GetTopicAttributesResponse: statuses that
 * are not successes go to throwGetTopicAttributesError before any parsing, and otherwise the whole
 * body is read and fed into a builder.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.GetTopicAttributesResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class GetTopicAttributesOperationDeserializer : HttpDeserialize<GetTopicAttributesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetTopicAttributesResponse {
        if (!response.status.isSuccess()) {
            throwGetTopicAttributesError(context, response)
        }

        val builder = GetTopicAttributesResponse.Builder()
        val payload = response.body.readAll()
        // With no body, the builder is built with nothing filled in from the response.
        if (payload != null) {
            deserializeGetTopicAttributesOperationBody(builder, payload)
        }

        return builder.build()
    }
}
