/*
 * Wraps a DOM Attr and reads and writes its value directly on it.
 */
package com.aspose.tasks.private_.xml;

import org.w3c.dom.Attr;

/**
 * An attribute of an element.
 */
public class XmlAttribute extends XmlNode {

    private final Attr attr;

    XmlAttribute(Attr attr) {
        super(attr);
        this.attr = attr;
    }

    @Override
    public String getValue() {
        return attr.getValue();
    }

    @Override
    public void setValue(String value) {
        attr.setValue(value);
    }

    public XmlElement getOwnerElement() {
        // Gives null for an attribute not attached to an element, because wrap passes null
        // through.
        return (XmlElement) wrap(attr.getOwnerElement());
    }
}
