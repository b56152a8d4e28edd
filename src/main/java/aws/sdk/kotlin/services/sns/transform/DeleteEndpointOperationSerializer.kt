/*
 * Builds the DeleteEndpoint HTTP request as a POST to the root path. Its body is the
 * form-url-encoded bytes produced by serializeDeleteEndpointOperationBody, so the operation name
 * travels in the body rather than the URL.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.DeleteEndpointRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

public class DeleteEndpointOperationSerializer : HttpSerialize<DeleteEndpointRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteEndpointRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url { path = "/" }
        builder.body = ByteArrayContent(
          serializeDeleteEndpointOperationBody(context, input)
        )
        // setMissing leaves any Content-Type already on the builder untouched and otherwise marks
        // the body as form-url-encoded.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }
        return builder
    }
}
