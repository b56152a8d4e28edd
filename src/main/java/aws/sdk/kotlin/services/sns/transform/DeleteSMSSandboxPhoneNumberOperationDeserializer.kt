/*
 * Maps the delete-sandbox-phone-number HTTP response to its result type, and sends any non-success
 * status to the shared error thrower.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.DeleteSmsSandboxPhoneNumberResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class DeleteSMSSandboxPhoneNumberOperationDeserializer : HttpDeserialize<DeleteSmsSandboxPhoneNumberResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteSmsSandboxPhoneNumberResponse {
        if (!response.status.isSuccess()) {
            throwDeleteSmsSandboxPhoneNumberError(context, response)
        }

        // On success nothing is read from the body, and the result comes from an untouched
        // builder.
        val builder = DeleteSmsSandboxPhoneNumberResponse.Builder()
        return builder.build()
    }
}
