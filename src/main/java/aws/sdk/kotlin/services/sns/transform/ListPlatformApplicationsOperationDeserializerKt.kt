/*
 * Reads XML responses for ListPlatformApplications: one function turns error responses into thrown
 * exceptions, and the other fills a response builder from a success body. The error path reads the
 * whole body, keeps the bytes on a wrapped response, parses the error code and picks a matching
 * exception deserializer. The body path first steps into the ListPlatformApplicationsResponse
 * wrapper element and checks that its first child is the result element. It then reads NextToken
 * and the PlatformApplications list from inside that result.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.sns.model.ListPlatformApplicationsResponse
import aws.sdk.kotlin.services.sns.model.PlatformApplication
import aws.sdk.kotlin.services.sns.model.SnsException
import aws.smithy.kotlin.runtime.client.ExecutionContext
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

/**
 * The return type is Nothing because every path ends in a throw, so callers can treat the call as
 * terminating.
 */
internal suspend fun throwListPlatformApplicationsError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has already been consumed by readAll, so the bytes are wrapped back onto the
    // response for the error deserializers and the metadata step below.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        when (payload) {
            // A null payload raises IllegalStateException through error(), which the catch turns
            // into an SnsException with no parsed details.
            null -> error("unable to parse error from empty response")
            else -> parseRestXmlErrorResponse(payload)
        }
    } catch (ex: Exception) {
        throw SnsException("Failed to parse response as 'awsQuery' error", ex).also {
            it.setAseErrorMetadata(wrappedResponse, null)
        }
    }

    // The parsed error code picks the exception: for example, "InvalidParameter" goes to
    // InvalidParameterExceptionDeserializer, while an unlisted code yields a plain SnsException
    // that carries only the parsed message.
    val exception = when (errorDetails.code) {
        "InternalError" -> InternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "AuthorizationError" -> AuthorizationErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidParameter" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> SnsException(errorDetails.message)
    }
    // Metadata is attached in every branch before throwing, including the generic fallback.
    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeListPlatformApplicationsOperationBody(builder: ListPlatformApplicationsResponse.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)

    // the result members are nested inside a response wrapper element
    val resultDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("ListPlatformApplicationsResult"))
    val wrapperDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("ListPlatformApplicationsResponse"))
        field(resultDescriptor)
    }
    val wrapper = deserializer.deserializeStruct(wrapperDescriptor)
    // Anything other than the result element as the first child aborts the parse, including a null
    // index when there are no children.
    if (wrapper.findNextFieldIndex() != resultDescriptor.index) {
        throw DeserializationException("failed to unwrap ListPlatformApplications response")
    }

    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("NextToken"))
    val PLATFORMAPPLICATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, XmlSerialName("PlatformApplications"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlNamespace("http://sns.amazonaws.com/doc/2010-03-31/"))
        trait(XmlSerialName("ListPlatformApplicationsResult"))
        field(NEXTTOKEN_DESCRIPTOR)
        field(PLATFORMAPPLICATIONS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                PLATFORMAPPLICATIONS_DESCRIPTOR.index ->
                    builder.platformApplications =
                        deserializer.deserializeList(PLATFORMAPPLICATIONS_DESCRIPTOR) {
                            val col0 = mutableListOf<PlatformApplication>()
                            while (hasNextElement()) {
                                // Elements with no value are consumed with deserializeNull and
                                // skipped by continue, so three entries with an empty middle one
                                // yield a list of two.
                                val el0 = if (nextHasValue()) { deserializePlatformApplicationDocument(deserializer) } else { deserializeNull(); continue }
                                col0.add(el0)
                            }
                            col0
                        }
                // A null index means no fields remain and ends the loop; unrecognised children
                // fall to skipValue.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
