// Stands in for the HTTP runtime that the sources import: a response as the engine received it.
package aws.smithy.kotlin.runtime.http.response

import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpStatusCode

public class HttpResponse(
    public val status: HttpStatusCode,
    public val headers: Map<String, List<String>>,
    public val body: HttpBody,
)
