/*
 * Wraps org.w3c.dom nodes and stores each wrapper as user data on its node, so wrap hands back the
 * same object every time. Navigation goes through wrap, and tree changes pass children from
 * another document through adopt first. XPath selection uses javax.xml.xpath with an optional
 * NamespaceResolver, and XML text comes from a javax.xml.transform Transformer. Subclasses
 * override the accessors for elements, attributes, documents and declarations.
 */
package com.aspose.tasks.private_.xml;

import java.io.StringWriter;
import java.util.Iterator;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A node of an XML document tree, kept on an org.w3c.dom node. Each DOM node has one wrapper, so two
 * look-ups of the same node give the same object. Node types use the DOM numbering.
 */
public class XmlNode implements Iterable<XmlNode> {

    private static final String WRAPPER_KEY = XmlNode.class.getName();

    final Node node;

    XmlNode(Node node) {
        this.node = node;
        if (node != null) {
            // Registering here is what lets wrap find this wrapper again; a null node, as in
            // XmlDeclaration, is never registered.
            node.setUserData(WRAPPER_KEY, this, null);
        }
    }

    /** Returns the one wrapper of a DOM node, making it on first use. */
    static XmlNode wrap(Node node) {
        if (node == null) {
            return null;
        }
        // The stored wrapper may be a subclass made elsewhere, so getOwnerDocument reaches the
        // XmlDocument that holds the declaration.
        Object known = node.getUserData(WRAPPER_KEY);
        if (known != null) {
            return (XmlNode) known;
        }
        // The type is chosen only on first look-up; node types not listed get a plain XmlNode.
        switch (node.getNodeType()) {
            case Node.ELEMENT_NODE:
                return new XmlElement((Element) node);
            case Node.ATTRIBUTE_NODE:
                return new XmlAttribute((Attr) node);
            case Node.DOCUMENT_NODE:
                return new XmlDocument((Document) node);
            default:
                return new XmlNode(node);
        }
    }

    /** The DOM node this wrapper stands for. */
    public Node getDomNode() {
        return node;
    }

    public int getNodeType() {
        return node.getNodeType();
    }

    public String getName() {
        return node.getNodeName();
    }

    public String getLocalName() {
        String local = node.getLocalName();
        // Nodes made without namespaces, such as by createElement(name), have no DOM local name,
        // so the full name is used.
        return local != null ? local : node.getNodeName();
    }

    public String getNamespaceURI() {
        String ns = node.getNamespaceURI();
        // A missing namespace or prefix comes back as "" rather than null.
        return ns != null ? ns : "";
    }

    public String getPrefix() {
        String prefix = node.getPrefix();
        return prefix != null ? prefix : "";
    }

    public String getValue() {
        return node.getNodeValue();
    }

    public void setValue(String value) {
        node.setNodeValue(value);
    }

    public String getInnerText() {
        String text = node.getTextContent();
        return text != null ? text : "";
    }

    public void setInnerText(String text) {
        node.setTextContent(text);
    }

    public String getOuterXml() {
        // Written without indentation and without an XML declaration.
        return serialize(node, false);
    }

    public String getInnerXml() {
        StringBuilder sb = new StringBuilder();
        // Each child is serialized separately, with a new Transformer for each.
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            sb.append(serialize(child, false));
        }
        return sb.toString();
    }

    public XmlDocument getOwnerDocument() {
        return (XmlDocument) wrap(node.getOwnerDocument());
    }

    public XmlNode getParentNode() {
        return wrap(node.getParentNode());
    }

    public XmlNode getFirstChild() {
        return wrap(node.getFirstChild());
    }

    public XmlNode getLastChild() {
        return wrap(node.getLastChild());
    }

    public XmlNode getNextSibling() {
        return wrap(node.getNextSibling());
    }

    public XmlNode getPreviousSibling() {
        return wrap(node.getPreviousSibling());
    }

    public boolean hasChildNodes() {
        return node.hasChildNodes();
    }

    public XmlNodeList getChildNodes() {
        return new XmlNodeList(node.getChildNodes());
    }

    /** The first child element with the given qualified name, or null. */
    public XmlElement getChild(String name) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            // Compares the full node name, prefix included, so "p:a" does not match "a";
            // non-element children are skipped.
            if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(name)) {
                return (XmlElement) wrap(child);
            }
        }
        return null;
    }

    /** The elements below an element or document with the given qualified name, in document order. */
    public XmlNodeList getElementsByTagName(String name) {
        if (node.getNodeType() == Node.DOCUMENT_NODE) {
            return new XmlNodeList(((Document) node).getElementsByTagName(name));
        }
        if (node.getNodeType() == Node.ELEMENT_NODE) {
            return new XmlNodeList(((Element) node).getElementsByTagName(name));
        }
        // Any other node type gets an empty list, not an exception.
        return new XmlNodeList(new java.util.ArrayList<Node>());
    }

    public XmlNode appendChild(XmlNode newChild) {
        // Returns the wrapper of the node actually inserted; for a child from another document,
        // that is a new imported copy, not the argument.
        return wrap(node.appendChild(adopt(newChild).node));
    }

    public XmlNode prependChild(XmlNode newChild) {
        return wrap(node.insertBefore(adopt(newChild).node, node.getFirstChild()));
    }

    public XmlNode insertBefore(XmlNode newChild, XmlNode refChild) {
        // A null reference child makes DOM insertBefore append at the end.
        return wrap(node.insertBefore(adopt(newChild).node, refChild == null ? null : refChild.node));
    }

    public XmlNode insertAfter(XmlNode newChild, XmlNode refChild) {
        // A null reference puts the child first, the opposite of insertBefore; otherwise it goes
        // before the reference's next sibling, or at the end when there is none.
        Node next = refChild == null ? node.getFirstChild() : refChild.node.getNextSibling();
        return wrap(node.insertBefore(adopt(newChild).node, next));
    }

    public XmlNode removeChild(XmlNode oldChild) {
        node.removeChild(oldChild.node);
        // Returns the argument itself; the DOM throws if it is not a child of this node.
        return oldChild;
    }

    public XmlNode replaceChild(XmlNode newChild, XmlNode oldChild) {
        node.replaceChild(adopt(newChild).node, oldChild.node);
        // Returns the replaced child, not the new one.
        return oldChild;
    }

    public void removeAll() {
        // Removes the first child until none remains, so no index into the changing child list is
        // needed.
        while (node.getFirstChild() != null) {
            node.removeChild(node.getFirstChild());
        }
    }

    public XmlNode cloneNode(boolean deep) {
        return wrap(node.cloneNode(deep));
    }

    public XmlNode selectSingleNode(String xpath) {
        return selectSingleNode(xpath, null);
    }

    public XmlNode selectSingleNode(String xpath, NamespaceResolver nsmgr) {
        XmlNodeList list = selectNodes(xpath, nsmgr);
        // Every match is evaluated before the first one is taken.
        return list.getCount() > 0 ? list.item(0) : null;
    }

    public XmlNodeList selectNodes(String xpath) {
        return selectNodes(xpath, null);
    }

    public XmlNodeList selectNodes(String xpath, NamespaceResolver nsmgr) {
        // A new XPath object is made on each call, and this node is the context node.
        XPath path = XPathFactory.newInstance().newXPath();
        if (nsmgr != null) {
            path.setNamespaceContext(new javax.xml.namespace.NamespaceContext() {
                public String getNamespaceURI(String prefix) {
                    String uri = nsmgr.lookupNamespace(prefix);
                    // An unbound prefix is reported as "" because NamespaceContext.getNamespaceURI
                    // must not return null.
                    return uri != null ? uri : "";
                }

                public String getPrefix(String namespaceUri) {
                    return nsmgr.lookupPrefix(namespaceUri);
                }

                public Iterator<String> getPrefixes(String namespaceUri) {
                    String prefix = nsmgr.lookupPrefix(namespaceUri);
                    return prefix == null ? java.util.Collections.<String>emptyIterator()
                            : java.util.Collections.singletonList(prefix).iterator();
                }
            });
        }
        try {
            return new XmlNodeList((NodeList) path.evaluate(xpath, node, XPathConstants.NODESET));
        } catch (XPathExpressionException e) {
            // A bad expression becomes an IllegalArgumentException whose message is the
            // expression.
            throw new IllegalArgumentException(xpath, e);
        }
    }

    @Override
    public Iterator<XmlNode> iterator() {
        return getChildNodes().iterator();
    }

    /** A node made by another document is imported into this node's document first. */
    private XmlNode adopt(XmlNode child) {
        // For a document node, the node itself is the target document, because a DOM Document has
        // no owner document.
        Document own = node.getNodeType() == Node.DOCUMENT_NODE ? (Document) node : node.getOwnerDocument();
        if (child.node.getOwnerDocument() == own) {
            return child;
        }
        // The import is deep, so the whole subtree is copied and the original stays in its own
        // document.
        return wrap(own.importNode(child.node, true));
    }

    static String serialize(Node node, boolean indent) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // XmlDocument.getOuterXml writes its own declaration in place of the one omitted here.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no");
            StringWriter out = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(out));
            return out.toString();
        } catch (TransformerException e) {
            throw new IllegalStateException(e);
        }
    }
}
