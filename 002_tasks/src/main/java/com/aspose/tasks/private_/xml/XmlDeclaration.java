/*
 * Holds the version, encoding and standalone values of a document's XML declaration outside the
 * DOM tree, since it wraps no DOM node, and renders them as the text between "<?xml" and "?>".
 */
package com.aspose.tasks.private_.xml;

/**
 * The XML declaration (version, encoding and standalone) of a document.
 */
public class XmlDeclaration extends XmlNode {

    private final XmlDocument owner;
    private final String version;
    private String encoding;
    private String standalone;

    XmlDeclaration(XmlDocument owner, String version, String encoding, String standalone) {
        // Passing null means no user data is registered, and every accessor that reads the DOM
        // node is overridden here.
        super(null);
        this.owner = owner;
        // A null version becomes "1.0"; a null encoding or standalone is kept and left out of
        // getValue.
        this.version = version == null ? "1.0" : version;
        this.encoding = encoding;
        this.standalone = standalone;
    }

    @Override
    public int getNodeType() {
        return 17;
    }

    @Override
    public String getName() {
        return "xml";
    }

    @Override
    public XmlDocument getOwnerDocument() {
        return owner;
    }

    public String getVersion() {
        return version;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String value) {
        encoding = value;
    }

    public String getStandalone() {
        return standalone;
    }

    public void setStandalone(String value) {
        standalone = value;
    }

    @Override
    public String getValue() {
        // For version "1.0", encoding "utf-8" and no standalone, this gives version="1.0"
        // encoding="utf-8"; empty values are left out like null ones.
        StringBuilder sb = new StringBuilder("version=\"").append(version).append('"');
        if (encoding != null && !encoding.isEmpty()) {
            sb.append(" encoding=\"").append(encoding).append('"');
        }
        if (standalone != null && !standalone.isEmpty()) {
            sb.append(" standalone=\"").append(standalone).append('"');
        }
        return sb.toString();
    }
}
