/*
 * Builds the HTTP request for VerifySMSSandboxPhoneNumber as a POST to the root path. Its body is
 * the byte array that serializeVerifySMSSandboxPhoneNumberOperationBody produces from the input,
 * sent as form-encoded data.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.VerifySmsSandboxPhoneNumberRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

internal class VerifySMSSandboxPhoneNumberOperationSerializer : HttpSerialize<VerifySmsSandboxPhoneNumberRequest> {
    override suspend fun serialize(context: ExecutionContext, input: VerifySmsSandboxPhoneNumberRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val payload = serializeVerifySMSSandboxPhoneNumberOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing adds the form-encoded content type only when no Content-Type header is
        // already present, leaving any earlier value in place.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }
        return builder
    }
}
