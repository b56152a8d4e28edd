/*
 * Produces the HTTP request for DeleteTopic. The serializer class sets the method and path, then
 * calls serializeDeleteTopicOperationBody to form-url-encode the input with fixed Action and
 * Version pairs plus an optional TopicArn, and sets those bytes as the body. Content-Type is
 * decided afterwards and only when the body is not empty.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.DeleteTopicRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class DeleteTopicOperationSerializer : HttpSerialize<DeleteTopicRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteTopicRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Every request targets the root path; the operation is named by the Action pair in the
        // body, not in the URL.
        builder.url {
            path = "/"
        }
        val payload = serializeDeleteTopicOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing leaves a Content-Type already on the headers untouched.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }
        return builder
    }
}

internal fun serializeDeleteTopicOperationBody(context: ExecutionContext, input: DeleteTopicRequest): ByteArray {
    val serializer = FormUrlSerializer()
    val TOPICARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("TopicArn"))
    // The descriptor names the input struct and adds Action=DeleteTopic and the Version pair to
    // every body.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("DeleteTopicInput"))
        trait(QueryLiteral("Action", "DeleteTopic"))
        trait(QueryLiteral("Version", "2010-03-31"))
        field(TOPICARN_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // An absent topicArn writes no field; the body still carries the Action and Version
        // literals.
        input.topicArn?.let { field(TOPICARN_DESCRIPTOR, it) }
    }
    // Returns the encoded bytes, which the serializer class wraps in ByteArrayContent.
    return serializer.toByteArray()
}
