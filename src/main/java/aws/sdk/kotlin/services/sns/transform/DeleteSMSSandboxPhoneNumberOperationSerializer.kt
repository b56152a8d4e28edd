/*
 * Builds the HTTP request for the delete-sandbox-phone-number call. It is a POST to the root path,
 * with a form-encoded body produced by serializeDeleteSMSSandboxPhoneNumberOperationBody.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.DeleteSmsSandboxPhoneNumberRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

class DeleteSMSSandboxPhoneNumberOperationSerializer : HttpSerialize<DeleteSmsSandboxPhoneNumberRequest> {
    override suspend fun serialize(
        context: ExecutionContext,
        input: DeleteSmsSandboxPhoneNumberRequest
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path never changes, because the operation is named inside the form body.
            path = "/"
        }
        val payload = serializeDeleteSMSSandboxPhoneNumberOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // Content-Type is set only when a body is present, and setMissing keeps any value already
        // set on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }
        return builder
    }
}
