/*
 * Turns the HTTP response of the ListPhoneNumbersOptedOut operation into either a
 * ListPhoneNumbersOptedOutResponse or a thrown SnsException. The deserializer class checks the
 * status first. A failing status goes to throwListPhoneNumbersOptedOutError, which parses the XML
 * error body and picks an exception by its error code. A successful body goes to
 * deserializeListPhoneNumbersOptedOutOperationBody, which fills a response builder. The private
 * descriptors describe an outer response element that wraps a result element, whose fields are the
 * next-page token and the list of phone numbers.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.sns.model.ListPhoneNumbersOptedOutResponse
import aws.sdk.kotlin.services.sns.model.SnsException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlDeserializer
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal class ListPhoneNumbersOptedOutOperationDeserializer : HttpDeserialize<ListPhoneNumbersOptedOutResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListPhoneNumbersOptedOutResponse {
        // The error function returns Nothing, so on failure control never reaches the builder
        // below.
        if (!response.status.isSuccess()) {
            throwListPhoneNumbersOptedOutError(context, response)
        }
        val builder = ListPhoneNumbersOptedOutResponse.Builder()
        // If readAll gives null, nothing is set on the builder and the response is built from its
        // defaults.
        response.body.readAll()?.let { deserializeListPhoneNumbersOptedOutOperationBody(builder, it) }
        return builder.build()
    }
}

/**
 * Its index is compared in the body function to confirm that the result element is the first thing
 * inside the outer response element.
 */
private val ListPhoneNumbersOptedOutDeserializerResultDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("ListPhoneNumbersOptedOutResult"))

private val ListPhoneNumbersOptedOutDeserializerXmlDescriptor = SdkObjectDescriptor.build {
    trait(XmlSerialName("ListPhoneNumbersOptedOutResponse"))
    field(ListPhoneNumbersOptedOutDeserializerResultDescriptor)
}

private val NextTokenDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("nextToken"))
private val PhoneNumbersDescriptor = SdkFieldDescriptor(SerialKind.List, XmlSerialName("phoneNumbers"))

private val ListPhoneNumbersOptedOutResponseXmlDescriptor = SdkObjectDescriptor.build {
    trait(XmlNamespace("http://sns.amazonaws.com/doc/2010-03-31/"))
    trait(XmlSerialName("ListPhoneNumbersOptedOutResult"))

    /* The `NextToken` string is used when calling `ListPhoneNumbersOptedOut` action to retrieve
the next page of opted out numbers. */
    field(NextTokenDescriptor)
    field(PhoneNumbersDescriptor)
}

internal suspend fun throwListPhoneNumbersOptedOutError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body is read once, then attached again with withPayload so that the per-code exception
    // deserializers and the metadata setter can still read the payload.
    val payloadData = response.body.readAll()
    val wrappedResponse = response.withPayload(payloadData)

    val errorDetails = try {
        // An empty body is turned into an exception here so the catch below reports it as a parse
        // failure, like malformed XML.
        val payload = payloadData ?: error("unable to parse error from empty response")
        parseRestXmlErrorResponse(payload)
    } catch (ex: Exception) {
        // Error details are passed as null because parsing produced none.
        throw SnsException("Failed to parse response as 'awsQuery' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // The four known codes map to typed exceptions. Any other code, for example "Foo", yields a
    // plain SnsException that carries only the parsed message.
    val exception: SnsException = when (errorDetails.code) {
        "InternalError" -> InternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "AuthorizationError" -> AuthorizationErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidParameter" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "Throttled" -> ThrottledExceptionDeserializer().deserialize(context, wrappedResponse)

        else -> SnsException(errorDetails.message)
    }
    // Metadata is attached on both the typed and the generic paths before the throw.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeListPhoneNumbersOptedOutOperationBody(builder: ListPhoneNumbersOptedOutResponse.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)

    val container = deserializer.deserializeStruct(ListPhoneNumbersOptedOutDeserializerXmlDescriptor)
    // If the first field inside the outer element is anything other than the result wrapper, or if
    // there is no field at all, the body is rejected.
    if (container.findNextFieldIndex() != ListPhoneNumbersOptedOutDeserializerResultDescriptor.index) {
        throw DeserializationException("failed to unwrap ListPhoneNumbersOptedOut response")
    }

    // This uses the same reader, which is now inside the result element, so its fields are read
    // relative to that element.
    deserializer.deserializeStruct(ListPhoneNumbersOptedOutResponseXmlDescriptor) {
        // Fields may come in any order. Unknown elements are skipped, and the loop ends only when
        // no field remains.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // If the token appears more than once, the last value wins.
                NextTokenDescriptor.index -> builder.nextToken = deserializeString()
                PhoneNumbersDescriptor.index -> builder.phoneNumbers =
                    deserializer.deserializeList(PhoneNumbersDescriptor) {
                        // Each phoneNumbers element builds a fresh list that is assigned, not
                        // appended, so a repeated element replaces the earlier list.
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // null entries are consumed and skipped
                            val el0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
