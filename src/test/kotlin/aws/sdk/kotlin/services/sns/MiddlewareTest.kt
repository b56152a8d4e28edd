/*
 * Checks three registration helpers against bare request builders and a UserAgent config. The
 * content-type helpers must add the form-url type to a request that has none and leave a type that
 * is already set unchanged. The user-agent helper must install the shared metadata object, whose
 * service id matches the client's.
 */
package aws.sdk.kotlin.services.sns

import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class MiddlewareTest {
    @Test
    fun `content type is filled only when missing and the user agent takes the static metadata`() {
        val bare = HttpRequestBuilder()
        RegisterListTagsForResourceContentType(MutateHeaders(bare))
        assertEquals("application/x-www-form-urlencoded", bare.headers.entries["content-type"])

        // The header is set beforehand so the helper below must leave text/plain unchanged.
        val set = HttpRequestBuilder().apply { headers.setMissing("Content-Type", "text/plain") }
        RegisterVerifySmsSandboxPhoneNumberContentType(MutateHeaders(set))
        assertEquals("text/plain", set.headers.entries["Content-Type"])

        val config = UserAgent.Config()
        RegisterListPlatformApplicationsUserAgent(config)
        assertSame(awsUserAgentMetadata, config.staticMetadata)
        assertEquals(SnsClient.ServiceId, config.staticMetadata?.serviceId)
    }
}
