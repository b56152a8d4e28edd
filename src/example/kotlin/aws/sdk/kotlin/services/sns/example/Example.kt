/*
 * Exercises SnsClient against a local ServiceStandIn seeded with one opted-out number and one
 * platform application. It creates a topic, sets and reads a topic attribute, tags the topic and
 * lists the tags, checks two phone numbers and lists applications. Its last call asks for a topic
 * that was never created, to show a typed exception being caught. The finally block stops the
 * service even if any call throws.
 */
package aws.sdk.kotlin.services.sns.example

import aws.sdk.kotlin.services.sns.SnsClient
import aws.sdk.kotlin.services.sns.model.*
import kotlinx.coroutines.runBlocking
import standin.ServiceStandIn

/**
 * Starts the service stand-in on a free loopback port and runs a few operations against it.
 */
fun main(): Unit = runBlocking {
    val service = ServiceStandIn(
        optedOutNumbers = listOf("+15550100"),
        platformApplications = mapOf("arn:standin:app/GCM/news" to mapOf("Enabled" to "true")),
    ).start(0)
    try {
        // The port comes from the started service, so the client always targets the port that
        // start actually bound.
        val sns = SnsClient("http://127.0.0.1:${service.port}")

        val topicArn = sns.createTopic(CreateTopicRequest { name = "orders" }).topicArn
        println("created topic: $topicArn")

        sns.setTopicAttributes(SetTopicAttributesRequest {
            this.topicArn = topicArn
            attributeName = "DisplayName"
            attributeValue = "Orders"
        })
        println("topic attributes: ${sns.getTopicAttributes(GetTopicAttributesRequest { this.topicArn = topicArn }).attributes}")

        sns.tagResource(TagResourceRequest {
            resourceArn = topicArn
            tags = listOf(Tag { key = "team"; value = "shop" }, Tag { key = "stage"; value = "test" })
        })
        val tags = sns.listTagsForResource(ListTagsForResourceRequest { resourceArn = topicArn }).tags
        println("tags: ${tags?.map { "${it.key}=${it.value}" }}")

        // Only the first number was passed in optedOutNumbers, so the two printed answers show
        // both outcomes.
        for (number in listOf("+15550100", "+15550199")) {
            val optedOut = sns.checkIfPhoneNumberIsOptedOut(CheckIfPhoneNumberIsOptedOutRequest { phoneNumber = number }).isOptedOut
            println("$number opted out: $optedOut")
        }

        val apps = sns.listPlatformApplications(ListPlatformApplicationsRequest {}).platformApplications
        println("platform applications: ${apps?.map { "${it.platformApplicationArn} ${it.attributes}" }}")

        try {
            // Appending -missing gives an ARN that no createTopic call produced.
            sns.getTopicAttributes(GetTopicAttributesRequest { this.topicArn = "$topicArn-missing" })
        } catch (e: NotFoundException) {
            // errorDetails is read with ?., so a null there prints as null rather than failing.
            println("refused: ${e.errorDetails?.code}: ${e.message}")
        }
    } finally {
        service.stop()
    }
}
