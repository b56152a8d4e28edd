/*
 * Turns an SNS ListTagsForResource HTTP response into either a thrown exception or a filled
 * response builder. The error path reads the whole body, parses the REST-XML error envelope to get
 * a code, picks the typed exception deserializer for that code, attaches error metadata and
 * throws. Any code without a match becomes a plain SnsException carrying the parsed message. The
 * success path takes the body as bytes, moves from the outer response element into the result
 * element, and fills builder.tags from the Tags list while skipping unknown fields.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.xml.parseRestXmlErrorResponse
import aws.sdk.kotlin.services.sns.model.ListTagsForResourceResponse
import aws.sdk.kotlin.services.sns.model.SnsException
import aws.sdk.kotlin.services.sns.model.Tag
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
 * The return type is Nothing because every path ends in a throw: either the parse-failure
 * exception or the mapped one.
 */
internal suspend fun throwListTagsForResourceError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // readAll consumes the body, so the bytes are attached again as a new payload that the
    // per-code deserializers and the metadata step below can read.
    val wrappedResponse = response.withPayload(payload)

    // A null body or unparseable XML becomes an SnsException whose metadata gets null error
    // details, so callers still have the raw response attached.
    val errorDetails = try {
        checkNotNull(payload) { "unable to parse error from empty response" }
        parseRestXmlErrorResponse(payload)
    } catch (ex: Exception) {
        throw SnsException("Failed to parse response as 'awsQuery' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Codes are matched as exact strings. For example, "TagPolicy" selects
    // TagPolicyExceptionDeserializer, while any unlisted code falls through to a generic
    // SnsException built from the parsed message.
    val ex = when (errorDetails.code) {
        "ResourceNotFound" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "AuthorizationError" -> AuthorizationErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "TagPolicy" -> TagPolicyExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidParameter" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        "ConcurrentAccess" -> ConcurrentAccessExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> SnsException(errorDetails.message)
    }

    // Metadata is set after construction so that typed and generic exceptions alike carry the
    // parsed error details and the response.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)

    throw ex
}

/**
 * Fills the builder in place. Tags is the only result field it reads.
 */
internal fun deserializeListTagsForResourceOperationBody(builder: ListTagsForResourceResponse.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)
    val ListTagsForResourceResultDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("ListTagsForResourceResult"))
    val ListTagsForResourceResponseDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("ListTagsForResourceResponse"))
        field(ListTagsForResourceResultDescriptor)
    }

    // step into the outer response element; the result element must come first
    val ListTagsForResourceUnwrapDeserializer = deserializer.deserializeStruct(ListTagsForResourceResponseDescriptor)
    // An empty response element gives null here, which also fails the check.
    if (ListTagsForResourceUnwrapDeserializer.findNextFieldIndex() != ListTagsForResourceResultDescriptor.index) {
        throw DeserializationException("failed to unwrap ListTagsForResource response")
    }

    // The same deserializer, now positioned inside the response element, reads this inner result
    // struct next.
    val TagsDescriptor = SdkFieldDescriptor(SerialKind.List, XmlSerialName("Tags"))
    val ListTagsForResourceResultObjDescriptor = SdkObjectDescriptor.build {
        trait(XmlNamespace("http://sns.amazonaws.com/doc/2010-03-31/"))
        trait(XmlSerialName("ListTagsForResourceResult"))
        field(TagsDescriptor)
    }

    deserializer.deserializeStruct(ListTagsForResourceResultObjDescriptor) {
        // The loop runs until findNextFieldIndex returns null, meaning the result element has no
        // more children.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                TagsDescriptor.index -> builder.tags = deserializer.deserializeList(TagsDescriptor) {
                    val col0 = mutableListOf<Tag>()
                    while (hasNextElement()) {
                        // Null entries are consumed and dropped. For example, three entries with
                        // one nil produce a two-element list.
                        val el0 = if (nextHasValue()) { deserializeTagDocument(deserializer) } else { deserializeNull(); continue }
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
