/*
 * Runs SnsClient calls end to end against a local ServiceStandIn. Each test starts a service on a
 * port, points a client at it, runs a suspending block and stops the service afterwards, even when
 * the block fails. Small extension helpers create topics and read back attributes and tags. The
 * tests cover round trips, paging by token, replace and merge rules, and how refused calls surface
 * as typed exceptions carrying the service's code, message and status.
 */
package aws.sdk.kotlin.services.sns

import aws.sdk.kotlin.services.sns.model.*
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import standin.ServiceStandIn

class SnsClientTest {
    private val app1 = "arn:app/GCM/one"
    private val app2 = "arn:app/APNS/two"
    private val endpoint = "arn:endpoint/GCM/one/e1"
    private val subscription = "arn:sub/orders/s1"

    /**
     * The service is started with port 0 and the client URL uses the port the service reports
     * back; finally stops it even when an assertion fails.
     */
    private fun run(service: ServiceStandIn = ServiceStandIn(), block: suspend (SnsClient) -> Unit) {
        service.start(0)
        try {
            runBlocking { block(SnsClient("http://127.0.0.1:${service.port}")) }
        } finally {
            service.stop()
        }
    }

    /**
     * Returns the new topic's ARN, failing with a null-pointer error if the response carries none.
     */
    private suspend fun SnsClient.topic(name: String, tags: List<Tag>? = null) =
        createTopic(CreateTopicRequest { this.name = name; this.tags = tags }).topicArn!!

    private suspend fun SnsClient.attributes(arn: String) =
        getTopicAttributes(GetTopicAttributesRequest { topicArn = arn }).attributes!!

    /**
     * Tags become key-value pairs so lists can be compared in order.
     */
    private suspend fun SnsClient.tags(arn: String) =
        listTagsForResource(ListTagsForResourceRequest { resourceArn = arn }).tags!!.map { it.key to it.value }

    @Test
    fun `createTopic gives the same topic for the same name`() = run { sns ->
        val arn = sns.topic("orders")
        assertTrue(arn.endsWith(":orders"))
        // Creating with the same name again returns the same ARN, while a different name gives a
        // different one.
        assertEquals(arn, sns.topic("orders"))
        assertNotEquals(arn, sns.topic("invoices"))
    }

    @Test
    fun `deleteTopic removes the topic`() = run { sns ->
        val arn = sns.topic("orders")
        sns.deleteTopic(DeleteTopicRequest { topicArn = arn })
        // assertThrows takes a plain lambda, so the suspending call is wrapped in runBlocking.
        assertThrows<NotFoundException> { runBlocking { sns.attributes(arn) } }
    }

    @Test
    fun `getTopicAttributes returns the attributes given at creation`() = run { sns ->
        val arn = sns.createTopic(CreateTopicRequest { name = "orders"; attributes = mapOf("DisplayName" to "Orders & more") }).topicArn!!
        // The returned map holds the given DisplayName plus the topic's own TopicArn; the
        // ampersand in the value has to survive the request and response encoding.
        assertEquals(mapOf("DisplayName" to "Orders & more", "TopicArn" to arn), sns.attributes(arn))
    }

    @Test
    fun `setTopicAttributes changes one attribute`() = run { sns ->
        val arn = sns.topic("orders")
        sns.setTopicAttributes(SetTopicAttributesRequest { topicArn = arn; attributeName = "Policy"; attributeValue = "{\"a\": 1}" })
        assertEquals("{\"a\": 1}", sns.attributes(arn)["Policy"])
    }

    @Test
    fun `tagResource adds tags and replaces them by key`() = run { sns ->
        val arn = sns.topic("orders", listOf(Tag { key = "team"; value = "shop" }))
        sns.tagResource(TagResourceRequest { resourceArn = arn; tags = listOf(Tag { key = "team"; value = "ops" }, Tag { key = "env"; value = "test" }) })
        // The team tag keeps its first position with the new value, and the new env tag is added
        // after it.
        assertEquals(listOf("team" to "ops", "env" to "test"), sns.tags(arn))
    }

    @Test
    fun `listTagsForResource lists the tags of a resource`() = run(ServiceStandIn(subscriptions = mapOf(subscription to emptyMap()))) { sns ->
        sns.tagResource(TagResourceRequest { resourceArn = subscription; tags = listOf(Tag { key = "a"; value = "1" }, Tag { key = "b"; value = "2" }) })
        assertEquals(listOf("a" to "1", "b" to "2"), sns.tags(subscription))
    }

    @Test
    fun `checkIfPhoneNumberIsOptedOut tells opted-out numbers apart`() = run(ServiceStandIn(optedOutNumbers = listOf("+15550100"))) { sns ->
        assertTrue(sns.checkIfPhoneNumberIsOptedOut(CheckIfPhoneNumberIsOptedOutRequest { phoneNumber = "+15550100" }).isOptedOut)
        assertFalse(sns.checkIfPhoneNumberIsOptedOut(CheckIfPhoneNumberIsOptedOutRequest { phoneNumber = "+15550199" }).isOptedOut)
    }

    @Test
    fun `listPhoneNumbersOptedOut pages with its token`() = run(ServiceStandIn(optedOutNumbers = listOf("+1", "+2", "+3"), pageSize = 2)) { sns ->
        val first = sns.listPhoneNumbersOptedOut(ListPhoneNumbersOptedOutRequest {})
        assertEquals(listOf("+1", "+2"), first.phoneNumbers)
        val second = sns.listPhoneNumbersOptedOut(ListPhoneNumbersOptedOutRequest { nextToken = first.nextToken })
        assertEquals(listOf("+3"), second.phoneNumbers)
        assertNull(second.nextToken)
    }

    @Test
    fun `getSmsAttributes returns the named attributes`() = run(ServiceStandIn(smsAttributes = mapOf("DefaultSMSType" to "Promotional", "MonthlySpendLimit" to "5", "UsageReportS3Bucket" to "b"))) { sns ->
        val named = sns.getSmsAttributes(GetSmsAttributesRequest { attributes = listOf("DefaultSMSType", "MonthlySpendLimit") }).attributes
        assertEquals(mapOf("DefaultSMSType" to "Promotional", "MonthlySpendLimit" to "5"), named)
    }

    @Test
    fun `getSmsSandboxAccountStatus reports the sandbox`() = run(ServiceStandIn(inSandbox = true)) { sns ->
        assertTrue(sns.getSmsSandboxAccountStatus(GetSmsSandboxAccountStatusRequest {}).inSandbox)
    }

    @Test
    fun `verifySmsSandboxPhoneNumber verifies the number with its password`() = run(ServiceStandIn(sandboxNumbers = mapOf("+15550123" to "4321"))) { sns ->
        sns.verifySmsSandboxPhoneNumber(VerifySmsSandboxPhoneNumberRequest { phoneNumber = "+15550123"; oneTimePassword = "4321" })
        // A second call with the wrong password raises VerificationException, and its status still
        // reports Verified.
        val again = assertThrows<VerificationException> {
            runBlocking { sns.verifySmsSandboxPhoneNumber(VerifySmsSandboxPhoneNumberRequest { phoneNumber = "+15550123"; oneTimePassword = "0000" }) }
        }
        assertEquals("Verified", again.status)
    }

    @Test
    fun `deleteSmsSandboxPhoneNumber removes the number`() = run(ServiceStandIn(sandboxNumbers = mapOf("+15550123" to "4321"))) { sns ->
        val delete = DeleteSmsSandboxPhoneNumberRequest { phoneNumber = "+15550123" }
        sns.deleteSmsSandboxPhoneNumber(delete)
        // Deleting the same number a second time raises ResourceNotFoundException.
        assertThrows<ResourceNotFoundException> { runBlocking { sns.deleteSmsSandboxPhoneNumber(delete) } }
    }

    /**
     * Pages of one entry make each listPlatformApplications call return a single application.
     * JUnit builds a new test instance for each test method by default, so each test that uses
     * apps gets its own fresh service.
     */
    private val apps = ServiceStandIn(platformApplications = mapOf(app1 to mapOf("Enabled" to "true"), app2 to mapOf("Enabled" to "false")), pageSize = 1)

    @Test
    fun `listPlatformApplications pages with its token`() = run(apps) { sns ->
        val first = sns.listPlatformApplications(ListPlatformApplicationsRequest {})
        assertEquals(listOf(app1 to mapOf("Enabled" to "true")), first.platformApplications!!.map { it.platformApplicationArn to it.attributes })
        val second = sns.listPlatformApplications(ListPlatformApplicationsRequest { nextToken = first.nextToken })
        assertEquals(listOf(app2), second.platformApplications!!.map { it.platformApplicationArn })
        assertNull(second.nextToken)
    }

    @Test
    fun `setPlatformApplicationAttributes merges the attributes`() = run(apps) { sns ->
        sns.setPlatformApplicationAttributes(SetPlatformApplicationAttributesRequest { platformApplicationArn = app1; attributes = mapOf("Enabled" to "false", "EventEndpointCreated" to "arn:t") })
        // single() relies on the page size of one; app1 comes first, so this is the application
        // that was just updated.
        val first = sns.listPlatformApplications(ListPlatformApplicationsRequest {}).platformApplications!!.single()
        // Both keys are written: Enabled is replaced and EventEndpointCreated is added.
        assertEquals(mapOf("Enabled" to "false", "EventEndpointCreated" to "arn:t"), first.attributes)
    }

    @Test
    fun `setEndpointAttributes accepts a known endpoint only`() = run(ServiceStandIn(endpoints = mapOf(endpoint to emptyMap()))) { sns ->
        sns.setEndpointAttributes(SetEndpointAttributesRequest { endpointArn = endpoint; attributes = mapOf("Enabled" to "false") })
        assertThrows<NotFoundException> {
            // The ARN with -x appended was never seeded, so the service answers NotFound.
            runBlocking { sns.setEndpointAttributes(SetEndpointAttributesRequest { endpointArn = "$endpoint-x"; attributes = mapOf("Enabled" to "true") }) }
        }
    }

    @Test
    fun `deleteEndpoint removes the endpoint`() = run(ServiceStandIn(endpoints = mapOf(endpoint to emptyMap()))) { sns ->
        sns.deleteEndpoint(DeleteEndpointRequest { endpointArn = endpoint })
        // After deleteEndpoint, setting attributes on the same ARN must fail.
        assertThrows<NotFoundException> {
            runBlocking { sns.setEndpointAttributes(SetEndpointAttributesRequest { endpointArn = endpoint; attributes = mapOf("Enabled" to "true") }) }
        }
    }

    @Test
    fun `getSubscriptionAttributes returns the subscription's attributes`() = run(ServiceStandIn(subscriptions = mapOf(subscription to mapOf("Protocol" to "sqs", "RawMessageDelivery" to "true")))) { sns ->
        val attributes = sns.getSubscriptionAttributes(GetSubscriptionAttributesRequest { subscriptionArn = subscription }).attributes
        assertEquals(mapOf("Protocol" to "sqs", "RawMessageDelivery" to "true"), attributes)
    }

    @Test
    fun `refused calls reach the caller as typed exceptions with the service's code and message`() = run { sns ->
        val missing = assertThrows<InvalidParameterException> { runBlocking { sns.createTopic(CreateTopicRequest {}) } }
        assertEquals("InvalidParameter", missing.errorDetails?.code)
        assertEquals("Missing required parameter: Name", missing.message)

        val arn = sns.topic("orders")
        // The test sends 51 tags in one call and expects the call to be refused with
        // TagLimitExceededException.
        val many = (1..51).map { n -> Tag { key = "k$n"; value = "v" } }
        val limit = assertThrows<TagLimitExceededException> { runBlocking { sns.tagResource(TagResourceRequest { resourceArn = arn; tags = many }) } }
        assertEquals("TagLimitExceeded", limit.errorDetails?.code)
        assertTrue(limit.message!!.contains(arn))

        // Listing tags of an unknown ARN raises ResourceNotFoundException, whose message contains
        // the ARN and whose raw HTTP status is 404.
        val unknown = assertThrows<ResourceNotFoundException> { runBlocking { sns.tags("$arn-x") } }
        assertEquals("Resource does not exist: $arn-x", unknown.message)
        assertEquals(404, unknown.response?.status?.value)
    }
}
