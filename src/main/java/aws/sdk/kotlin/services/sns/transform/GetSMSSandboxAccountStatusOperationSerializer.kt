/*
 * Builds the HTTP request for the SMS sandbox status call. It is a POST to the root path with a
 * form-encoded body, and that body is a fixed action-and-version string, so no field of the
 * request object is read.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.GetSmsSandboxAccountStatusRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

internal class GetSMSSandboxAccountStatusOperationSerializer : HttpSerialize<GetSmsSandboxAccountStatusRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetSmsSandboxAccountStatusRequest): HttpRequestBuilder =
        HttpRequestBuilder().apply {
            method = HttpMethod.POST
            url {
                path = "/"
            }
            val content = "Action=GetSMSSandboxAccountStatus&Version=2010-03-31"
            body = ByteArrayContent(content.encodeToByteArray())
            // setMissing keeps any Content-Type already on the builder and only supplies the form
            // type when none is present.
            headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }
}
