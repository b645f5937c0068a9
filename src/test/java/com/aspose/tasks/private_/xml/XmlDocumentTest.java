/*
 * Loads the text that XmlWriterTest.write produces, once from a stream and once through an
 * XmlReader, queries it with namespaced XPath and saves it back. Reader, DOM and writer are thus
 * checked against one fixture. Further tests cover appending an element made by another document
 * and rejecting mismatched tags.
 */
package com.aspose.tasks.private_.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.tasks.private_.io.MemoryStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class XmlDocumentTest {
    private static MemoryStream written() {
        // The writer runs anew on each call, so these tests follow any change to XmlWriterTest.
        return new MemoryStream(XmlWriterTest.write().getBytes(StandardCharsets.UTF_8));
    }

    private static void checkContent(XmlDocument doc) {
        // Prefix p is bound only in this manager, since the document gives p's namespace as its
        // default. That is why the unprefixed /Project below matches nothing.
        XmlNamespaceManager ns = new XmlNamespaceManager(doc.getNameTable());
        ns.addNamespace("p", "http://ns/p");
        ns.addNamespace("x", "http://ns/x");
        XmlElement root = doc.getDocumentElement();
        assertEquals("http://ns/p", root.getNamespaceURI());
        // The attribute comes back unescaped: &amp;, &quot; and &#xA; become &, a quote and a
        // newline.
        assertEquals("1 & \"2\"\n", doc.selectSingleNode("/p:Project/p:Task/@x:id", ns).getValue());
        assertEquals("<a> \"q\"", doc.selectSingleNode("//p:Task/p:Name", ns).getInnerText());
        // Task, y:Extra and Note are the three element children of Project.
        assertEquals(3, doc.selectNodes("/p:Project/*", ns).getCount());
        // Inner text joins all descendant text, "text" and "bold".
        assertEquals("textbold", doc.selectSingleNode("//p:Note", ns).getInnerText());
        assertEquals(null, doc.selectSingleNode("/Project", ns));
    }

    @Test
    void loadsWhatTheWriterWroteAndSavesItBack() {
        XmlDocument doc = new XmlDocument();
        doc.load(written());
        checkContent(doc);
        assertEquals("utf-8", doc.getDeclaration().getEncoding());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        doc.getDeclaration().setEncoding("utf-8");
        doc.save(out);
        // saved with "\r\n" line ends, the writer's default
        assertEquals(XmlWriterTest.DOCUMENT.replace("\n", "\r\n"),
                new String(out.toByteArray(), StandardCharsets.UTF_8));
    }

    @Test
    void loadsFromAnXmlReaderTheSameWay() {
        XmlDocument doc = new XmlDocument();
        doc.load(new XmlReader(written()));
        checkContent(doc);
        // The version comes from the XML declaration of the loaded text.
        assertEquals("1.0", doc.getDeclaration().getVersion());
    }

    @Test
    void appendingANodeOfAnotherDocumentGivesTheNodeInTheTree() {
        XmlDocument doc = new XmlDocument();
        doc.loadXml("<a/>");
        // The element comes from a different XmlDocument. The attribute set on the node returned
        // by appendChild must then be visible through doc's own tree.
        XmlElement child = (XmlElement) doc.getDocumentElement().appendChild(new XmlDocument().createElement("b"));
        child.setAttribute("c", "1");
        assertEquals("1", ((XmlElement) doc.getDocumentElement().getFirstChild()).getAttribute("c"));
    }

    @Test
    void malformedInputIsAnXmlError() {
        XmlDocument doc = new XmlDocument();
        // <b> is closed by </a>, so loading fails. Only RuntimeException is required of the error
        // type.
        assertThrows(RuntimeException.class, () -> doc.loadXml("<a><b></a>"));
    }
}
