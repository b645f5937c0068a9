/*
 * Runs XmlReader.create over in-memory UTF-8 text and reads it node by node, checking node type,
 * name and depth after each step. The tests also cover attribute access, subtree skipping and
 * typed content reads. A last test checks that the source stream stays open after reading ends.
 */
package com.aspose.tasks.private_.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class XmlReaderTest {
    private static XmlReader reader(String xml) {
        return XmlReader.create(new MemoryStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    void walksNodesWithDepthAttributesAndEmptyElements() {
        XmlReader r = reader("<?xml version=\"1.0\"?><r xmlns=\"urn:a\" k=\"v\"><e/><t>x</t></r>");
        assertTrue(r.read());
        // The declaration is reported as node type 17, an element start as 1, and below an end tag
        // as 15.
        assertEquals(17, r.getNodeType());
        assertTrue(r.read());
        assertEquals(1, r.getNodeType());
        assertEquals("urn:a", r.getNamespaceURI());
        // Depth on the attribute is 1, one below its element r.
        assertTrue(r.moveToAttribute("k"));
        assertEquals("v", r.getValue());
        assertEquals(1, r.getDepth());
        assertTrue(r.read());
        assertEquals("e", r.getName());
        // <e/> is one empty element node, with no end node after it.
        assertTrue(r.isEmptyElement());
        assertTrue(r.read());
        assertEquals("t", r.getLocalName());
        // readElementString consumes <t>x</t> and leaves the reader on the next node, here the end
        // tag of r at depth 0.
        assertEquals("x", r.readElementString());
        assertEquals(15, r.getNodeType());
        assertEquals("r", r.getName());
        assertEquals(0, r.getDepth());
        // After the last end tag, read returns false and isEOF is true.
        assertFalse(r.read());
        assertTrue(r.isEOF());
    }

    @Test
    void skipsSubtreesAndReadsTypedContent() {
        XmlReader r = reader("<r><skip><a><b/></a>t</skip><Start>2021-03-04T05:06:07.500+02:00</Start><n>42</n></r>");
        // readToFollowing stops on skip's start tag. skip then passes the whole subtree, including
        // the nested a, b and text, and lands on Start.
        assertTrue(r.readToFollowing("skip"));
        r.skip();
        assertEquals("Start", r.getName());
        r.read();
        // The value must equal 2021-03-04 05:06:07.500, the clock time as written. Afterwards the
        // reader is on Start's end tag.
        assertEquals(new DateTimeValue(2021, 3, 4, 5, 6, 7, 500), r.readContentAsDateTime());
        assertEquals(15, r.getNodeType());
        r.read();
        // Reading starts from the n start tag and yields 42.
        assertEquals(42, r.readElementContentAsInt());
        assertFalse(r.readToFollowing("missing"));
    }

    @Test
    void leavesTheSourceStreamOpenAfterTheLastNode() {
        MemoryStream source = new MemoryStream("<r><e/></r>".getBytes(StandardCharsets.UTF_8));
        XmlReader r = XmlReader.create(source);
        while (r.read()) {
        }
        // Seeking back and reading a byte works only if the reader left source open.
        source.seek(0L, 0);
        assertEquals('<', source.readByte());
    }
}
