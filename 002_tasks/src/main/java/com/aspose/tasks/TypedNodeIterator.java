/*
 * Iterates over the element children of an XmlNode, one hasNext call per step. The first call
 * starts at the head's first child. Later calls move from the element next() returns to its
 * sibling, skipping non-element nodes, and store the result with setValue, or null at the end.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class TypedNodeIterator extends SingleItemIterator<XmlElement> {

    public TypedNodeIterator(XmlNode node) {
        this.head = node;
    }

    private final XmlNode head;
    private boolean started;

    @Override
    public final boolean hasNext() {
        XmlNode node;
        if (!started) {
            node = head.getFirstChild();
            started = true;
        } else {
            // After the end is reached, setValue(null) makes next() null, so further calls keep
            // returning false without moving.
            if (next() == null) {
                return false;
            }
            node = next().getNextSibling();
        }
        // skip siblings that are not records
        while (node != null && !TypeUtil.isInstance(node, XmlElement.class)) {
            node = node.getNextSibling();
        }
        if (node == null) {
            setValue(null);
            return false;
        }
        setValue((XmlElement) node);
        return true;
    }
}
