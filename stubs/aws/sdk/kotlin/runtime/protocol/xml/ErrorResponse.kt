// Stands in for the service runtime that the sources import: reads the code, message and request id
// of an XML error body, parsed by the JDK's own parser.
package aws.sdk.kotlin.runtime.protocol.xml

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.xml.children
import aws.smithy.kotlin.runtime.serde.xml.parseXml
import org.w3c.dom.Element

public fun parseRestXmlErrorResponse(payload: ByteArray): ErrorDetails {
    val root = parseXml(payload)
    val error = if (root.localName == "Error") root else root.child("Error")
    if (error == null) throw DeserializationException("no Error element in the error response")
    val requestId = root.child("RequestId") ?: error.child("RequestId")
    return ErrorDetails(error.child("Code")?.textContent, error.child("Message")?.textContent, requestId?.textContent)
}

@JvmName("parseRestXmlErrorResponseOf")
public fun ByteArray.parseRestXmlErrorResponse(): ErrorDetails = parseRestXmlErrorResponse(this)

private fun Element.child(name: String): Element? = children().firstOrNull { it.localName == name }
