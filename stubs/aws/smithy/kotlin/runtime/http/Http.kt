// Stands in for the HTTP runtime that the sources import: method, body, status and headers.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import java.util.TreeMap

/**
 * Only POST exists in this stub; the runtime's HttpMethod also has GET, PUT, DELETE and others.
 */
public enum class HttpMethod { POST }

public abstract class HttpBody {
    public object Empty : HttpBody()
}

/**
 * The whole body, or null when there is none.
 */
public suspend fun HttpBody.readAll(): ByteArray? = (this as? ByteArrayContent)?.bytes

public class HttpStatusCode(public val value: Int)

public fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

public class HeadersBuilder {
    private val values = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
    public val entries: Map<String, String> get() = values

    public fun setMissing(name: String, value: String) {
        values.putIfAbsent(name, value)
    }
}
