/*
 * Turns each typed request into one HTTP exchange and turns the reply back into a typed result.
 * Every public operation is a single call to execute, passing that operation's serializer and
 * deserializer. execute serializes the input and applies optional header hooks, which only four
 * list and verify operations pass. It then sends the request through the one JdkHttpEngine owned
 * by this client and deserializes the reply using the same ExecutionContext.
 */
package aws.sdk.kotlin.services.sns

import aws.sdk.kotlin.runtime.http.ApiMetadata
import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.sdk.kotlin.services.sns.model.*
import aws.sdk.kotlin.services.sns.transform.*
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.engine.JdkHttpEngine
import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize

/**
 * Pairs ServiceId with SdkVersion at top level; both are companion constants, so no client
 * instance is needed to build it.
 */
internal val awsUserAgentMetadata: ApiMetadata = ApiMetadata(SnsClient.ServiceId, SnsClient.SdkVersion)

/**
 * Runs the service's operations against [endpointUrl], for example `http://127.0.0.1:8080`.
 * A failed operation throws [SnsException], or the typed exception of its error code.
 */
public class SnsClient(private val endpointUrl: String) {
    // Created once per client and shared by every operation call, while each call still gets its
    // own ExecutionContext.
    private val engine = JdkHttpEngine()

    // Being const, both values are fixed at compile time and can be read without a client, as
    // awsUserAgentMetadata does.
    public companion object {
        public const val ServiceId: String = "SNS"
        public const val SdkVersion: String = "0.1.0"
    }

    // Each operation creates new serializer and deserializer objects per call, so they keep
    // nothing between calls.
    public suspend fun checkIfPhoneNumberIsOptedOut(input: CheckIfPhoneNumberIsOptedOutRequest): CheckIfPhoneNumberIsOptedOutResponse =
        execute(input, CheckIfPhoneNumberIsOptedOutOperationSerializer(), CheckIfPhoneNumberIsOptedOutOperationDeserializer())

    public suspend fun createTopic(input: CreateTopicRequest): CreateTopicResponse =
        execute(input, CreateTopicOperationSerializer(), CreateTopicOperationDeserializer())

    public suspend fun deleteEndpoint(input: DeleteEndpointRequest): DeleteEndpointResponse =
        execute(input, DeleteEndpointOperationSerializer(), DeleteEndpointOperationDeserializer())

    public suspend fun deleteSmsSandboxPhoneNumber(input: DeleteSmsSandboxPhoneNumberRequest): DeleteSmsSandboxPhoneNumberResponse =
        execute(input, DeleteSMSSandboxPhoneNumberOperationSerializer(), DeleteSMSSandboxPhoneNumberOperationDeserializer())

    public suspend fun deleteTopic(input: DeleteTopicRequest): DeleteTopicResponse =
        execute(input, DeleteTopicOperationSerializer(), DeleteTopicOperationDeserializer())

    public suspend fun getSmsAttributes(input: GetSmsAttributesRequest): GetSmsAttributesResponse =
        execute(input, GetSMSAttributesOperationSerializer(), GetSMSAttributesOperationDeserializer())

    public suspend fun getSmsSandboxAccountStatus(input: GetSmsSandboxAccountStatusRequest): GetSmsSandboxAccountStatusResponse =
        execute(input, GetSMSSandboxAccountStatusOperationSerializer(), GetSMSSandboxAccountStatusOperationDeserializer())

    public suspend fun getSubscriptionAttributes(input: GetSubscriptionAttributesRequest): GetSubscriptionAttributesResponse =
        execute(input, GetSubscriptionAttributesOperationSerializer(), GetSubscriptionAttributesOperationDeserializer())

    public suspend fun getTopicAttributes(input: GetTopicAttributesRequest): GetTopicAttributesResponse =
        execute(input, GetTopicAttributesOperationSerializer(), GetTopicAttributesOperationDeserializer())

    // Unlike most operations, this one passes both hooks, so its request gets the header edits of
    // RegisterListPhoneNumbersOptedOutContentType and the User-Agent step in execute.
    public suspend fun listPhoneNumbersOptedOut(input: ListPhoneNumbersOptedOutRequest): ListPhoneNumbersOptedOutResponse =
        execute(
            input, ListPhoneNumbersOptedOutOperationSerializer(), ListPhoneNumbersOptedOutOperationDeserializer(),
            RegisterListPhoneNumbersOptedOutContentType, RegisterListPhoneNumbersOptedOutUserAgent,
        )

    // Passes both header hooks, like listPhoneNumbersOptedOut, so its request goes through both
    // optional steps in execute.
    public suspend fun listPlatformApplications(input: ListPlatformApplicationsRequest): ListPlatformApplicationsResponse =
        execute(
            input, ListPlatformApplicationsOperationSerializer(), ListPlatformApplicationsOperationDeserializer(),
            RegisterListPlatformApplicationsContentType, RegisterListPlatformApplicationsUserAgent,
        )

    // Also passes both hooks; tagResource and the other non-list calls pass neither and skip both
    // steps.
    public suspend fun listTagsForResource(input: ListTagsForResourceRequest): ListTagsForResourceResponse =
        execute(
            input, ListTagsForResourceOperationSerializer(), ListTagsForResourceOperationDeserializer(),
            RegisterListTagsForResourceContentType, RegisterListTagsForResourceUserAgent,
        )

    public suspend fun setEndpointAttributes(input: SetEndpointAttributesRequest): SetEndpointAttributesResponse =
        execute(input, SetEndpointAttributesOperationSerializer(), SetEndpointAttributesOperationDeserializer())

    public suspend fun setPlatformApplicationAttributes(input: SetPlatformApplicationAttributesRequest): SetPlatformApplicationAttributesResponse =
        execute(input, SetPlatformApplicationAttributesOperationSerializer(), SetPlatformApplicationAttributesOperationDeserializer())

    public suspend fun setTopicAttributes(input: SetTopicAttributesRequest): SetTopicAttributesResponse =
        execute(input, SetTopicAttributesOperationSerializer(), SetTopicAttributesOperationDeserializer())

    public suspend fun tagResource(input: TagResourceRequest): TagResourceResponse =
        execute(input, TagResourceOperationSerializer(), TagResourceOperationDeserializer())

    // The only non-list operation that passes both header hooks.
    public suspend fun verifySmsSandboxPhoneNumber(input: VerifySmsSandboxPhoneNumberRequest): VerifySmsSandboxPhoneNumberResponse =
        execute(
            input, VerifySMSSandboxPhoneNumberOperationSerializer(), VerifySMSSandboxPhoneNumberOperationDeserializer(),
            RegisterVerifySmsSandboxPhoneNumberContentType, RegisterVerifySmsSandboxPhoneNumberUserAgent,
        )

    // serializer -> the operation's own middleware -> engine -> deserializer
    private suspend fun <I, O> execute(
        input: I,
        serializer: HttpSerialize<I>,
        deserializer: HttpDeserialize<O>,
        mutateHeaders: ((MutateHeaders) -> Unit)? = null,
        userAgent: ((UserAgent.Config) -> Unit)? = null,
    ): O {
        // A fresh context per call is handed to both the serializer and the deserializer, so
        // anything one stores in it the other can read.
        val context = ExecutionContext()
        val request = serializer.serialize(context, input)
        // Runs after serialization because the hook edits the already built request; operations
        // that pass no hook skip it.
        mutateHeaders?.invoke(MutateHeaders(request))
        // The hook fills a new UserAgent.Config. A header is written only when its staticMetadata
        // is non-null; for example, serviceId SNS and version 0.1.0 give SNS/0.1.0.
        userAgent?.let { UserAgent.Config().apply(it).staticMetadata }?.let {
            // setMissing keeps any User-Agent already placed by the serializer or the header hook.
            request.headers.setMissing("User-Agent", "${it.serviceId}/${it.version}")
        }
        // The request always goes to the fixed endpointUrl, and nothing here catches errors, so
        // any failure in the round trip or in deserialization reaches the caller.
        return deserializer.deserialize(context, engine.roundTrip(endpointUrl, request))
    }
}
