/*
 * Builds the HTTP request for the ListPhoneNumbersOptedOut operation. The serializer class sets a
 * POST to path "/" and takes its body from serializeListPhoneNumbersOptedOutOperationBody, which
 * form-url-encodes the request through the descriptor below. The descriptor carries the Action and
 * Version query literals and the optional nextToken field, so the operation is named in the body
 * rather than in the URL.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.ListPhoneNumbersOptedOutRequest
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

/**
 * `HttpSerialize` implementation for `ListPhoneNumbersOptedOut` requests.
 *
 * Builds a form-url-encoded POST request to `/`.
 */
public class ListPhoneNumbersOptedOutOperationSerializer : HttpSerialize<ListPhoneNumbersOptedOutRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListPhoneNumbersOptedOutRequest): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            method = HttpMethod.POST
            url {
                path = "/"
            }
            // The body bytes come entirely from the form encoder. The URL contributes only the
            // root path.
            body = ByteArrayContent(serializeListPhoneNumbersOptedOutOperationBody(context, input))
            if (body !is HttpBody.Empty) {
                // setMissing leaves in place any Content-Type that is already on the builder.
                headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
            }
        }
    }
}

private val NextTokenSerializerDescriptor = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("nextToken"))

private val ListPhoneNumbersOptedOutSerializerFormUrlDescriptor = SdkObjectDescriptor.build {
    trait(FormUrlSerialName("ListPhoneNumbersOptedOutInput"))
    // These literal pairs go with the struct on every request, whether or not a token is set.
    trait(QueryLiteral("Action", "ListPhoneNumbersOptedOut"))
    trait(QueryLiteral("Version", "2010-03-31"))

    /* The `NextToken` string is used when calling `ListPhoneNumbersOptedOut` action to retrieve
the next page of opted out numbers. */
    field(NextTokenSerializerDescriptor)
}

internal fun serializeListPhoneNumbersOptedOutOperationBody(context: ExecutionContext, input: ListPhoneNumbersOptedOutRequest): ByteArray {
    val serializer = FormUrlSerializer()
    serializer.serializeStruct(ListPhoneNumbersOptedOutSerializerFormUrlDescriptor) {
        // A null token leaves the field out, so a first-page request carries only the Action and
        // Version pairs.
        input.nextToken?.also { field(NextTokenSerializerDescriptor, it) }
    }
    return serializer.toByteArray()
}
