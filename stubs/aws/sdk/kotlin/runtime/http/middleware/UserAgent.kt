// Stands in for the service runtime that the sources import: what a request's User-Agent is made of.
package aws.sdk.kotlin.runtime.http.middleware

import aws.sdk.kotlin.runtime.http.ApiMetadata

public object UserAgent {
    public class Config {
        public var staticMetadata: ApiMetadata? = null
    }
}
