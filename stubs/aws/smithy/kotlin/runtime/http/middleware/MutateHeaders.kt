// Stands in for the HTTP runtime that the sources import: header changes applied to one request.
package aws.smithy.kotlin.runtime.http.middleware

import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder

public class MutateHeaders(private val request: HttpRequestBuilder) {
    public fun setIfMissing(name: String, value: String) {
        request.headers.setMissing(name, value)
    }
}
