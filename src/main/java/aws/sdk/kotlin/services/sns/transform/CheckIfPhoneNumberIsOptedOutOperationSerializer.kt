/*
 * Builds the HTTP request for CheckIfPhoneNumberIsOptedOut: a POST to "/" whose body is the
 * form-url-encoded output of serializeCheckIfPhoneNumberIsOptedOutOperationBody.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.CheckIfPhoneNumberIsOptedOutRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

internal class CheckIfPhoneNumberIsOptedOutOperationSerializer : HttpSerialize<CheckIfPhoneNumberIsOptedOutRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CheckIfPhoneNumberIsOptedOutRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is always "/"; the operation is chosen by the Action pair in the body, not
            // by the URL.
            path = "/"
        }
        val payload = serializeCheckIfPhoneNumberIsOptedOutOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing sets the header only when no Content-Type is already present on the
            // builder.
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }
        return builder
    }
}
