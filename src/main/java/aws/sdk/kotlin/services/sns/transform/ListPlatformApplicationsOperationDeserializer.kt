/*
 * Turns an HTTP response for the ListPlatformApplications call into a response object. A
 * non-success status goes to throwListPlatformApplicationsError, which always throws; otherwise
 * the body, if any, fills a builder that is then built.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.ListPlatformApplicationsResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class ListPlatformApplicationsOperationDeserializer : HttpDeserialize<ListPlatformApplicationsResponse> {
    @Suppress("NAME_SHADOWING")
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListPlatformApplicationsResponse {
        if (!response.status.isSuccess()) throwListPlatformApplicationsError(context, response)

        val builder = ListPlatformApplicationsResponse.Builder()
        // A null body from readAll skips parsing and leaves the builder untouched.
        response.body.readAll()?.let { deserializeListPlatformApplicationsOperationBody(builder, it) }

        return builder.build()
    }
}
