/*
 * Builds an InvalidSecurityException from an HTTP error response. The deserializer class reads the
 * whole body and, only when bytes come back, passes them to the XML helper, which fills the
 * builder's message from the Error element. The exception is built in every case, so a response
 * with no body still yields an exception, just one whose message was never set.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.InvalidSecurityException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlDeserializer
import aws.smithy.kotlin.runtime.serde.xml.XmlError
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal class InvalidSecurityExceptionDeserializer : HttpDeserialize<InvalidSecurityException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): InvalidSecurityException {
        val builder = InvalidSecurityException.Builder()
        // readAll may give null; the let then skips parsing and the builder keeps its defaults.
        response.body.readAll()?.let { payload ->
            deserializeInvalidSecurityExceptionError(builder, payload)
        }

        return builder.build()
    }
}

internal fun deserializeInvalidSecurityExceptionError(builder: InvalidSecurityException.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        // The descriptor expects an element named Error, flagged with the XmlError trait and in
        // the service namespace, holding one Message field.
        trait(XmlSerialName("Error"))
        trait(XmlError)
        trait(XmlNamespace("http://sns.amazonaws.com/doc/2010-03-31/"))
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Message is stored; any other child element is skipped so the next call moves on;
            // null ends the loop once no fields remain.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
