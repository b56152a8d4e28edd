/*
 * Builds the HTTP request for the SNS GetSubscriptionAttributes call: a POST to the root path
 * whose body is the form-url-encoded bytes from serializeGetSubscriptionAttributesOperationBody,
 * labelled with the form content type.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.GetSubscriptionAttributesRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

internal class GetSubscriptionAttributesOperationSerializer : HttpSerialize<GetSubscriptionAttributesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetSubscriptionAttributesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        // Every operation parameter travels in the body, not the URL, so the path stays fixed at
        // the root.
        val payload = serializeGetSubscriptionAttributesOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }
        return builder
    }
}
