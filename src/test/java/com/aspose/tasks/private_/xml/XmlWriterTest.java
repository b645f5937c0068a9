/*
 * Writes a small namespaced, indented document with "\n" line ends and compares it with DOCUMENT
 * character for character. XmlDocumentTest loads this same output. Further tests check that
 * attributes in undeclared namespaces still come back by name and namespace after parsing, and
 * that an attribute after text throws.
 */
package com.aspose.tasks.private_.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class XmlWriterTest {
    /**
     * In attributes & and " become &amp; and &quot;, and a newline becomes &#xA;. In text only <
     * and > are escaped, and quotes stay as they are.
     */
    static final String DOCUMENT = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
            + "<Project xmlns=\"http://ns/p\" xmlns:x=\"http://ns/x\">\n"
            + "  <Task x:id=\"1 &amp; &quot;2&quot;&#xA;\">\n"
            + "    <Name>&lt;a&gt; \"q\"</Name>\n"
            + "    <!--c-->\n"
            + "  </Task>\n"
            + "  <y:Extra xmlns:y=\"http://ns/y\" y:flag=\"1\" />\n"
            + "  <Note>text<b>bold</b></Note>\n"
            + "</Project>";

    static String write() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlWriterSettings settings = new XmlWriterSettings();
        // Each level indents by two spaces, and the comment is indented like an element.
        settings.setIndent(true);
        settings.setNewLineChars("\n");
        XmlWriter w = XmlWriter.create(out, settings);
        w.writeStartDocument();
        // No prefix is given, so the namespace is declared as the default xmlns.
        w.writeStartElement("Project", "http://ns/p");
        // Prefix x is declared by hand, so the later id attribute in that namespace reuses it as
        // x:id.
        w.writeAttributeString("xmlns", "x", null, "http://ns/x");
        w.writeStartElement("Task", "http://ns/p");
        w.writeAttributeString("id", "http://ns/x", "1 & \"2\"\n");
        w.writeElementString("Name", "http://ns/p", "<a> \"q\"");
        w.writeComment("c");
        w.writeEndElement();
        // Prefix y is new here, so xmlns:y is written on Extra and the flag attribute reuses it.
        w.writeStartElement("y", "Extra", "http://ns/y");
        w.writeAttributeString("y", "flag", "http://ns/y", "1");
        w.writeEndElement();
        w.writeStartElement("Note");
        w.writeString("text");
        w.writeElementString("b", "bold"); // no indentation inside text
        // Closes Note and Project, which are still open. No newline follows </Project>.
        w.writeEndDocument();
        w.flush();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    void writesNamespacesAttributesEscapesAndIndentation() {
        assertEquals(DOCUMENT, write());
    }

    @Test
    void attributesOfTwoUndeclaredNamespacesGetTwoPrefixes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // null settings mean defaults, with no indentation.
        XmlWriter w = XmlWriter.create(out, null);
        w.writeStartElement("a");
        // Neither namespace is declared, so each attribute needs a prefix of its own. The test
        // checks only that both attributes parse back to their right namespaces.
        w.writeAttributeString("b", "http://ns/1", "1");
        w.writeAttributeString("c", "http://ns/2", "2");
        w.writeEndElement();
        w.flush();
        XmlDocument doc = new XmlDocument();
        doc.loadXml(new String(out.toByteArray(), StandardCharsets.UTF_8));
        assertEquals("1", doc.getDocumentElement().getAttribute("b", "http://ns/1"));
        assertEquals("2", doc.getDocumentElement().getAttribute("c", "http://ns/2"));
    }

    @Test
    void attributeOutsideAStartTagIsRejected() {
        XmlWriter w = XmlWriter.create(new ByteArrayOutputStream(), null);
        w.writeStartElement("a");
        w.writeString("t");
        // Text has already closed a's start tag, so the attribute is rejected with
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> w.writeAttributeString("b", "c"));
    }
}
