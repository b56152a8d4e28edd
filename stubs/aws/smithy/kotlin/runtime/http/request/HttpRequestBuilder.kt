// Stands in for the HTTP runtime that the sources import: the request an operation builds.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.HeadersBuilder
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod

public class UrlBuilder {
    public var path: String = "/"
}

public class HttpRequestBuilder {
    public var method: HttpMethod = HttpMethod.POST
    public var body: HttpBody = HttpBody.Empty
    public val headers: HeadersBuilder = HeadersBuilder()
    public val url: UrlBuilder = UrlBuilder()
}

public fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) {
    url.apply(block)
}
