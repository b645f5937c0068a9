/*
 * Lists an element's attributes as wrappers, copied once from the element's attribute map when the
 * collection is made. Appending writes to the DOM element only, so the list already held does not
 * grow.
 */
package com.aspose.tasks.private_.xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The attributes of an element, in document order; attributes appended here are set on the element.
 */
public class XmlAttributeCollection extends XmlNodeList {

    private final Element element;

    XmlAttributeCollection(Element element) {
        super(listOf(element.getAttributes()));
        this.element = element;
    }

    private static List<Node> listOf(NamedNodeMap map) {
        List<Node> nodes = new ArrayList<Node>();
        for (int i = 0; i < map.getLength(); i++) {
            nodes.add(map.item(i));
        }
        return nodes;
    }

    /** Sets the attribute on the element, in place of one with the same name. */
    public XmlAttribute append(XmlAttribute attribute) {
        // With a namespace, this replaces the attribute with the same namespace and local name;
        // without one, it replaces the attribute with the same node name.
        if (attribute.node.getNamespaceURI() != null) {
            element.setAttributeNodeNS((Attr) attribute.node);
        } else {
            element.setAttributeNode((Attr) attribute.node);
        }
        return attribute;
    }
}
