// Stands in for the serialization runtime that the sources import: reads an XML body, parsed by the
// JDK's own parser, one element at a time.
package aws.smithy.kotlin.runtime.serde.xml

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import org.w3c.dom.Element
import javax.xml.parsers.DocumentBuilderFactory

public class XmlSerialName(public val name: String) : FieldTrait

public class XmlNamespace(public val uri: String) : FieldTrait

/**
 * The struct is the `Error` element of an error body.
 */
public object XmlError : FieldTrait

public class XmlDeserializer(payload: ByteArray) : Deserializer {
    // The element the last step moved to; a struct, list or map reads its children.
    private var current: Element? = parseXml(payload)

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): Deserializer.FieldIterator {
        val node = current
        if (XmlError in descriptor.traits && node?.localName != "Error") {
            return Cursor(node?.children()?.firstOrNull { it.localName == "Error" }, descriptor.fields)
        }
        return Cursor(node, descriptor.fields)
    }

    override fun deserializeList(descriptor: SdkFieldDescriptor): Deserializer.ElementIterator = Cursor(current, emptyList())

    override fun deserializeMap(descriptor: SdkFieldDescriptor): Deserializer.EntryIterator = Cursor(current, emptyList())

    private inner class Cursor(parent: Element?, private val fields: List<SdkFieldDescriptor>) :
        Deserializer.FieldIterator, Deserializer.ElementIterator, Deserializer.EntryIterator {
        private val nodes = parent?.children().orEmpty()
        private var next = 0

        private fun advance(): Boolean {
            current = nodes.getOrNull(next++)
            return current != null
        }

        override fun findNextFieldIndex(): Int? {
            if (!advance()) return null
            val name = current!!.localName
            return fields.firstOrNull { field -> field.traits.any { it is XmlSerialName && it.name == name } }?.index ?: -1
        }

        // Empty here, unlike the runtime's reader, which steps over the value; the next advance
        // moves to the following sibling anyway.
        override fun skipValue() {}

        override fun hasNextElement(): Boolean = advance()

        override fun hasNextEntry(): Boolean = advance()

        // Reads the entry's key and moves to its value, if it has one.
        override fun key(): String {
            val entry = current!!.children()
            current = entry.firstOrNull { it.localName == "value" }
            return entry.firstOrNull { it.localName == "key" }?.textContent
                ?: throw DeserializationException("map entry without a key")
        }

        override fun nextHasValue(): Boolean = current?.hasChildNodes() == true

        override fun deserializeNull(): Nothing? = null

        override fun deserializeString(): String = current?.textContent ?: throw DeserializationException("no value to read")

        override fun deserializeBoolean(): Boolean = deserializeString().trim().toBooleanStrict()
    }
}

/**
 * The root element of [payload], read by the JDK's own parser.
 */
internal fun parseXml(payload: ByteArray): Element = DocumentBuilderFactory.newInstance()
    .apply { isNamespaceAware = true }
    .newDocumentBuilder()
    .parse(payload.inputStream())
    .documentElement

internal fun Element.children(): List<Element> =
    (0 until childNodes.length).map { childNodes.item(it) }.filterIsInstance<Element>()
