/*
 * Encodes a ListPlatformApplications request as a form-url body. The descriptor adds the Action
 * and Version query literals to every body, and the only input field, NextToken, is written only
 * when the caller set it. The serializer's bytes are returned for the HTTP layer to send.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.ListPlatformApplicationsRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeListPlatformApplicationsOperationBody(context: ExecutionContext, input: ListPlatformApplicationsRequest): ByteArray {
    val serializer = FormUrlSerializer()
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("ListPlatformApplicationsInput"))
        trait(QueryLiteral("Action", "ListPlatformApplications"))
        trait(QueryLiteral("Version", "2010-03-31"))
        field(NEXTTOKEN_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null token writes nothing, so a first-page request carries only the Action and Version
        // pairs; a later page adds NextToken copied from the previous response.
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
