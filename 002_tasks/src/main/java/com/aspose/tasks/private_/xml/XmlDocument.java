/*
 * Keeps one namespace-aware DOM Document plus a declaration held apart from the tree. Each load,
 * from a stream, string or XmlReader, first builds a separate DOM document; adoptLoaded then
 * clears this one, imports the new nodes, and drops white-space-only text unless
 * preserveWhitespace is set. Saving goes through an XmlWriter configured from the declaration and
 * the white-space flag, and the StreamWriter form encodes to bytes first, then decodes them with
 * the declaration's charset. The create methods make nodes owned by this document, so inserting
 * them needs no import.
 */
package com.aspose.tasks.private_.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import com.aspose.tasks.exceptions.XmlException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.StreamWriter;

/**
 * An XML document: loads from and saves to streams, and makes the nodes that go into it.
 */
public class XmlDocument extends XmlNode {

    private Document document;
    private XmlResolver resolver;
    /**
     * Decides both whether loading drops white-space-only text and whether saving indents.
     */
    private boolean preserveWhitespace;
    /**
     * Kept outside the DOM tree; getOuterXml and save put it ahead of the tree's text.
     */
    private XmlDeclaration declaration;
    private final NameTable nameTable = new NameTable();

    public XmlDocument() {
        // The new DOM document is namespace aware, so createElement with a namespace keeps it.
        this(newDocument());
    }

    XmlDocument(Document document) {
        super(document);
        this.document = document;
    }

    private static Document newDocument() {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The resolver for external resources; null (or none set) resolves none. */
    public void setXmlResolver(XmlResolver resolver) {
        this.resolver = resolver;
    }

    public boolean getPreserveWhitespace() {
        return preserveWhitespace;
    }

    public void setPreserveWhitespace(boolean value) {
        preserveWhitespace = value;
    }

    public NameTable getNameTable() {
        return nameTable;
    }

    public XmlElement getDocumentElement() {
        return (XmlElement) wrap(document.getDocumentElement());
    }

    public XmlDeclaration getDeclaration() {
        return declaration;
    }

    @Override
    public XmlDocument getOwnerDocument() {
        // Null, because a document has no owner document.
        return null;
    }

    public XmlElement createElement(String name) {
        // Made without a namespace, so the DOM gives it no local name and getLocalName falls back
        // to the full name.
        return (XmlElement) wrap(document.createElement(name));
    }

    public XmlElement createElement(String qualifiedName, String namespaceUri) {
        return (XmlElement) wrap(document.createElementNS(XmlElement.emptyToNull(namespaceUri), qualifiedName));
    }

    public XmlElement createElement(String prefix, String localName, String namespaceUri) {
        // A null or empty prefix gives the local name alone; prefix "p" and local name "task" give
        // "p:task".
        String qualifiedName = prefix == null || prefix.isEmpty() ? localName : prefix + ":" + localName;
        return createElement(qualifiedName, namespaceUri);
    }

    public XmlAttribute createAttribute(String name) {
        return (XmlAttribute) wrap(document.createAttribute(name));
    }

    public XmlAttribute createAttribute(String qualifiedName, String namespaceUri) {
        return (XmlAttribute) wrap(document.createAttributeNS(XmlElement.emptyToNull(namespaceUri), qualifiedName));
    }

    public XmlAttribute createAttribute(String prefix, String localName, String namespaceUri) {
        String qualifiedName = prefix == null || prefix.isEmpty() ? localName : prefix + ":" + localName;
        return createAttribute(qualifiedName, namespaceUri);
    }

    public XmlNode createTextNode(String text) {
        return wrap(document.createTextNode(text));
    }

    public XmlNode createComment(String text) {
        return wrap(document.createComment(text));
    }

    public XmlNode createCDataSection(String text) {
        return wrap(document.createCDATASection(text));
    }

    public XmlDeclaration createXmlDeclaration(String version, String encoding, String standalone) {
        return new XmlDeclaration(this, version, encoding, standalone);
    }

    public XmlNode importNode(XmlNode node, boolean deep) {
        return wrap(document.importNode(node.node, deep));
    }

    @Override
    public XmlNode appendChild(XmlNode newChild) {
        // A declaration goes into the field, not the tree; a later one replaces the earlier one,
        // and the argument itself is returned.
        if (newChild instanceof XmlDeclaration) {
            declaration = (XmlDeclaration) newChild;
            return newChild;
        }
        return super.appendChild(newChild);
    }

    @Override
    public XmlNode prependChild(XmlNode newChild) {
        if (newChild instanceof XmlDeclaration) {
            declaration = (XmlDeclaration) newChild;
            return newChild;
        }
        return super.prependChild(newChild);
    }

    @Override
    public XmlNode insertBefore(XmlNode newChild, XmlNode refChild) {
        if (newChild instanceof XmlDeclaration) {
            declaration = (XmlDeclaration) newChild;
            return newChild;
        }
        return super.insertBefore(newChild, refChild);
    }

    @Override
    public void removeAll() {
        // Clearing the declaration here also gives each load a fresh start, because adoptLoaded
        // calls removeAll first.
        declaration = null;
        super.removeAll();
    }

    @Override
    public String getOuterXml() {
        StringBuilder sb = new StringBuilder();
        if (declaration != null) {
            sb.append("<?xml ").append(declaration.getValue()).append("?>");
        }
        return sb.append(getInnerXml()).toString();
    }

    public void load(InputStream2 stream) {
        load(new InputSource(stream.toInputStream()));
    }

    public void load(InputStream stream) {
        load(new InputSource(stream));
    }

    /** Loads the nodes the reader reads from its current position to the end. */
    public void load(XmlReader reader) {
        // Nodes are built in a separate document, so if the reader fails partway this document
        // stays unchanged.
        Document loaded = newDocument();
        // parent is where new children go; a start tag with content moves it down, and case 15
        // moves it back up.
        Node parent = loaded;
        String declaration = null;
        while (reader.read()) {
            switch (reader.getNodeType()) {
                case 1:
                    String ns = reader.getNamespaceURI();
                    // Empty namespace strings become null so the DOM adds no namespace; attribute
                    // entries are read as index 0 the qualified name, 2 the namespace and 3 the
                    // value.
                    Element element = loaded.createElementNS(ns.isEmpty() ? null : ns, reader.getName());
                    for (int i = 0; i < reader.getAttributeCount(); i++) {
                        String[] attribute = reader.getAttributeAt(i);
                        element.setAttributeNS(attribute[2].isEmpty() ? null : attribute[2], attribute[0], attribute[3]);
                    }
                    parent.appendChild(element);
                    // parent moves into the element only when it has content, because case 15 is
                    // what moves it back out.
                    if (!reader.isEmptyElement()) {
                        parent = element;
                    }
                    break;
                case 15:
                    parent = parent.getParentNode();
                    break;
                case 3:
                case 13:
                case 14:
                    // Text outside the root element is dropped, because a DOM Document takes no
                    // text children.
                    if (parent != loaded) {
                        parent.appendChild(loaded.createTextNode(reader.getValue()));
                    }
                    break;
                case 4:
                    parent.appendChild(loaded.createCDATASection(reader.getValue()));
                    break;
                case 7:
                    parent.appendChild(loaded.createProcessingInstruction(reader.getName(), reader.getValue()));
                    break;
                case 8:
                    parent.appendChild(loaded.createComment(reader.getValue()));
                    break;
                case 17:
                    // Only the text is kept here; its parts are read after adoptLoaded, whose
                    // removeAll would otherwise clear them.
                    declaration = reader.getValue();
                    break;
                default:
                    break;
            }
        }
        adoptLoaded(loaded);
        if (declaration != null) {
            this.declaration = new XmlDeclaration(this, attributeOf(declaration, "version"),
                    attributeOf(declaration, "encoding"), attributeOf(declaration, "standalone"));
        }
    }

    private static String attributeOf(String declaration, String name) {
        // For 'version="1.0" encoding="utf-8"' and "encoding", start is 14 + 10 = 24 and the value
        // runs to the next quote: "utf-8".
        int start = declaration.indexOf(name + "=\"");
        if (start < 0) {
            return null;
        }
        start += name.length() + 2;
        return declaration.substring(start, declaration.indexOf('"', start));
    }

    public void loadXml(String xml) {
        load(new InputSource(new StringReader(xml)));
    }

    private void load(InputSource source) {
        Document loaded;
        try {
            loaded = newBuilder().parse(source);
        } catch (SAXParseException e) {
            // SAXParseException carries the error's line and column into XmlException; other parse
            // and I/O failures give 0, 0.
            throw new XmlException(e.getMessage(), new RuntimeException(e), e.getLineNumber(), e.getColumnNumber());
        } catch (SAXException e) {
            throw new XmlException(e.getMessage(), new RuntimeException(e), 0, 0);
        } catch (IOException e) {
            throw new XmlException(e.getMessage(), new RuntimeException(e), 0, 0);
        }
        // Parsing finishes before adoptLoaded runs, so bad input leaves the current content in
        // place.
        adoptLoaded(loaded);
    }

    void adoptLoaded(Document loaded) {
        removeAll();
        // A declaration is made only when the parsed text named an encoding or standalone="yes"; a
        // version alone gives none.
        if (loaded.getXmlEncoding() != null || loaded.getXmlStandalone()) {
            declaration = new XmlDeclaration(this, loaded.getXmlVersion(), loaded.getXmlEncoding(),
                    loaded.getXmlStandalone() ? "yes" : null);
        }
        for (Node child = loaded.getFirstChild(); child != null; child = child.getNextSibling()) {
            // Document type nodes are left out, because DOM importNode does not accept them.
            if (child.getNodeType() != Node.DOCUMENT_TYPE_NODE) {
                document.appendChild(document.importNode(child, true));
            }
        }
        if (!preserveWhitespace) {
            stripWhitespace(document);
        }
    }

    private DocumentBuilder newBuilder() {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            if (resolver == null) {
                // With no resolver, external DTDs and external entities are not loaded, and
                // ACCESS_EXTERNAL_DTD is set to "", which allows no protocol; with a resolver, the
                // factory keeps its defaults.
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            }
            // Internal entity references are replaced by their text instead of being kept as
            // reference nodes.
            factory.setExpandEntityReferences(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(null);
            return builder;
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    // Drops the text nodes that hold only white space, as a document that does not keep white space
    // reads them.
    private static void stripWhitespace(Node parent) {
        Node child = parent.getFirstChild();
        while (child != null) {
            // The next sibling is read before any removal, because removing a node cuts its
            // sibling links.
            Node next = child.getNextSibling();
            // Only TEXT_NODE is checked, so white-space CDATA sections stay; an empty text node
            // counts as white space and is removed.
            if (child.getNodeType() == Node.TEXT_NODE && isWhitespace(child.getNodeValue())) {
                parent.removeChild(child);
            } else if (child.getNodeType() == Node.ELEMENT_NODE) {
                stripWhitespace(child);
            }
            child = next;
        }
    }

    // White space as XML counts it: blanks, tabs and line ends only.
    private static boolean isWhitespace(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    public void save(InputStream2 stream) {
        save(stream.toOutputStream());
    }

    public void save(OutputStream stream) {
        XmlWriterSettings settings = new XmlWriterSettings();
        // Indent is set exactly when white space is not preserved.
        settings.setIndent(!preserveWhitespace);
        if (declaration != null && declaration.getEncoding() != null && !declaration.getEncoding().isEmpty()) {
            settings.setEncoding(declaration.getEncoding());
        }
        // The declaration's encoding, when it has one, goes to the writer; with no declaration,
        // none is written.
        settings.setOmitXmlDeclaration(declaration == null);
        XmlWriter writer = XmlWriter.create(stream, settings);
        save(writer);
        writer.flush();
    }

    /** Writes the document as text to the writer. */
    public void save(StreamWriter writer) {
        java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
        save(buffer);
        // The bytes are decoded with the charset the declaration names, or UTF-8 when it names
        // none, so the text matches what save(OutputStream) wrote.
        writer.write(new String(buffer.toByteArray(), declarationCharset()));
        writer.flush();
    }

    private java.nio.charset.Charset declarationCharset() {
        if (declaration != null && declaration.getEncoding() != null && !declaration.getEncoding().isEmpty()) {
            // Charset.forName throws for an unknown or unsupported encoding name.
            return java.nio.charset.Charset.forName(declaration.getEncoding());
        }
        return java.nio.charset.StandardCharsets.UTF_8;
    }

    public void save(XmlWriter writer) {
        writer.writeDocument(this);
    }

    Element createElementNode(String name) {
        // Unlike createElement, this returns the bare DOM Element; wrap makes its wrapper on first
        // use.
        return document.createElement(name);
    }
}
