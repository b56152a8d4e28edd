/*
 * Builds the HTTP request for CreateTopic as a POST to path "/" whose body holds the
 * form-url-encoded bytes produced by serializeCreateTopicOperationBody.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.CreateTopicRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

internal class CreateTopicOperationSerializer : HttpSerialize<CreateTopicRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateTopicRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val payload = serializeCreateTopicOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // Content-Type is only added when the body is not empty, and setMissing keeps any
        // Content-Type value already present on the headers.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }
        return builder
    }
}
