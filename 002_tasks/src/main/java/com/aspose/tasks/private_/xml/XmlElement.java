/*
 * Builds and prints XML element trees by wrapping a W3C DOM Element. Tag, text and attribute
 * values are checked for literal angle brackets. Text and checked attribute values are unescaped
 * before they go into the DOM. toString calls writeTo, which walks the element's child elements
 * recursively and escapes text and attribute values again on output. Child lookups and attribute
 * calls read and write the wrapped node directly, so changes show in the DOM at once.
 */
package com.aspose.tasks.private_.xml;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.Environment;

import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * An element of an XML document tree. Made on its own (new XmlElement(tag)) it stands in a document of
 * its own and writes itself out as XML text through toString.
 */
public class XmlElement extends XmlNode {

    /**
     * This is the same node handed to XmlNode. Every read and write of tag, text, attributes and
     * children goes through it.
     */
    private final Element element;

    /**
     * Checks run on the raw, still-escaped input, so entity forms such as "&lt;" pass while
     * literal angle brackets are rejected. '&' is accepted everywhere.
     */
    private static final char[] invalidTagChars = {' ', '<', '>'};
    private static final char[] invalidTextChars = {'<', '>'};
    private static final char[] invalidAttributeNameChars = {' ', '<', '>'};
    private static final char[] invalidAttributeValueChars = {'"', '<', '>'};
    private static final char[] invalidEscapeChars = {'<', '>', '"', '\'', '&'};

    public XmlElement(String tag) {
        this(tag, null);
    }

    /**
     * The element is built before the text is checked, so invalid text throws only after a node
     * was made. Null text skips the check and leaves the element empty.
     */
    public XmlElement(String tag, String text) {
        this(newElement(tag));
        setText(text);
    }

    XmlElement(Element element) {
        super(element);
        this.element = element;
    }

    private static Element newElement(String tag) {
        if (tag == null) {
            throw new ArgumentNullException("tag");
        }
        // Only space and angle brackets are screened here. Other illegal names still reach
        // createElement, which by the DOM standard throws a DOMException.
        if (!isValidTagName(tag)) {
            throw new ArgumentException("Invalid XML string: " + tag);
        }
        try {
            // Each element built this way lives in a document of its own, made by a fresh factory.
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement(tag);
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The child elements, or null when there are none. */
    public ItemList getChildren() {
        // The list is created only when the first element child is found, so callers test for
        // null, not for an empty list. Text, comment and other nodes are skipped.
        ItemList children = null;
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                if (children == null) {
                    children = new ItemList();
                }
                children.addItem(wrap(child));
            }
        }
        return children;
    }

    public String getTag() {
        return element.getTagName();
    }

    public void setText(String text) {
        // Null skips validation, while text with a literal angle bracket such as "a<b" is
        // rejected.
        if (text != null && !isValidText(text)) {
            throw new ArgumentException("Invalid XML string: " + text);
        }
        // The text is stored unescaped and writeTo escapes it again on output, so "a &amp; b"
        // comes back unchanged.
        element.setTextContent(unescape(text));
    }

    private String getText() {
        return element.getTextContent();
    }

    public String getAttribute(String name) {
        return element.getAttribute(name);
    }

    public String getAttribute(String localName, String namespaceUri) {
        // An empty namespace becomes null, which DOM reads as no namespace. The null check makes
        // an absent attribute come back as "".
        String value = element.getAttributeNS(emptyToNull(namespaceUri), localName);
        return value != null ? value : "";
    }

    public void setAttribute(String name, String value) {
        element.setAttribute(name, value);
    }

    public String setAttribute(String localName, String namespaceUri, String value) {
        // setAttributeNodeNS replaces any attribute with the same local name and namespace, so
        // repeat calls overwrite.
        Attr attr = element.getOwnerDocument().createAttributeNS(emptyToNull(namespaceUri), localName);
        attr.setValue(value);
        element.setAttributeNodeNS(attr);
        return value;
    }

    public boolean hasAttribute(String name) {
        return element.hasAttribute(name);
    }

    public void removeAttribute(String name) {
        element.removeAttribute(name);
    }

    public XmlAttribute getAttributeNode(String name) {
        return (XmlAttribute) wrap(element.getAttributeNode(name));
    }

    public XmlAttribute setAttributeNode(XmlAttribute attribute) {
        // By the DOM standard, this throws if the attribute belongs to another document or is
        // already set on another element.
        element.setAttributeNode((Attr) attribute.node);
        return attribute;
    }

    /** The attributes of this element, in document order. */
    public XmlAttributeCollection getAttributes() {
        return new XmlAttributeCollection(element);
    }

    /** True when the element has no content, as written <a/>. */
    public boolean isEmpty() {
        return !element.hasChildNodes();
    }

    /**
     * Whether a child of the given node type (1 element, 3 text ...) stands under this element; with deep,
     * at any depth.
     */
    public boolean containsNode(int nodeType, boolean deep) {
        // Iteration covers direct children only and stops at the first match. With deep, it
        // recurses only into element children.
        for (XmlNode child : this) {
            if (child.getNodeType() == nodeType) {
                return true;
            }
            if (deep && child instanceof XmlElement && ((XmlElement) child).containsNode(nodeType, true)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAttributes() {
        return element.hasAttributes();
    }

    static String emptyToNull(String namespaceUri) {
        return namespaceUri == null || namespaceUri.isEmpty() ? null : namespaceUri;
    }

    public void addAttribute(String name, String value) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }


        // Unlike setAttribute, which overwrites, this refuses a name that is already present. The
        // check runs before the name and value are validated.
        if (findAttribute(name) != null) {
            throw new ArgumentException(StringUtil.concat(new String[]{"Duplicate attribute : ", name}));
        }
        // Checked rejects bad names and values and unescapes the value, so "a &amp; b" is stored
        // as "a & b" and escaped again by writeTo.
        Checked a = new Checked(name, value);
        element.setAttribute(a.getName(), a.getValue());
    }

    public void addChild(XmlElement child) {
        if (child == null) {
            throw new ArgumentNullException("child");
        }
        appendChild(child);
    }

    /**
     * Returns the same instance when nothing needs escaping. Otherwise each of the five special
     * characters becomes its predefined entity, so "a<b" becomes "a&lt;b".
     */
    public static String escape(String value) {
        if (value == null) {
            return null;
        }
        // When there is nothing to escape, the same instance comes back without copying.
        if (StringUtil.indexOfAny(value, invalidEscapeChars) == -1) {
            return value;
        }

        TextBuilder res = new TextBuilder();
        final int len = value.length();
        for (int i = 0; i < len; i++) {
            char c = value.charAt(i);
            switch (c) {
                case '<':
                    res.append("&lt;");
                    break;
                case '>':
                    res.append("&gt;");
                    break;
                case '&':
                    res.append("&amp;");
                    break;
                case '"':
                    res.append("&quot;");
                    break;
                case '\'':
                    res.append("&apos;");
                    break;
                default:
                    res.append(c);
                    break;
            }
        }
        return res.toString();
    }

    // Turns the five predefined XML entities back into their characters.
    private static String unescape(String value) {
        if (value == null) {
            return null;
        }

        // The order matters: "&amp;lt;" becomes "&lt;", because the "&lt;" pass runs before the
        // "&amp;" pass creates it.
        TextBuilder res = new TextBuilder(value);
        res.replace("&lt;", "<");
        res.replace("&gt;", ">");
        res.replace("&amp;", "&");
        res.replace("&quot;", "\"");
        res.replace("&apos;", "'");

        return res.toString();
    }

    public static boolean isValidAttributeName(String name) {
        // Null is invalid here, but an empty name passes this check.
        return name != null
            && StringUtil.indexOfAny(name, invalidAttributeNameChars) == -1;
    }

    public static boolean isValidAttributeValue(String value) {
        return value != null
            && StringUtil.indexOfAny(value, invalidAttributeValueChars) == -1;
    }

    public static boolean isValidTagName(String tagName) {
        return tagName != null
            && StringUtil.indexOfAny(tagName, invalidTagChars) == -1;
    }


    public static boolean isValidText(String value) {
        return value != null
            && StringUtil.indexOfAny(value, invalidTextChars) == -1;
    }

    @Override
    public XmlElement getChild(String tag) {

        // The null check runs before the search in XmlNode.
        if (tag == null) {
            throw new ArgumentNullException("tag");
        }
        return super.getChild(tag);
    }

    @Override
    public String toString() {
        TextBuilder res = new TextBuilder();
        // writeTo takes a one-element array so that a single builder is shared down the recursion.
        // The builder is read back from the array afterwards.
        TextBuilder[] resRef = {res};
        writeTo(resRef, 0);
        res = resRef[0];
        return res.toString();
    }

    // indentLevel is passed down to the children but not written to the output.
    private void writeTo(TextBuilder[] sb, int indentLevel) {
        String tag = getTag();
        // With element children, only text directly under this element is written, because the
        // children print their own text. Without them, getTextContent supplies all the text.
        String text = getChildren() == null ? getText() : directText();
        // One space follows the tag, and platform newlines separate the attributes. Two attributes
        // x="1" and y="2" give <a x="1", a newline, then y="2">.
        NamedNodeMap attributes = element.hasAttributes() ? element.getAttributes() : null;
        ItemList children = getChildren();
        sb[0].append("<");
        sb[0].append(tag);
        if (attributes != null) {
            sb[0].append(" ");
            for (int i = 0; i < attributes.getLength(); i++) {
                Attr a = (Attr) attributes.item(i);
                sb[0].append(a.getName())
                    .append("=\"")
                    .append(escape(a.getValue()))
                    .append("\"");
                if (i != attributes.getLength() - 1) {
                    sb[0].append(Environment.getNewLine());
                }
            }
        }

        // With neither text nor children the element closes itself. new XmlElement("a").toString()
        // gives "<a/>" followed by a newline.
        if (((text == null) || StringUtil.areEqual(text, StringUtil.EMPTY))
            && ((children == null) || (children.size() == 0))) {

            sb[0].append("/>")
                .append(Environment.getNewLine());
            return;
        }

        // All direct text is written before any child element, whatever their order in the tree.
        sb[0].append(">")
            .append(escape(text));

        if (children != null) {
            sb[0].append(Environment.getNewLine());

            for (Iterator it = children.iterator(); it.hasNext(); ) {
                XmlElement e = (XmlElement) it.next();
                e.writeTo(sb, indentLevel + 1);
            }
        }

        // Every element ends with a newline, so each closing tag ends a line.
        sb[0].append("</")
            .append(tag)
            .append(">")
            .append(Environment.getNewLine());
    }

    // The text of the text nodes right under this element.
    private String directText() {
        StringBuilder sb = new StringBuilder();
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            // CDATA content counts as text here, while comments and processing instructions are
            // left out.
            if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                sb.append(child.getNodeValue());
            }
        }
        return sb.toString();
    }

    /**
     * By the DOM standard this is null when no attribute has that name, which addAttribute relies
     * on for its duplicate test.
     */
    Attr findAttribute(String name) {
        return element.getAttributeNode(name);
    }

    /**
     * Validates a name and value pair for addAttribute and holds the value unescaped. The name is
     * kept as given.
     */
    static class Checked {
        private String value;
        private String name;


        public Checked(String name, String value) {
            if (!isValidAttributeName(name)) {
                throw new ArgumentException("Invalid XML attribute name: " + name);
            }
            if (!isValidAttributeValue(value)) {
                throw new ArgumentException("Invalid XML attribute value: " + value);
            }
            this.name = name;
            this.value = unescape(value);
        }


        public String getName() {
            return name;
        }


        public String getValue() {
            return value;
        }
    }
}
