/*
 * Turns StAX events into a queue of Node records that read() hands out one at a time. fill pulls
 * events only when the queue is empty. enqueue may add two nodes in one call, because a start
 * element looks one event ahead to tell whether it is empty. The current node and attributeIndex
 * together form the cursor: -1 means the node itself, and any other value makes the name, value,
 * type and depth getters answer for that attribute. Every move resets the index. The read helpers
 * are built on read() and the current node alone.
 */
package com.aspose.tasks.private_.xml;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import com.aspose.tasks.exceptions.XmlException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Reads XML forward only, one node at a time, on a StAX reader. Node types use the numbering of
 * XmlNodeType: 1 element, 3 text, 4 CDATA, 7 processing instruction, 8 comment, 10 document type,
 * 13 white space, 15 end element, 17 XML declaration. An element written as <a/> (or <a></a>) is one
 * element node with isEmptyElement true and no end element node.
 */
public class XmlReader {

    /** One node as read. */
    private static final class Node {
        /**
         * Uses the numbering listed in the class comment; it is 0 only for a node never filled in.
         */
        int type;
        String name = "";
        String localName = "";
        String namespaceUri = "";
        String value = "";
        boolean empty;
        int depth;
        /**
         * Each entry is {qualified name, local name, namespace URI, value}. Namespace declarations
         * come first, then the ordinary attributes, both in parser order.
         */
        final List<String[]> attributes = new ArrayList<String[]>();
    }

    private final XMLStreamReader reader;
    /**
     * Holds nodes parsed but not yet returned: usually one, or two right after a non-empty start
     * element.
     */
    private final Deque<Node> queue = new ArrayDeque<Node>();
    private Node current;
    /**
     * -1 while on the node itself; otherwise an index into current.attributes.
     */
    private int attributeIndex = -1;
    /**
     * Depth for the next node to be queued. It goes up after a non-empty start element and down at
     * its end tag.
     */
    private int depth;
    /**
     * Ensures the XML declaration is looked at only on the first fill.
     */
    private boolean started;
    private boolean eof;
    private boolean normalization = true;
    private XmlResolver resolver;

    public XmlReader(InputStream2 stream) {
        XMLInputFactory factory = XMLInputFactory.newInstance();
        // Coalescing merges adjacent character data into one event, so a run of text becomes one
        // text node.
        factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
        factory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, Boolean.TRUE);
        // External entities and DTD support are switched off, so neither is loaded while parsing.
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        try {
            // the parser closes its input at the end of the document; the caller's stream stays open
            reader = factory.createXMLStreamReader(new java.io.FilterInputStream(stream.toInputStream()) {
                @Override
                public void close() {
                }
            });
        } catch (XMLStreamException e) {
            // Parser errors surface as XmlException, carrying the line and column where known.
            throw error(e);
        }
    }

    public static XmlReader create(InputStream2 stream) {
        return new XmlReader(stream);
    }

    /** Whether attribute values and line ends are normalized; the reader always normalizes them. */
    public void setNormalization(boolean value) {
        normalization = value;
    }

    public void setXmlResolver(XmlResolver resolver) {
        this.resolver = resolver;
    }

    /** Moves to the next node; false at the end of the document. */
    public boolean read() {
        // Resets the cursor so the new node is read as itself, not as one of its attributes.
        attributeIndex = -1;
        if (queue.isEmpty()) {
            fill();
        }
        current = queue.poll();
        // A null here means fill found no further events.
        if (current == null) {
            eof = true;
            return false;
        }
        return true;
    }

    public boolean isEOF() {
        return eof;
    }

    public int getNodeType() {
        if (current == null) {
            return 0;
        }
        // 2 is the attribute node type.
        return attributeIndex >= 0 ? 2 : current.type;
    }

    public String getName() {
        if (current == null) {
            return "";
        }
        return attributeIndex >= 0 ? current.attributes.get(attributeIndex)[0] : current.name;
    }

    public String getLocalName() {
        if (current == null) {
            return "";
        }
        return attributeIndex >= 0 ? current.attributes.get(attributeIndex)[1] : current.localName;
    }

    public String getNamespaceURI() {
        if (current == null) {
            return "";
        }
        return attributeIndex >= 0 ? current.attributes.get(attributeIndex)[2] : current.namespaceUri;
    }

    public String getValue() {
        if (current == null) {
            return "";
        }
        return attributeIndex >= 0 ? current.attributes.get(attributeIndex)[3] : current.value;
    }

    public boolean isEmptyElement() {
        return current != null && attributeIndex < 0 && current.type == 1 && current.empty;
    }

    public int getDepth() {
        if (current == null) {
            return 0;
        }
        // An attribute counts one level below its element.
        return attributeIndex >= 0 ? current.depth + 1 : current.depth;
    }

    /** Moves to the attribute of the current element with the given name; false if there is none. */
    public boolean moveToAttribute(String name) {
        if (current == null) {
            return false;
        }
        for (int i = 0; i < current.attributes.size(); i++) {
            // Compares the qualified name, such as "p:id" or "xmlns:p", so namespace declarations
            // can be found as well.
            if (current.attributes.get(i)[0].equals(name)) {
                attributeIndex = i;
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the text of an element or of the text nodes from here on. On an element, reads its text up
     * to the first node that is not text and stays there.
     */
    public String readString() {
        attributeIndex = -1;
        if (current == null) {
            return "";
        }
        // On a non-empty element the cursor steps to its first child; an empty element has no
        // content to read.
        if (current.type == 1) {
            if (current.empty) {
                return "";
            }
            if (!read()) {
                return "";
            }
        }
        StringBuilder sb = new StringBuilder();
        // Stops at the first node that is not text. For <a>x<!--c-->y</a> the result is "x" and
        // the cursor stays on the comment.
        while (current != null && isText(current.type)) {
            sb.append(current.value);
            if (!read()) {
                break;
            }
        }
        return sb.toString();
    }

    /** Reads the text of a text-only element and moves past its end. */
    public String readElementString() {
        if (current == null || getNodeType() != 1) {
            throw new XmlException("The current node is not an element.", (RuntimeException) null, 0, 0);
        }
        attributeIndex = -1;
        // An empty element has no end node, so one read moves past it.
        if (current.empty) {
            read();
            return "";
        }
        String text = readString();
        // After the text the cursor must be on the element's own end tag; a child element or
        // comment there leads to this exception.
        if (current == null || current.type != 15) {
            throw new XmlException("The element holds more than text.", (RuntimeException) null, 0, 0);
        }
        // Steps past the end tag, so the caller is on whatever follows the element.
        read();
        return text;
    }

    /** Reads the text nodes (or the attribute value) at the current position as one string. */
    public String readContentAsString() {
        // On an attribute the value is returned and the cursor does not move.
        if (attributeIndex >= 0) {
            return getValue();
        }
        StringBuilder sb = new StringBuilder();
        while (current != null && isText(current.type)) {
            sb.append(current.value);
            if (!read()) {
                break;
            }
        }
        return sb.toString();
    }

    public boolean readContentAsBoolean() {
        return XmlConvert.toBoolean(readContentAsString());
    }

    /** Reads the content as an XML Schema date and time, as 2021-03-04T05:06:07 (fractions of a second allowed). */
    public DateTimeValue readContentAsDateTime() {
        String text = readContentAsString().trim();
        // The search starts at index 10 so the date's hyphens are not taken for a zone, and the
        // largest of the three positions wins. For "2021-03-04T05:06:07+02:00" the '+' at 19 cuts
        // the text to "2021-03-04T05:06:07" and the offset is dropped. A bare "2021-03-04" has
        // nothing from index 10 on and is kept whole.
        int zone = Math.max(text.indexOf('Z', 10), Math.max(text.indexOf('+', 10), text.indexOf('-', 10)));
        if (zone > 0) {
            text = text.substring(0, zone);
        }
        DateTimeValue[] result = new DateTimeValue[1];
        // The ISO parse is tried first; the listed patterns are used only when it fails.
        if (DateTimeValue.tryParseIso(text, result)) {
            return result[0];
        }
        return XmlConvert.toDateTime(text, new String[]{"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS",
                "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd"});
    }

    /** Skips the current element with all it holds, or moves on from any other node. */
    public void skip() {
        attributeIndex = -1;
        if (current != null && current.type == 1 && !current.empty) {
            int depth = current.depth;
            // Stops at the end element with the start's depth, since enqueue gives both the same
            // depth. Same-named elements nested deeper are passed over.
            while (read() && !(current.type == 15 && current.depth == depth)) {
                // skipping the content
            }
        }
        // Moves past the end tag, or past the current node when it was not a non-empty element.
        read();
    }

    /** Reads on to the next element with the given qualified name; false when there is none. */
    public boolean readToFollowing(String name) {
        while (read()) {
            // Matches on the qualified name, so the prefix counts: "p:Task" does not match "Task".
            if (current.type == 1 && current.name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The count includes the xmlns declarations stored as attributes.
     */
    public int getAttributeCount() {
        return current == null ? 0 : current.attributes.size();
    }

    /** Moves to the attribute of the current element at the index. */
    public void moveToAttribute(int index) {
        if (current == null || index < 0 || index >= current.attributes.size()) {
            // An index out of range throws, unlike the name overload, which returns false.
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        attributeIndex = index;
    }

    /** Moves from an attribute back to its element; false when not on an attribute. */
    public boolean moveToElement() {
        if (attributeIndex < 0) {
            return false;
        }
        attributeIndex = -1;
        return true;
    }

    /** The attribute at the index as {qualified name, local name, namespace URI, value}. */
    String[] getAttributeAt(int index) {
        return current.attributes.get(index);
    }

    public int readElementContentAsInt() {
        return XmlConvert.toInt(readElementString());
    }

    public void dispose() {
        try {
            // After this, isEOF is true and the getters answer as they do with no current node.
            reader.close();
        } catch (XMLStreamException e) {
            throw error(e);
        }
        eof = true;
        current = null;
        queue.clear();
    }

    private static boolean isText(int type) {
        // Lists the node kinds the text helpers collect: text, CDATA and white space.
        return type == 3 || type == 4 || type == 13 || type == 14;
    }

    private void fill() {
        try {
            if (!started) {
                started = true;
                // getVersion is non-null only when the document opens with an XML declaration. For
                // example, <?xml version="1.0" encoding="UTF-8"?> gives the value version="1.0"
                // encoding="UTF-8".
                if (reader.getVersion() != null) {
                    Node declaration = new Node();
                    declaration.type = 17;
                    declaration.name = "xml";
                    declaration.localName = "xml";
                    StringBuilder value = new StringBuilder("version=\"").append(reader.getVersion()).append('"');
                    if (reader.getCharacterEncodingScheme() != null) {
                        value.append(" encoding=\"").append(reader.getCharacterEncodingScheme()).append('"');
                    }
                    if (reader.standaloneSet()) {
                        value.append(" standalone=\"").append(reader.isStandalone() ? "yes" : "no").append('"');
                    }
                    declaration.value = value.toString();
                    queue.add(declaration);
                    // Returns so the declaration is read on its own; the next fill goes on to the
                    // events.
                    return;
                }
            }
            // Loops because events that enqueue ignores, such as document start and end, add no
            // node.
            while (queue.isEmpty() && reader.hasNext()) {
                enqueue(reader.next());
            }
        } catch (XMLStreamException e) {
            throw error(e);
        }
    }

    private void enqueue(int event) throws XMLStreamException {
        Node node = new Node();
        // Taken at entry, so the node gets the depth in force before any change made below.
        node.depth = depth;
        switch (event) {
            case XMLStreamConstants.START_ELEMENT:
                node.type = 1;
                node.localName = reader.getLocalName();
                node.name = qualified(reader.getPrefix(), node.localName);
                node.namespaceUri = nonNull(reader.getNamespaceURI());
                // Namespace declarations become attributes in the xmlns namespace. The default one
                // is named "xmlns"; the others are named "xmlns:prefix", with the prefix as local
                // name.
                for (int i = 0; i < reader.getNamespaceCount(); i++) {
                    String prefix = reader.getNamespacePrefix(i);
                    boolean isDefault = prefix == null || prefix.isEmpty();
                    node.attributes.add(new String[]{isDefault ? "xmlns" : "xmlns:" + prefix,
                            isDefault ? "xmlns" : prefix, "http://www.w3.org/2000/xmlns/",
                            nonNull(reader.getNamespaceURI(i))});
                }
                for (int i = 0; i < reader.getAttributeCount(); i++) {
                    String local = reader.getAttributeLocalName(i);
                    node.attributes.add(new String[]{qualified(reader.getAttributePrefix(i), local), local,
                            nonNull(reader.getAttributeNamespace(i)), reader.getAttributeValue(i)});
                }
                // Queued before the look-ahead, so the element comes before its first child.
                queue.add(node);
                int next = reader.next();
                // An end tag that follows at once is consumed here and never queued, so <a></a> is
                // reported like <a/>. Depth stays unchanged because no end node will lower it.
                if (next == XMLStreamConstants.END_ELEMENT) {
                    node.empty = true;
                } else {
                    depth++;
                    // The following event is queued at the raised depth; a child start element
                    // recurses the same way.
                    enqueue(next);
                }
                return;
            case XMLStreamConstants.END_ELEMENT:
                // Lowered first, so the end tag carries the same depth as its start tag, which
                // skip relies on.
                depth--;
                node.depth = depth;
                node.type = 15;
                node.localName = reader.getLocalName();
                node.name = qualified(reader.getPrefix(), node.localName);
                node.namespaceUri = nonNull(reader.getNamespaceURI());
                break;
            case XMLStreamConstants.CHARACTERS:
                // Character runs that are only white space become type 13.
                node.type = reader.isWhiteSpace() ? 13 : 3;
                node.value = reader.getText();
                break;
            case XMLStreamConstants.SPACE:
                node.type = 13;
                node.value = reader.getText();
                break;
            case XMLStreamConstants.CDATA:
                node.type = 4;
                node.value = reader.getText();
                break;
            case XMLStreamConstants.COMMENT:
                node.type = 8;
                node.value = reader.getText();
                break;
            case XMLStreamConstants.PROCESSING_INSTRUCTION:
                node.type = 7;
                node.name = reader.getPITarget();
                node.localName = node.name;
                node.value = nonNull(reader.getPIData());
                break;
            case XMLStreamConstants.DTD:
                node.type = 10;
                node.value = reader.getText();
                break;
            // Any other event adds no node, and fill keeps pulling.
            default:
                return;
        }
        queue.add(node);
    }

    private static String qualified(String prefix, String localName) {
        return prefix == null || prefix.isEmpty() ? localName : prefix + ":" + localName;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static XmlException error(XMLStreamException e) {
        // Zero stands for a position the parser did not report.
        int line = e.getLocation() == null ? 0 : e.getLocation().getLineNumber();
        int column = e.getLocation() == null ? 0 : e.getLocation().getColumnNumber();
        return new XmlException(e.getMessage(), new RuntimeException(e), line, column);
    }
}
