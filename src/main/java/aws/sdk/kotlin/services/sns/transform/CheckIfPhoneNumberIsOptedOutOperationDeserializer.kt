/*
 * Turns the HTTP response of CheckIfPhoneNumberIsOptedOut into a response object or a thrown
 * exception. A success status leads to the body step, which unwraps the outer
 * CheckIfPhoneNumberIsOptedOutResponse element down to its Result element and reads isOptedOut
 * into the builder. Any other status goes to throwCheckIfPhoneNumberIsOptedOutError. That function
 * reads the body once and rewraps the response around those bytes. It then maps the error code to
 * an exception type, attaches metadata and throws.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.sns.model.CheckIfPhoneNumberIsOptedOutResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlDeserializer
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal class CheckIfPhoneNumberIsOptedOutOperationDeserializer : HttpDeserialize<CheckIfPhoneNumberIsOptedOutResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CheckIfPhoneNumberIsOptedOutResponse {
        // The error function returns Nothing, so the builder code below runs only for success
        // statuses.
        if (!response.status.isSuccess()) {
            throwCheckIfPhoneNumberIsOptedOutError(context, response)
        }
        val builder = CheckIfPhoneNumberIsOptedOutResponse.Builder()
        // If readAll yields null, parsing is skipped and the response is built with no fields set.
        response.body.readAll()?.let { deserializeCheckIfPhoneNumberIsOptedOutOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwCheckIfPhoneNumberIsOptedOutError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body can be consumed only once, so it is read here and rewrapped with withPayload. The
    // per-code deserializers below then read the same bytes again.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        // A null payload throws IllegalStateException, which the catch turns into an SnsException
        // just like a malformed XML error.
        checkNotNull(payload) { "unable to parse error from empty response" }
        parseRestXmlErrorResponse(payload)
    } catch (ex: Exception) {
        throw SnsException("Failed to parse response as 'awsQuery' error", ex).also {
            // No error details exist here, so metadata is attached from the raw response alone.
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Codes not listed, for example a new service code, fall back to a plain SnsException that
    // carries the parsed message.
    val e = when (errorDetails.code) {
        "InternalError" -> InternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "AuthorizationError" -> AuthorizationErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidParameter" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "Throttled" -> ThrottledExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> SnsException(errorDetails.message)
    }

    // attach metadata from the parsed error details
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeCheckIfPhoneNumberIsOptedOutOperationBody(builder: CheckIfPhoneNumberIsOptedOutResponse.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)

    // the result is wrapped in a response element that has to be unwrapped first
    val resultDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("CheckIfPhoneNumberIsOptedOutResult"))
    val wrapperDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("CheckIfPhoneNumberIsOptedOutResponse"))
        field(resultDescriptor)
    }
    val wrapper = deserializer.deserializeStruct(wrapperDescriptor)
    // A null index or any other index means the Result element is missing, so the read stops
    // before the field loop.
    if (wrapper.findNextFieldIndex() != resultDescriptor.index) {
        throw DeserializationException("failed to unwrap CheckIfPhoneNumberIsOptedOut response")
    }

    val ISOPTEDOUT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("isOptedOut"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlNamespace("http://sns.amazonaws.com/doc/2010-03-31/"))
        trait(XmlSerialName("CheckIfPhoneNumberIsOptedOutResult"))
        field(ISOPTEDOUT_DESCRIPTOR)
    }

    // Fields are read until findNextFieldIndex returns null. Unknown elements are skipped, so
    // extra fields don't fail parsing. A repeated isOptedOut overwrites the earlier value.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ISOPTEDOUT_DESCRIPTOR.index -> builder.isOptedOut = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
