// Stands in for the service runtime that the sources import: the base of every service exception,
// carrying the error metadata of the response that raised it.
package aws.sdk.kotlin.runtime

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public open class AwsServiceException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
    public var errorDetails: ErrorDetails? = null
    public var response: HttpResponse? = null
}
