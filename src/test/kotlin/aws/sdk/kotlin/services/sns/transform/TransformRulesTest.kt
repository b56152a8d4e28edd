/*
 * Checks the query-protocol transforms on in-memory bytes, with no network. Success bodies are
 * wrapped in the response envelope by wrap and passed to the body deserializers. Error bodies come
 * from errorBody and reach the operation deserializers as 400 responses. Requests go through the
 * body serializers and are compared as decoded form strings. The last test covers the model types'
 * equality, hashing, copy and toString. Every call shares one ExecutionContext, and the suspend
 * deserializers are driven by runBlocking.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.*
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.DeserializationException
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class TransformRulesTest {
    /**
     * One context shared by every serializer and deserializer call; no test puts anything in it.
     */
    private val context = ExecutionContext()

    /**
     * Gives a success body the full envelope the service sends: the result XML inside the op's
     * Result element, inside its namespaced Response element, followed by ResponseMetadata. Each
     * body deserializer therefore gets the envelope rather than the bare result.
     */
    private fun wrap(op: String, result: String) =
        "<${op}Response xmlns=\"http://sns.amazonaws.com/doc/2010-03-31/\"><${op}Result>$result</${op}Result>" +
            "<ResponseMetadata><RequestId>r1</RequestId></ResponseMetadata></${op}Response>"

    @Test
    fun `success bodies fill lists, maps and booleans, skipping unknown elements and empty members`() {
        val list = ListPhoneNumbersOptedOutResponse.Builder()
        // The unknown Extra element must be skipped. The empty member has no child nodes, so it is
        // expected to be dropped, leaving only +1 and +2.
        val listBody = "<Extra><a>1</a></Extra><phoneNumbers><member>+1</member><member/><member>+2</member></phoneNumbers><nextToken>t2</nextToken>"
        deserializeListPhoneNumbersOptedOutOperationBody(list, wrap("ListPhoneNumbersOptedOut", listBody).encodeToByteArray())
        assertEquals(listOf("+1", "+2"), list.build().phoneNumbers)
        assertEquals("t2", list.build().nextToken)

        val map = GetSubscriptionAttributesResponse.Builder()
        // The second entry has a key but no value element, so it is expected to be dropped,
        // leaving only Owner.
        val mapBody = "<Attributes><entry><key>Owner</key><value>me</value></entry><entry><key>Gone</key></entry></Attributes>"
        deserializeGetSubscriptionAttributesOperationBody(map, wrap("GetSubscriptionAttributes", mapBody).encodeToByteArray())
        assertEquals(mapOf("Owner" to "me"), map.build().attributes)

        val flag = CheckIfPhoneNumberIsOptedOutResponse.Builder()
        // The boolean is read from the element text, so the builder is expected to hold true, not
        // the string.
        deserializeCheckIfPhoneNumberIsOptedOutOperationBody(flag, wrap("CheckIfPhoneNumberIsOptedOut", "<isOptedOut>true</isOptedOut>").encodeToByteArray())
        assertTrue(flag.build().isOptedOut)
    }

    @Test
    fun `a body that does not start with the result element is rejected`() {
        // The envelope holds only ResponseMetadata, with no GetTopicAttributesResult element, so
        // the deserializer must throw rather than return empty attributes.
        val body = "<GetTopicAttributesResponse><ResponseMetadata><RequestId>r</RequestId></ResponseMetadata></GetTopicAttributesResponse>"
        assertThrows<DeserializationException> {
            deserializeGetTopicAttributesOperationBody(GetTopicAttributesResponse.Builder(), body.encodeToByteArray())
        }
    }

    /**
     * A 400 response with empty headers whose body is the given text as bytes, or HttpBody.Empty
     * when body is null.
     */
    private fun errorResponse(body: String?) =
        HttpResponse(HttpStatusCode(400), emptyMap(), body?.let { ByteArrayContent(it.encodeToByteArray()) } ?: HttpBody.Empty)

    /**
     * An error envelope with RequestId outside the Error element; extra is spliced into Error so a
     * test can add a modelled member such as Status.
     */
    private fun errorBody(code: String, extra: String = "") =
        "<ErrorResponse><Error><Type>Sender</Type><Code>$code</Code><Message>said $code</Message>$extra</Error><RequestId>req-9</RequestId></ErrorResponse>"

    @Test
    fun `error bodies map to typed exceptions, SnsException, or a parse failure`() = runBlocking {
        // assertThrows takes a plain lambda, which cannot call the suspend deserialize, hence the
        // inner runBlocking.
        val typed = assertThrows<VerificationException> {
            runBlocking { VerifySMSSandboxPhoneNumberOperationDeserializer().deserialize(context, errorResponse(errorBody("VerificationException", "<Status>Pending</Status>"))) }
        }
        assertEquals("said VerificationException", typed.message)
        // Status comes only from the extra element, so this shows that members beyond Code and
        // Message reach the typed exception.
        assertEquals("Pending", typed.status)
        // The parsed code and request id, and the 400 response itself, must also be attached to
        // the exception.
        assertEquals("VerificationException", typed.errorDetails?.code)
        assertEquals("req-9", typed.errorDetails?.requestId)
        assertEquals(400, typed.response?.status?.value)

        // A code with no matching typed exception is expected to surface as the base SnsException,
        // keeping the error's message.
        val unknown = assertThrows<SnsException> {
            runBlocking { DeleteEndpointOperationDeserializer().deserialize(context, errorResponse(errorBody("NotFound"))) }
        }
        // assertThrows also passes for subclasses, so the exact class is compared here.
        assertEquals(SnsException::class, unknown::class)
        assertEquals("said NotFound", unknown.message)

        // Three bodies that yield no error details: no body at all, XML that is not well formed,
        // and a root with no Error child. Each must become an SnsException with the fixed
        // parse-failure message and null errorDetails.
        for (body in listOf(null, "<ErrorResponse><oops>", "<Other/>")) {
            val failed = assertThrows<SnsException> {
                runBlocking { TagResourceOperationDeserializer().deserialize(context, errorResponse(body)) }
            }
            assertEquals("Failed to parse response as 'awsQuery' error", failed.message)
            assertNull(failed.errorDetails)
        }
    }

    @Test
    fun `request bodies encode maps, string lists and tag lists`() {
        val topic = CreateTopicRequest {
            // The space and the ampersand in this value must come out as + and %26.
            attributes = mapOf("DisplayName" to "a b&c")
            name = "t"
            // k=1 checks that an equals sign inside a key is encoded as %3D, and ü checks UTF-8
            // encoding to %C3%BC.
            tags = listOf(Tag { key = "k=1"; value = "v" }, Tag { key = "k2"; value = "ü" })
        }
        assertEquals(
            "Action=CreateTopic&Version=2010-03-31&Attributes.entry.1.key=DisplayName&Attributes.entry.1.value=a+b%26c&Name=t" +
                "&Tags.member.1.Key=k%3D1&Tags.member.1.Value=v&Tags.member.2.Key=k2&Tags.member.2.Value=%C3%BC",
            serializeCreateTopicOperationBody(context, topic).decodeToString(),
        )
        // The slash must be encoded as %2F. The list goes under lower-case attributes, and the
        // Action is GetSMSAttributes even though the request class is spelt Sms.
        val sms = GetSmsAttributesRequest { attributes = listOf("DefaultSMSType", "x/y") }
        assertEquals(
            "Action=GetSMSAttributes&Version=2010-03-31&attributes.member.1=DefaultSMSType&attributes.member.2=x%2Fy",
            serializeGetSMSAttributesOperationBody(context, sms).decodeToString(),
        )
    }

    @Test
    fun `publish values are built, copied with one change and compared`() {
        val request = PublishRequest {
            message = "hi"
            topicArn = "arn:t"
            messageAttributes = mapOf("bin" to MessageAttributeValue { dataType = "Binary"; binaryValue = byteArrayOf(1, 2) })
        }
        val same = PublishRequest {
            message = "hi"
            topicArn = "arn:t"
            messageAttributes = mapOf("bin" to MessageAttributeValue { dataType = "Binary"; binaryValue = byteArrayOf(1, 2) })
        }
        // Each request holds its own ByteArray with equal contents, so equality and hashCode must
        // compare binary values by content, not by reference.
        assertEquals(request, same)
        assertEquals(request.hashCode(), same.hashCode())
        // Only subject changes; the messageAttributes of the copy must still equal the original's.
        val changed = request.copy { subject = "s" }
        assertNotEquals(request, changed)
        assertEquals("s", changed.subject)
        assertEquals(request.messageAttributes, changed.messageAttributes)

        val batch = PublishBatchResponse {
            failed = listOf(BatchResultErrorEntry { id = "1"; code = "Bad"; senderFault = true })
            successful = listOf(PublishBatchResultEntry { id = "2"; messageId = "m" })
        }
        assertEquals(batch, batch.copy())
        // The entries differ only in senderFault, which is unset in the copy, so the nested
        // entries' equality must include that flag.
        assertNotEquals(batch, batch.copy { failed = listOf(BatchResultErrorEntry { id = "1"; code = "Bad" }) })
        // toString is expected to list an entry's fields alphabetically and print unset ones as
        // null.
        assertTrue(batch.toString().contains("BatchResultErrorEntry(code=Bad,id=1,message=null,senderFault=true)"))
    }
}
