/*
 * Converts a response to the set-platform-application-attributes call into a result object; any
 * non-success status goes to throwSetPlatformApplicationAttributesError, which returns Nothing and
 * so always throws.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.SetPlatformApplicationAttributesResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public class SetPlatformApplicationAttributesOperationDeserializer : HttpDeserialize<SetPlatformApplicationAttributesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): SetPlatformApplicationAttributesResponse {
        if (!response.status.isSuccess()) {
            throwSetPlatformApplicationAttributesError(context, response)
        }

        // A successful response has no modeled fields here, so the body is not read and an empty
        // response is built.
        val builder = SetPlatformApplicationAttributesResponse.Builder()
        return builder.build()
    }
}
