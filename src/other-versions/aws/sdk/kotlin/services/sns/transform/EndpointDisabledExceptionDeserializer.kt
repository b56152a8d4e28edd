/*
 * Builds an EndpointDisabledException from an HTTP response by reading the whole body and handing
 * the bytes to deserializeEndpointDisabledExceptionError, which fills the builder before build is
 * called.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.EndpointDisabledException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class EndpointDisabledExceptionDeserializer : HttpDeserialize<EndpointDisabledException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): EndpointDisabledException {
        val builder = EndpointDisabledException.Builder()
        // When readAll yields null, no parsing runs and the exception is built with its message
        // unset.
        response.body.readAll()?.let { payload ->
            deserializeEndpointDisabledExceptionError(builder, payload)
        }

        return builder.build()
    }
}
