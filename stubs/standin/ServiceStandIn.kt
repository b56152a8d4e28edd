// A stand-in for the remote notification service's query API, NOT the real service.
// All state lives in memory; it listens on the loopback address only.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private const val XMLNS = "http://sns.amazonaws.com/doc/2010-03-31/"
/**
 * Every topic ARN is this fixed prefix plus the name, so region and account never vary; in the
 * real service the ARN carries the caller's region and account.
 */
private const val TOPIC_ARN_PREFIX = "arn:standin:sns:local:000000000000:"
private const val MAX_TAGS = 50

public class ServiceStandIn(
    optedOutNumbers: List<String> = emptyList(),
    smsAttributes: Map<String, String> = emptyMap(),
    inSandbox: Boolean = false,
    sandboxNumbers: Map<String, String> = emptyMap(),
    platformApplications: Map<String, Map<String, String>> = emptyMap(),
    endpoints: Map<String, Map<String, String>> = emptyMap(),
    subscriptions: Map<String, Map<String, String>> = emptyMap(),
    private val pageSize: Int = 100,
) {
    private val optedOut: MutableList<String> = optedOutNumbers.toMutableList()
    private val smsAttributes: MutableMap<String, String> = LinkedHashMap(smsAttributes)
    private val inSandbox: Boolean = inSandbox
    private val sandboxNumbers: MutableMap<String, String> = LinkedHashMap(sandboxNumbers)
    private val verified: MutableSet<String> = LinkedHashSet()
    private val applications = copyOf(platformApplications)
    private val endpoints = copyOf(endpoints)
    private val subscriptions = copyOf(subscriptions)
    private val topics = LinkedHashMap<String, MutableMap<String, String>>()
    private val tags = LinkedHashMap<String, MutableList<Pair<String, String>>>()

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** The bound port; only valid after [start]. */
    public val port: Int
        get() = server?.address?.port ?: error("ServiceStandIn is not started")

    public fun start(port: Int = 0): ServiceStandIn {
        check(server == null) { "ServiceStandIn is already started" }
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        // A single thread serves every request, so the plain maps and lists below are never
        // touched concurrently; the real service handles requests in parallel.
        val ex = Executors.newSingleThreadExecutor() // one request at a time
        s.executor = ex
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        executor = ex
        return this
    }

    public fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    private class Fail(val code: String, message: String, val status: String? = null) : Exception(message)

    private class Params(val values: Map<String, String>) {
        fun opt(name: String): String? = values[name]
        fun req(name: String): String =
            values[name]?.takeIf { it.isNotEmpty() } ?: throw Fail("InvalidParameter", "Missing required parameter: $name")

        fun map(name: String): Map<String, String> = pairs("$name.entry", "key", "value").toMap(LinkedHashMap())

        fun list(name: String): List<String> =
            generateSequence(1) { it + 1 }.map { values["$name.member.$it"] }.takeWhile { it != null }.map { it!! }.toList()

        fun tags(name: String): List<Pair<String, String>> = pairs("$name.member", "Key", "Value")

        // Numbered key/value pairs counting from 1; a missing value reads as "".
        private fun pairs(prefix: String, keyName: String, valueName: String): List<Pair<String, String>> =
            generateSequence(1) { it + 1 }.map { values["$prefix.$it.$keyName"]?.to(values["$prefix.$it.$valueName"] ?: "") }
                .takeWhile { it != null }.map { it!! }.toList()
    }

    private fun handle(exchange: HttpExchange) {
        val requestId = UUID.randomUUID().toString()
        var status = 200
        val body = try {
            // Only a POST to the root path is served, and parameters come from the form body
            // alone. The real query API also accepts parameters in the URL query string. No
            // request signature is checked here, whereas the real service rejects unsigned
            // requests.
            if (exchange.requestMethod != "POST" || exchange.requestURI.path != "/") {
                throw Fail("InvalidAction", "Unsupported request: ${exchange.requestMethod} ${exchange.requestURI.path}")
            }
            // Like the service, the body is read as a form only when it is sent as one.
            val form = exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true
            val params = Params(if (form) parseForm(exchange.requestBody.readBytes().toString(Charsets.UTF_8)) else emptyMap())
            val action = params.req("Action")
            val result = dispatch(action, params)
            buildString {
                append("<${action}Response xmlns=\"$XMLNS\">")
                if (result != null) append("<${action}Result>").append(result).append("</${action}Result>")
                append("<ResponseMetadata><RequestId>$requestId</RequestId></ResponseMetadata>")
                append("</${action}Response>")
            }
        } catch (f: Fail) {
            status = if (f.code == "NotFound" || f.code == "ResourceNotFound") 404 else 400
            errorXml(f.code, f.message ?: "", f.status, requestId)
        } catch (e: Exception) {
            status = 500
            errorXml("InternalFailure", e.toString(), null, requestId)
        }
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "text/xml")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun errorXml(code: String, message: String, status: String?, requestId: String): String = buildString {
        append("<ErrorResponse xmlns=\"$XMLNS\"><Error><Type>Sender</Type>")
        append(el("Code", code)).append(el("Message", message))
        if (status != null) append(el("Status", status))
        append("</Error><RequestId>$requestId</RequestId></ErrorResponse>")
    }

    /** Runs one action; returns the inner XML of its Result element, or null when it returns nothing. */
    private fun dispatch(action: String, p: Params): String? = when (action) {
        "CreateTopic" -> {
            val name = p.req("Name")
            val arn = TOPIC_ARN_PREFIX + name
            val newTags = mergedTags(arn, p.tags("Tags"))
            topics.getOrPut(arn) { LinkedHashMap(p.map("Attributes")).apply { put("TopicArn", arn) } }
            tags[arn] = newTags
            el("TopicArn", arn)
        }
        "DeleteTopic" -> {
            val arn = p.req("TopicArn")
            // An unknown topic fails with NotFound here, whereas the real DeleteTopic is
            // idempotent and succeeds for a topic that does not exist.
            topics.remove(arn) ?: throw Fail("NotFound", "Topic does not exist: $arn")
            tags.remove(arn)
            null
        }
        "GetTopicAttributes" -> mapXml("Attributes", topic(p.req("TopicArn")))
        "SetTopicAttributes" -> {
            val attrs = topic(p.req("TopicArn"))
            // Any attribute name is accepted and stored, unlike the real service, which rejects
            // attribute names it does not know with InvalidParameter.
            attrs[p.req("AttributeName")] = p.opt("AttributeValue") ?: ""
            null
        }
        "TagResource" -> {
            val arn = knownResource(p.req("ResourceArn"))
            tags[arn] = mergedTags(arn, p.tags("Tags"))
            null
        }
        "ListTagsForResource" -> {
            val arn = knownResource(p.req("ResourceArn"))
            val members = tags[arn].orEmpty().map { (k, v) -> el("Key", k) + el("Value", v) }
            listXml("Tags", members)
        }
        "CheckIfPhoneNumberIsOptedOut" -> el("isOptedOut", (p.req("phoneNumber") in optedOut).toString())
        "ListPhoneNumbersOptedOut" -> {
            val (items, next) = page(optedOut, p.opt("nextToken"))
            listXml("phoneNumbers", items.map { esc(it) }) + (next?.let { el("nextToken", it) } ?: "")
        }
        "GetSMSAttributes" -> {
            val names = p.list("attributes")
            val picked = if (names.isEmpty()) smsAttributes
            else names.distinct().filter { it in smsAttributes }.associateWith { smsAttributes.getValue(it) }
            mapXml("attributes", picked)
        }
        "GetSMSSandboxAccountStatus" -> el("IsInSandbox", inSandbox.toString())
        "VerifySMSSandboxPhoneNumber" -> {
            val number = p.req("PhoneNumber")
            val otp = p.req("OneTimePassword")
            val expected = sandboxNumbers[number] ?: throw Fail("ResourceNotFound", "Sandbox phone number does not exist: $number")
            if (otp != expected) {
                val state = if (number in verified) "Verified" else "Pending"
                throw Fail("VerificationException", "Invalid one-time password for $number", state)
            }
            verified += number
            null
        }
        "DeleteSMSSandboxPhoneNumber" -> {
            val number = p.req("PhoneNumber")
            sandboxNumbers.remove(number) ?: throw Fail("ResourceNotFound", "Sandbox phone number does not exist: $number")
            verified -= number
            null
        }
        "ListPlatformApplications" -> {
            val (items, next) = page(applications.entries.toList(), p.opt("NextToken"))
            val members = items.map { (arn, attrs) -> el("PlatformApplicationArn", arn) + mapXml("Attributes", attrs) }
            listXml("PlatformApplications", members) + (next?.let { el("NextToken", it) } ?: "")
        }
        "SetPlatformApplicationAttributes" -> {
            val arn = p.req("PlatformApplicationArn")
            val attrs = applications[arn] ?: throw Fail("NotFound", "Platform application does not exist: $arn")
            attrs.putAll(p.map("Attributes"))
            null
        }
        "SetEndpointAttributes" -> {
            val arn = p.req("EndpointArn")
            val attrs = endpoints[arn] ?: throw Fail("NotFound", "Endpoint does not exist: $arn")
            attrs.putAll(p.map("Attributes"))
            null
        }
        "DeleteEndpoint" -> {
            val arn = p.req("EndpointArn")
            // An unknown endpoint fails with NotFound here, whereas the real DeleteEndpoint is
            // idempotent and succeeds.
            endpoints.remove(arn) ?: throw Fail("NotFound", "Endpoint does not exist: $arn")
            tags.remove(arn)
            null
        }
        "GetSubscriptionAttributes" -> {
            val arn = p.req("SubscriptionArn")
            mapXml("Attributes", subscriptions[arn] ?: throw Fail("NotFound", "Subscription does not exist: $arn"))
        }
        else -> throw Fail("InvalidAction", "Unknown action: $action")
    }

    private fun topic(arn: String): MutableMap<String, String> =
        topics[arn] ?: throw Fail("NotFound", "Topic does not exist: $arn")

    private fun knownResource(arn: String): String {
        if (arn in topics || arn in applications || arn in endpoints || arn in subscriptions) return arn
        throw Fail("ResourceNotFound", "Resource does not exist: $arn")
    }

    /** The resource's tags with [added] applied (replacing by key); fails without changing anything if over the limit. */
    private fun mergedTags(arn: String, added: List<Pair<String, String>>): MutableList<Pair<String, String>> {
        val merged = tags[arn].orEmpty().toMutableList()
        for ((key, value) in added) {
            val i = merged.indexOfFirst { it.first == key }
            if (i >= 0) merged[i] = key to value else merged += key to value
        }
        if (merged.size > MAX_TAGS) {
            throw Fail("TagLimitExceeded", "Resource $arn would have ${merged.size} tags, more than $MAX_TAGS")
        }
        return merged
    }

    /** One page of [items] starting at the index in [token]; the second value is the next token, if any remain. */
    private fun <T> page(items: List<T>, token: String?): Pair<List<T>, String?> {
        // Next tokens are plain list indices, where the real service's tokens are opaque strings.
        // For example, with pageSize 100 and 250 items, the pages start at indices 0, 100 and 200,
        // and the tokens are "100" and "200". A token that is not numeric, or not a valid index,
        // fails as InvalidParameter.
        val start = if (token.isNullOrEmpty()) 0 else token.toIntOrNull()?.takeIf { it in items.indices }
            ?: throw Fail("InvalidParameter", "Invalid next token: $token")
        val end = minOf(items.size, start + maxOf(pageSize, 1))
        return items.subList(start, end) to (if (end < items.size) end.toString() else null)
    }
}

private fun copyOf(source: Map<String, Map<String, String>>): MutableMap<String, MutableMap<String, String>> =
    source.entries.associateTo(LinkedHashMap()) { (k, v) -> k to LinkedHashMap(v) }

private fun parseForm(body: String): Map<String, String> =
    body.split('&').filter { it.isNotEmpty() }.associate { pair ->
        val i = pair.indexOf('=')
        val key = if (i < 0) pair else pair.substring(0, i)
        val value = if (i < 0) "" else pair.substring(i + 1)
        URLDecoder.decode(key, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
    }

private fun esc(text: String): String = buildString {
    for (c in text) when (c) {
        '&' -> append("&amp;")
        '<' -> append("&lt;")
        '>' -> append("&gt;")
        '"' -> append("&quot;")
        else -> append(c)
    }
}

private fun el(name: String, text: String): String = "<$name>${esc(text)}</$name>"

private fun listXml(name: String, members: List<String>): String =
    members.joinToString("", "<$name>", "</$name>") { "<member>$it</member>" }

private fun mapXml(name: String, map: Map<String, String>): String =
    map.entries.joinToString("", "<$name>", "</$name>") { (k, v) -> "<entry>${el("key", k)}${el("value", v)}</entry>" }
