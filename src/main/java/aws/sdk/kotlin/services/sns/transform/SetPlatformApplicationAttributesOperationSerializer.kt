/*
 * Builds the HTTP request for setting platform application attributes: a POST to the fixed path
 * "/" whose body is the form-encoded bytes from
 * serializeSetPlatformApplicationAttributesOperationBody.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.SetPlatformApplicationAttributesRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

public class SetPlatformApplicationAttributesOperationSerializer : HttpSerialize<SetPlatformApplicationAttributesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: SetPlatformApplicationAttributesRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path = "/"
        }
        // All parameters, including the action name, travel in this form body rather than the URL,
        // which is why the path never changes.
        val payload = serializeSetPlatformApplicationAttributesOperationBody(context, input)
        body = ByteArrayContent(payload)
        if (body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already on the builder and only fills it in when
            // absent.
            headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }
    }
}
