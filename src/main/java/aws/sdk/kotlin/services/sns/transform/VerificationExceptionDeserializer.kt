/*
 * Turns the XML body of an SNS error response into a VerificationException. The HTTP deserializer
 * reads the whole body and passes the bytes to deserializeVerificationExceptionError. That
 * function fills the builder's message and status from matching child elements, and the
 * deserializer then builds the exception.
 */
package aws.sdk.kotlin.services.sns.transform

import aws.sdk.kotlin.services.sns.model.VerificationException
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

internal class VerificationExceptionDeserializer : HttpDeserialize<VerificationException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): VerificationException {
        val builder = VerificationException.Builder()
        // A null body skips parsing entirely, so the exception is built with message and status
        // left unset.
        response.body.readAll()?.let { payload ->
            deserializeVerificationExceptionError(builder, payload)
        }

        return builder.build()
    }
}

internal fun deserializeVerificationExceptionError(builder: VerificationException.Builder, payload: ByteArray) {
    val deserializer = XmlDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Message"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Status"))
    // The object descriptor marks the struct as an Error element carrying the XmlError trait and
    // the SNS namespace, so the deserializer reads the two fields from within that error element.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor {
        trait(XmlSerialName("Error"))
        trait(XmlError)
        trait(XmlNamespace("http://sns.amazonaws.com/doc/2010-03-31/"))
        field(MESSAGE_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex gives a descriptor's index when the next element matches that
            // field, null once the struct ends (ending the loop), and any other value for
            // unrecognized elements, which skipValue passes over so they are ignored.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                STATUS_DESCRIPTOR.index -> builder.status = deserializeString()
            
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
