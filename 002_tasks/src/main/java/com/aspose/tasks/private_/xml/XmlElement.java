package com.aspose.tasks.private_.xml;

import com.aspose.tasks.private_.Collections.ArrayList;
import com.aspose.tasks.private_.Exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.ArgumentNullException;
import com.aspose.tasks.private_.Exceptions.NewLine;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.encoding.TextBuilder;

import java.util.Iterator;

/**
 * Mutable element tree that writes itself out as XML text through toString. The attribute and
 * child lists stay null until the first add, so neither is ever present and empty.
 */
public final class XmlElement {

    private String text;
    private String tag;
    private ArrayList attributes;
    private ArrayList children;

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

    public XmlElement(String tag, String text) {
        if (tag == null) {
            throw new ArgumentNullException("tag");
        }
        if (!isValidTagName(tag)) {
            throw new ArgumentException("Invalid XML string: " + tag);
        }

        this.tag = tag;
        // setText applies the same text check, so the constructor rejects bad text the same way.
        setText(text);
    }

    public ArrayList getChildren() {
        return children;
    }

    public String getTag() {
        return tag;
    }

    public void setText(String text) {
        if (text != null && !isValidText(text)) {
            throw new ArgumentException("Invalid XML string: " + text);
        }
        // The text is stored unescaped and writeTo escapes it again on output, so "a &amp; b"
        // comes back unchanged.
        this.text = unescape(text);
    }

    public void addAttribute(String name, String value) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }


        // Names must match exactly. A duplicate throws before the list is created or changed.
        // XmlAttribute then checks the name and value characters.
        if (findAttribute(name) != null) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Duplicate attribute : ", name}));
        }
        if (attributes == null) {
            attributes = new ArrayList();
        }
        attributes.addItem(new XmlAttribute(name, value));
    }

    public void addChild(XmlElement child) {
        if (child == null) {
            throw new ArgumentNullException("child");
        }
        if (children == null) {
            children = new ArrayList();
        }
        children.addItem(child);
    }

    /**
     * Returns the same instance when nothing needs escaping. Otherwise each of the five special
     * characters becomes its predefined entity, so "a<b" becomes "a&lt;b".
     */
    public static String escape(String value) {
        if (value == null) {
            return null;
        }
        if (StringHelper.indexOfAny(value, invalidEscapeChars) == -1) {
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

        TextBuilder res = new TextBuilder(value);
        res.replace("&lt;", "<");
        res.replace("&gt;", ">");
        res.replace("&amp;", "&");
        res.replace("&quot;", "\"");
        res.replace("&apos;", "'");

        return res.toString();
    }

    public static boolean isValidAttributeName(String name) {
        return name != null
            && StringHelper.indexOfAny(name, invalidAttributeNameChars) == -1;
    }

    public static boolean isValidAttributeValue(String value) {
        return value != null
            && StringHelper.indexOfAny(value, invalidAttributeValueChars) == -1;
    }

    public static boolean isValidTagName(String tagName) {
        return tagName != null
            && StringHelper.indexOfAny(tagName, invalidTagChars) == -1;
    }


    public static boolean isValidText(String value) {
        return value != null
            && StringHelper.indexOfAny(value, invalidTextChars) == -1;
    }

    /**
     * Returns the first child whose tag matches exactly, or null when there are no children or
     * none match.
     */
    public XmlElement getChild(String tag) {

        if (tag == null) {
            throw new ArgumentNullException("tag");
        }
        if (children == null) {
            return null;
        }
        for (int i = 0; i < children.size(); i++) {
            XmlElement e = (XmlElement) children.getItem(i);
            if (StringHelper.areEqual(e.tag, tag)) {
                return e;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        TextBuilder res = new TextBuilder();
        // The one-element array lets writeTo share a single builder through the whole recursion.
        TextBuilder[] resRef = {res};
        writeTo(resRef, 0);
        res = resRef[0];
        return res.toString();
    }

    // indentLevel is passed down to the children but not written to the output.
    private void writeTo(TextBuilder[] sb, int indentLevel) {
        sb[0].append("<");
        sb[0].append(tag);
        if (attributes != null) {
            // A single space goes before the first attribute. Later attributes are separated by
            // line breaks, with none after the last.
            sb[0].append(" ");
            for (int i = 0; i < attributes.size(); i++) {
                XmlAttribute a = (XmlAttribute) attributes.getItem(i);
                sb[0].append(a.getName())
                    .append("=\"")
                    .append(escape(a.getValue()))
                    .append("\"");
                if (i != attributes.size() - 1) {
                    sb[0].append(NewLine.VALUE);
                }
            }
        }

        // With no text (null or empty) and no children the tag closes itself, as in <a x="1"/>.
        if (((text == null) || StringHelper.areEqual(text, StringHelper.EMPTY))
            && ((children == null) || (children.size() == 0))) {

            sb[0].append("/>")
                .append(NewLine.VALUE);
            return;
        }

        sb[0].append(">")
            .append(escape(text));

        if (children != null) {
            // Children start on a new line. Each child ends its own output with a line break, so
            // the closing tag starts on a fresh line.
            sb[0].append(NewLine.VALUE);

            for (Iterator it = children.iterator(); it.hasNext(); ) {
                XmlElement e = (XmlElement) it.next();
                e.writeTo(sb, indentLevel + 1);
            }
        }

        sb[0].append("</")
            .append(tag)
            .append(">")
            .append(NewLine.VALUE);
    }

    XmlAttribute findAttribute(String name) {
        if (attributes != null) {
            for (Iterator it = attributes.iterator(); it.hasNext(); ) {
                XmlAttribute a = (XmlAttribute) it.next();
                if (StringHelper.areEqual(a.getName(), name)) {
                    return a;
                }
            }
        }
        return null;
    }

    /**
     * Checks the name and value when it is built and keeps the value unescaped.
     */
    static class XmlAttribute {
        private String value;
        private String name;


        public XmlAttribute(String name, String value) {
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
