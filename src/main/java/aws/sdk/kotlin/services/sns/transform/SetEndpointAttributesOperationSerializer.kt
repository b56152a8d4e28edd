/*
 * Builds the HTTP request for SetEndpointAttributes as a POST to the root path. Every parameter
 * travels in the body as the form-encoded bytes from serializeSetEndpointAttributesOperationBody.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.SetEndpointAttributesRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

public class SetEndpointAttributesOperationSerializer : HttpSerialize<SetEndpointAttributesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: SetEndpointAttributesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val body = serializeSetEndpointAttributesOperationBody(context, input)
        builder.body = ByteArrayContent(body)
        if (builder.body !is HttpBody.Empty) {
            // setMissing adds the form-url Content-Type only when none is present, so a header
            // already set on the builder is kept.
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }
        return builder
    }
}
