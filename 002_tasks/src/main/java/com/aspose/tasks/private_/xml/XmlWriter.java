/*
 * Writes XML text through a Writer over the output stream, while a stack of Scope records mirrors
 * the open elements. A start tag is left open after its name so attributes and namespace
 * declarations can follow, and the next child, text or end call closes it. Ending an element whose
 * tag is still open gives a self-closing tag. Namespace lookups walk the stack from the innermost
 * element outward. Each scope's hasElements and hasText flags decide whether its end tag goes on a
 * new indented line, and writeNode feeds DOM trees through the same calls.
 */
package com.aspose.tasks.private_.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import com.aspose.tasks.private_.io.InputStream2;

/**
 * Writes XML text forward only: the declaration, elements, attributes, text and comments, escaping
 * what needs it, declaring namespaces where they are first used, and indenting when the settings ask.
 */
public class XmlWriter {

    private static final String XMLNS_URI = "http://www.w3.org/2000/xmlns/";

    private final Writer out;
    private final OutputStream stream;
    private final XmlWriterSettings settings;
    /**
     * push and peek work at the head, so the head is the innermost open element and iteration runs
     * from inner to outer.
     */
    private final Deque<Scope> scopes = new ArrayDeque<Scope>();
    /**
     * True between writing "<name" and the ">" that closes it; attributes are accepted only while
     * it is true.
     */
    private boolean startTagOpen;
    /**
     * Keeps the first element of a document written without a declaration from starting on a blank
     * line.
     */
    private boolean wroteAnything;

    /** One open element: its name, the namespaces it declares and what it holds so far. */
    private static final class Scope {
        final String name;
        /**
         * Maps each prefix declared on this element to its URI; "" is the default namespace.
         */
        final Map<String, String> namespaces = new HashMap<String, String>();
        boolean hasElements;
        boolean hasText;

        Scope(String name) {
            this.name = name;
        }
    }

    protected XmlWriter(OutputStream stream, XmlWriterSettings settings) {
        this.stream = stream;
        this.settings = settings == null ? new XmlWriterSettings() : settings;
        // The same charset is named in the declaration written by writeDeclaration.
        this.out = new OutputStreamWriter(stream, this.settings.getCharset());
    }

    public static XmlWriter create(InputStream2 output, XmlWriterSettings settings) {
        return new XmlWriter(output.toOutputStream(), settings);
    }

    public static XmlWriter create(OutputStream output, XmlWriterSettings settings) {
        return new XmlWriter(output, settings);
    }

    public XmlWriterSettings getSettings() {
        return settings;
    }

    public void writeStartDocument() {
        writeDeclaration(null);
    }

    public void writeStartDocument(boolean standalone) {
        writeDeclaration(standalone ? "yes" : "no");
    }

    private void writeDeclaration(String standalone) {
        if (settings.getOmitXmlDeclaration()) {
            return;
        }
        // The encoding is the lowercased charset name, for example "utf-8".
        write("<?xml version=\"1.0\" encoding=\"" + settings.getCharset().name().toLowerCase() + "\"");
        if (standalone != null) {
            write(" standalone=\"" + standalone + "\"");
        }
        write("?>");
        wroteAnything = true;
    }

    public void writeEndDocument() {
        while (!scopes.isEmpty()) {
            writeEndElement();
        }
    }

    public void writeStartElement(String localName) {
        writeStartElement(null, localName, null);
    }

    public void writeStartElement(String localName, String namespaceUri) {
        writeStartElement(null, localName, namespaceUri);
    }

    public void writeStartElement(String prefix, String localName, String namespaceUri) {
        // The parent's start tag must be closed with ">" before the child starts.
        closeStartTag();
        Scope parent = scopes.peek();
        if (parent != null) {
            parent.hasElements = true;
        }
        // Runs before the push, so a child of the root, with one scope open, gets one indent
        // string.
        newLineAndIndent(parent);
        boolean declare = false;
        if (namespaceUri != null) {
            if (prefix == null) {
                // Reuses a prefix already bound to the URI; when none is found, the default
                // namespace is used.
                prefix = lookupPrefix(namespaceUri);
                if (prefix == null) {
                    prefix = "";
                }
            }
            // A declaration is needed only when the prefix is not already bound to this URI. For
            // example, an empty URI under xmlns="u" yields xmlns="", which puts the element back
            // in no namespace.
            declare = !namespaceUri.equals(lookupNamespace(prefix));
        } else if (prefix == null) {
            prefix = "";
        }
        String name = prefix.isEmpty() ? localName : prefix + ":" + localName;
        Scope scope = new Scope(name);
        scopes.push(scope);
        write("<" + name);
        startTagOpen = true;
        // Written after the name and recorded on the new scope, so the binding holds for the
        // element itself.
        if (declare) {
            declareNamespace(prefix, namespaceUri);
        }
    }

    public void writeAttributeString(String localName, String value) {
        writeAttributeString(null, localName, null, value);
    }

    public void writeAttributeString(String localName, String namespaceUri, String value) {
        writeAttributeString(null, localName, namespaceUri, value);
    }

    public void writeAttributeString(String prefix, String localName, String namespaceUri, String value) {
        if (!startTagOpen) {
            throw new IllegalStateException("An attribute can only be written inside a start tag.");
        }
        // Namespace declarations are not written as ordinary attributes. They go through
        // declareNamespace and are dropped when the same binding is already in scope, for example
        // a DOM xmlns attribute repeating what the start tag just declared.
        if (XMLNS_URI.equals(namespaceUri) || "xmlns".equals(prefix)
                || (prefix == null && namespaceUri == null && "xmlns".equals(localName))) {
            // A bare "xmlns" declares the default namespace ""; "xmlns:p" declares "p".
            String declared = "xmlns".equals(localName) && (prefix == null || prefix.isEmpty()) ? "" : localName;
            if (!value.equals(lookupNamespace(declared))) {
                declareNamespace(declared, value);
            }
            return;
        }
        if (namespaceUri != null && !namespaceUri.isEmpty()) {
            if (prefix == null || prefix.isEmpty()) {
                prefix = lookupPrefix(namespaceUri);
                if (prefix == null || prefix.isEmpty()) {
                    // The generated prefix combines depth and a counter: at depth 2 the candidates
                    // are "d2p1", then "d2p2", until one is unbound.
                    int n = 1;
                    do {
                        prefix = "d" + scopes.size() + "p" + n++;
                    } while (lookupNamespace(prefix) != null);
                }
            }
            if (!namespaceUri.equals(lookupNamespace(prefix))) {
                declareNamespace(prefix, namespaceUri);
            }
        }
        String name = prefix == null || prefix.isEmpty() ? localName : prefix + ":" + localName;
        // In attributes, quotes, line ends and tabs are written as character references, so the
        // reader's attribute-value normalization keeps them.
        write(" " + name + "=\"" + escape(value, true) + "\"");
    }

    public void writeString(String text) {
        // Null writes nothing and leaves an open start tag open.
        if (text == null) {
            return;
        }
        closeStartTag();
        if (!scopes.isEmpty()) {
            // Text in a scope turns off indenting inside it, since added white space would become
            // content.
            scopes.peek().hasText = true;
        }
        write(escape(text, false));
    }

    public void writeValue(Object value) {
        writeString(XmlConvert.toString(value));
    }

    public void writeRaw(String text) {
        closeStartTag();
        if (!scopes.isEmpty()) {
            scopes.peek().hasText = true;
        }
        write(text);
    }

    public void writeCData(String text) {
        closeStartTag();
        if (!scopes.isEmpty()) {
            scopes.peek().hasText = true;
        }
        // Each "]]>" in the text is split across two sections, because it would otherwise end the
        // section early.
        write("<![CDATA[" + (text == null ? "" : text.replace("]]>", "]]]]><![CDATA[>")) + "]]>");
    }

    public void writeComment(String text) {
        closeStartTag();
        Scope parent = scopes.peek();
        if (parent != null) {
            // A comment counts as a child, so the end tag goes on its own line.
            parent.hasElements = true;
        }
        newLineAndIndent(parent);
        write("<!--" + (text == null ? "" : text) + "-->");
        wroteAnything = true;
    }

    public void writeElementString(String localName, String value) {
        writeElementString(null, localName, null, value);
    }

    public void writeElementString(String localName, String namespaceUri, String value) {
        writeElementString(null, localName, namespaceUri, value);
    }

    public void writeElementString(String prefix, String localName, String namespaceUri, String value) {
        writeStartElement(prefix, localName, namespaceUri);
        // A null value gives "<a />", while "" closes the tag and gives "<a></a>".
        if (value != null) {
            writeString(value);
        }
        writeEndElement();
    }

    public void writeEndElement() {
        // With no open element, the deque's pop throws NoSuchElementException.
        Scope scope = scopes.pop();
        if (startTagOpen) {
            write(" />");
            startTagOpen = false;
        } else {
            // The end tag goes on its own line only after child elements and no text. <a><b /></a>
            // is indented, while <a>x<b /></a> stays on one line.
            if (scope.hasElements && !scope.hasText) {
                newLineAndIndent(scope);
            }
            write("</" + scope.name + ">");
        }
    }

    public void writeFullEndElement() {
        // Closing the start tag first forces "<a></a>" rather than "<a />".
        closeStartTag();
        writeEndElement();
    }

    /** Writes a document or node tree with all it holds. */
    public void writeNode(XmlNode node) {
        if (node instanceof XmlDocument) {
            writeDocument((XmlDocument) node);
        } else {
            writeDomNode(node.node);
        }
    }

    void writeDocument(XmlDocument document) {
        XmlDeclaration declaration = document.getDeclaration();
        if (declaration != null && !settings.getOmitXmlDeclaration()) {
            // The stored declaration value is copied as it is, without escaping.
            write("<?xml " + declaration.getValue() + "?>");
            wroteAnything = true;
        }
        for (Node child = document.node.getFirstChild(); child != null; child = child.getNextSibling()) {
            writeDomNode(child);
        }
    }

    private void writeDomNode(Node node) {
        switch (node.getNodeType()) {
            case Node.ELEMENT_NODE:
                // An element made without a namespace is in no namespace, even under a default one.
                String namespaceUri = node.getNamespaceURI() == null ? "" : node.getNamespaceURI();
                writeStartElement(node.getPrefix(), localNameOf(node), namespaceUri);
                NamedNodeMap attributes = node.getAttributes();
                for (int i = 0; i < attributes.getLength(); i++) {
                    Attr attr = (Attr) attributes.item(i);
                    // xmlns attributes are routed into namespace declarations by
                    // writeAttributeString.
                    writeAttributeString(attr.getPrefix(), localNameOf(attr), attr.getNamespaceURI(), attr.getValue());
                }
                for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                    writeDomNode(child);
                }
                writeEndElement();
                break;
            case Node.TEXT_NODE:
                writeString(node.getNodeValue());
                break;
            case Node.CDATA_SECTION_NODE:
                writeCData(node.getNodeValue());
                break;
            case Node.COMMENT_NODE:
                writeComment(node.getNodeValue());
                break;
            case Node.PROCESSING_INSTRUCTION_NODE:
                closeStartTag();
                newLineAndIndent(scopes.peek());
                // The target and data of a processing instruction are written unescaped.
                write("<?" + node.getNodeName() + " " + node.getNodeValue() + "?>");
                wroteAnything = true;
                break;
            default:
                break;
        }
    }

    private static String localNameOf(Node node) {
        // DOM nodes created without namespace support have no local name, so the node name is used
        // instead.
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    public void flush() {
        try {
            out.flush();
            // Flushes the writer's buffered characters first, then the stream beneath it.
            stream.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void close() {
        writeEndDocument();
        flush();
        // The writer, and with it the stream, is closed only when the settings ask for it;
        // otherwise the output is only flushed.
        if (settings.getCloseOutput()) {
            try {
                out.close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void declareNamespace(String prefix, String namespaceUri) {
        // Bound on the innermost scope, so the binding holds until that element ends.
        scopes.peek().namespaces.put(prefix, namespaceUri);
        write(" " + (prefix.isEmpty() ? "xmlns" : "xmlns:" + prefix) + "=\"" + escape(namespaceUri, true) + "\"");
    }

    private String lookupNamespace(String prefix) {
        for (Scope scope : scopes) {
            String uri = scope.namespaces.get(prefix);
            if (uri != null) {
                return uri;
            }
        }
        // An unbound empty prefix means no namespace (""); any other unbound prefix gives null.
        return prefix.isEmpty() ? "" : null;
    }

    private String lookupPrefix(String namespaceUri) {
        for (Scope scope : scopes) {
            for (Map.Entry<String, String> entry : scope.namespaces.entrySet()) {
                if (entry.getValue().equals(namespaceUri)
                        && namespaceUri.equals(lookupNamespace(entry.getKey()))) {
                    return entry.getKey();
                }
            }
        }
        // The empty URI needs no prefix, so it gives ""; any other URI without a prefix gives
        // null.
        return namespaceUri.isEmpty() ? "" : null;
    }

    private void closeStartTag() {
        if (startTagOpen) {
            write(">");
            startTagOpen = false;
        }
    }

    // Indents a new element, comment or end tag unless the parent holds text, where added white space
    // would change the content.
    private void newLineAndIndent(Scope parent) {
        if (!settings.getIndent() || (parent != null && parent.hasText)) {
            return;
        }
        // A newline is written except before the very first output at top level.
        if (wroteAnything || !scopes.isEmpty()) {
            write(settings.getNewLineChars());
            for (int i = 0; i < scopes.size(); i++) {
                write(settings.getIndentChars());
            }
        }
        // Set so that every later node at top level starts on a new line.
        wroteAnything = true;
    }

    private void write(String text) {
        try {
            out.write(text);
        } catch (IOException e) {
            // IO failures are rethrown unchecked, so the write methods declare no IOException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * '<', '>' and '&' are always escaped. Quotes, CR, LF and tab become references only in
     * attributes; text keeps them as they are.
     */
    static String escape(String text, boolean inAttribute) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                case '"':
                    sb.append(inAttribute ? "&quot;" : "\"");
                    break;
                case '\r':
                    sb.append(inAttribute ? "&#xD;" : "\r");
                    break;
                case '\n':
                    sb.append(inAttribute ? "&#xA;" : "\n");
                    break;
                case '\t':
                    sb.append(inAttribute ? "&#x9;" : "\t");
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }
}
