/*
 * Builds the HTTP request for SetTopicAttributes as a form-encoded POST to the root path. The
 * serialize method sets the method and path, then delegates the body to a private function. That
 * function describes the request as a form structure that always carries the Action and Version
 * literals. Only the non-null input fields are added to that structure.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.SetTopicAttributesRequest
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

class SetTopicAttributesOperationSerializer : HttpSerialize<SetTopicAttributesRequest> {
    override suspend fun serialize(
        context: ExecutionContext,
        input: SetTopicAttributesRequest,
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        // The body is built fully in memory as bytes before it is attached.
        val payload = serializeSetTopicAttributesOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing keeps any Content-Type the caller already set and only fills it in when it is
        // absent.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }
        return builder
    }
}

/**
 * The descriptors are local, so they are rebuilt on every call.
 */
private fun serializeSetTopicAttributesOperationBody(context: ExecutionContext, input: SetTopicAttributesRequest): ByteArray {
    val serializer = FormUrlSerializer()
    val ATTRIBUTENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("AttributeName"))
    val ATTRIBUTEVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("AttributeValue"))
    val TOPICARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("TopicArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("SetTopicAttributesInput"))
        // These QueryLiteral traits put the fixed Action and Version pairs into every body,
        // whatever the input holds.
        trait(QueryLiteral("Action", "SetTopicAttributes"))
        trait(QueryLiteral("Version", "2010-03-31"))
        field(ATTRIBUTENAME_DESCRIPTOR)
        field(ATTRIBUTEVALUE_DESCRIPTOR)
        field(TOPICARN_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null fields are skipped. For example, input with only topicArn set yields Action,
        // Version and TopicArn, with no AttributeName or AttributeValue keys.
        input.attributeName?.let { field(ATTRIBUTENAME_DESCRIPTOR, it) }
        input.attributeValue?.let { field(ATTRIBUTEVALUE_DESCRIPTOR, it) }
        input.topicArn?.let { field(TOPICARN_DESCRIPTOR, it) }
    }
    // The bytes are read only after serializeStruct has closed the structure.
    return serializer.toByteArray()
}
