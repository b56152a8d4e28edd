/*
 * Builds the HTTP request for the SNS GetSMSAttributes call. serialize sets a POST to the root
 * path and takes its body from serializeGetSMSAttributesOperationBody. That function writes a
 * form-url-encoded struct whose descriptor carries the Action and Version literals, followed by
 * the optional attributes list.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.GetSmsAttributesRequest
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

internal class GetSMSAttributesOperationSerializer : HttpSerialize<GetSmsAttributesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetSmsAttributesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val payload = serializeGetSMSAttributesOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // The Content-Type header is added only for a non-empty body, and setMissing keeps any
        // Content-Type header already present on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }
        return builder
    }
}

internal fun serializeGetSMSAttributesOperationBody(context: ExecutionContext, input: GetSmsAttributesRequest): ByteArray {
    val serializer = FormUrlSerializer()
    // The descriptors are rebuilt on every call. The object descriptor's QueryLiteral traits
    // attach the Action and Version pairs to the struct itself, not to any input field.
    val ATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(
        SerialKind.List,
        FormUrlSerialName("attributes"),
    )
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("GetSMSAttributesInput"))
        trait(QueryLiteral("Action", "GetSMSAttributes"))
        trait(QueryLiteral("Version", "2010-03-31"))
        field(ATTRIBUTES_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // When attributes is null, the list field is skipped entirely. Otherwise each string is
        // written as one element of the attributes list, in list order.
        input.attributes?.let { it ->
            listField(ATTRIBUTES_DESCRIPTOR) {
                for (el0 in it) {
                    serializeString(el0)
                }
            }
        }
    }

    return serializer.toByteArray()
}
