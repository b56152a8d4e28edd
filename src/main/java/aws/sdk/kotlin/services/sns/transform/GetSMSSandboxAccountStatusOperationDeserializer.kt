/*
 * Turns a GetSMSSandboxAccountStatus HTTP response into either a response object or a thrown
 * exception. A non-success status goes to throwGetSmsSandboxAccountStatusError, which parses the
 * XML error body, picks an exception type by error code and attaches error metadata. A success
 * body is read twice over the same XmlDeserializer: first the outer response element, then the
 * inner result element, where IsInSandbox is copied into the builder.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.sns.model.GetSmsSandboxAccountStatusResponse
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

class GetSMSSandboxAccountStatusOperationDeserializer : HttpDeserialize<GetSmsSandboxAccountStatusResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetSmsSandboxAccountStatusResponse {
        // The error function returns Nothing, so the lines below run only for a success status.
        if (!response.status.isSuccess()) throwGetSmsSandboxAccountStatusError(context, response)

        val builder = GetSmsSandboxAccountStatusResponse.Builder()
        
        // If readAll yields null, nothing is deserialized, and build returns a response with its
        // fields left unset.
        response.body.readAll()?.let { payload ->
            deserializeGetSMSSandboxAccountStatusOperationBody(builder, payload)
        }
        
        return builder.build()
    }
}

internal suspend fun throwGetSmsSandboxAccountStatusError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has already been consumed by readAll, so the payload is rewrapped into the response
    // for the exception deserializers and for the metadata.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails: ErrorDetails = try {
        // A null payload makes error() throw, which the catch below turns into an SnsException.
        val bytes = payload ?: error("unable to parse error from empty response")
        parseRestXmlErrorResponse(bytes)
    } catch (ex: Exception) {
        // Any parse failure, including an empty body, becomes an SnsException that wraps the cause
        // and gets metadata with null error details.
        throw SnsException("Failed to parse response as 'awsQuery' error", ex).also { err ->
            err.setAseErrorMetadata(wrappedResponse, null)
        }
    }

    // Example: code "Throttled" selects ThrottledExceptionDeserializer. A code not listed here
    // falls back to a plain SnsException carrying the parsed message.
    val err = when (errorDetails.code) {
        "InternalError" -> InternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "AuthorizationError" -> AuthorizationErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "Throttled" -> ThrottledExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> SnsException(errorDetails.message)
    }
    // Metadata is attached on every branch, including the generic fallback.
    err.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw err
}

internal fun deserializeGetSMSSandboxAccountStatusOperationBody(builder: GetSmsSandboxAccountStatusResponse.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)
    val RESULT_DESCRIPTOR = SdkFieldDescriptor(
        SerialKind.Struct,
        XmlSerialName("GetSMSSandboxAccountStatusResult"),
    )
    
    val wrapperDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("GetSMSSandboxAccountStatusResponse"))
        field(RESULT_DESCRIPTOR)
    }

    // The result struct is wrapped in a response element; step into it first
    val wrapper = deserializer.deserializeStruct(wrapperDescriptor)
    // The first field inside the wrapper must be the result element. If there is no field, or any
    // other field comes first, parsing aborts with DeserializationException.
    val unwrappedCtxFieldIdx = wrapper.findNextFieldIndex()
    if (unwrappedCtxFieldIdx == null || unwrappedCtxFieldIdx != RESULT_DESCRIPTOR.index) throw DeserializationException("failed to unwrap GetSMSSandboxAccountStatus response")
    val ISINSANDBOX_DESCRIPTOR = SdkFieldDescriptor(
        SerialKind.Boolean,
        XmlSerialName("IsInSandbox"),
    )
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlNamespace("http://sns.amazonaws.com/doc/2010-03-31/"))
        trait(XmlSerialName("GetSMSSandboxAccountStatusResult"))
        field(ISINSANDBOX_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read until findNextFieldIndex returns null. Unknown elements are skipped, so
        // only IsInSandbox is stored, and a missing IsInSandbox leaves inSandbox unset.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ISINSANDBOX_DESCRIPTOR.index -> builder.inSandbox = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
