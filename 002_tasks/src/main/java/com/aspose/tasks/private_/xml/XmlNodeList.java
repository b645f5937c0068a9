/*
 * Wraps either a DOM NodeList, whose length and items are read from the tree on every call, or a
 * fixed Java list of nodes. The chosen constructor sets exactly one of the two fields, and every
 * accessor branches on whether the live one is non-null. Items are handed out through
 * XmlNode.wrap.
 */
package com.aspose.tasks.private_.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An ordered list of nodes: the children of a node, the elements found by name or the nodes an XPath
 * expression selects. A list of children or of elements by name follows later changes of the tree.
 */
public class XmlNodeList implements Iterable<XmlNode> {

    /**
     * Set by the first constructor only; it is null whenever fixed is set.
     */
    private final NodeList live;
    private final List<Node> fixed;

    XmlNodeList(NodeList live) {
        this.live = live;
        this.fixed = null;
    }

    XmlNodeList(List<Node> fixed) {
        this.live = null;
        this.fixed = fixed;
    }

    public int getCount() {
        return live != null ? live.getLength() : fixed.size();
    }

    /** The node at the index, or null when the index is out of the list. */
    public XmlNode item(int index) {
        // Any index out of range, such as -1 or getCount(), gives null rather than an exception
        // from the fixed list.
        if (index < 0 || index >= getCount()) {
            return null;
        }
        return XmlNode.wrap(live != null ? live.item(index) : fixed.get(index));
    }

    @Override
    public Iterator<XmlNode> iterator() {
        // A snapshot, so the nodes can be moved or removed while iterating.
        List<XmlNode> nodes = new ArrayList<XmlNode>(getCount());
        for (int i = 0; i < getCount(); i++) {
            nodes.add(item(i));
        }
        return nodes.iterator();
    }
}
