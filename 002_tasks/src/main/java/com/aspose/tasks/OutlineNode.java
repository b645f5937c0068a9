/*
 * A node in a named tree that carries an id, a sort index, a collapsed flag and extended
 * attributes shared across the tree. addChild links a child to this node and copies this node's
 * root and extended attributes down through the child's whole subtree, so attaching a finished
 * subtree updates every node in it. Sibling lookups go through the parent's child list, and the
 * find methods search children in list order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class OutlineNode {
    private final ItemList<OutlineNode> children = new ItemList<OutlineNode>();
    private String name;
    private int uniqueId;
    private int sortIndex;
    private OutlineNode parent;
    private OutlineNode root;
    private boolean collapsed;
    private FieldCodeParser extendedAttributes;

    public OutlineNode(int id, String name, boolean collapsed, int sortIndex) {
        setUniqueId(id);
        setName(name);
        setCollapsed(collapsed);
        setSortIndex(sortIndex);
    }

    /**
     * Takes its fields from the display state as mapped here: depth to unique id, text to name,
     * isVisible to collapsed, and indent to sort index.
     */
    public OutlineNode(TaskDisplayState entryData) {
        setUniqueId(entryData.getDepth());
        setName(entryData.getText());
        setCollapsed(entryData.isVisible());
        setSortIndex(entryData.getIndent());
    }

    /**
     * A null child is ignored. The child is not removed from the list of any earlier parent, only
     * re-pointed to this one.
     */
    public final void addChild(OutlineNode child) {
        if (child != null) {
            child.setParent(this);
            propagateToChild(child);
            children.addItem(child);
        }
    }

    public final ItemList<OutlineNode> getChildren() {
        return children;
    }

    public final OutlineNode getFirstChild() {
        OutlineNode result = getChildren().size() > 0 ? getChildren().get(0) : null;
        return result;
    }

    public final OutlineNode getLastChild() {
        OutlineNode result = getChildren().size() > 0 ? getChildren().get(getChildren().size() - 1) : null;
        return result;
    }

    /**
     * Finds this node's place by searching the parent's list, so the cost grows with the number of
     * siblings. A root or a last child yields null.
     */
    public final OutlineNode getNextSibling() {
        if (getParent() == null) {
            return null;
        }

        int nodeIndex = getParent().getChildren().indexOf(this);
        return getParent().getChildren().size() > nodeIndex + 1 ? getParent().getChildren().get(nodeIndex + 1) : null;
    }

    public final String getName() {
        return name;
    }

    private void setName(String value) {
        name = value;
    }

    public final int getUniqueId() {
        return uniqueId;
    }

    public final void setUniqueId(int value) {
        uniqueId = value;
    }

    public final int getSortIndex() {
        return sortIndex;
    }

    private void setSortIndex(int value) {
        sortIndex = value;
    }

    public final OutlineNode getParent() {
        return parent;
    }

    private void setCollapsed(boolean value) {
        collapsed = value;
    }

    private void setParent(OutlineNode value) {
        parent = value;
    }

    public final OutlineNode getPreviousSibling() {
        if (getParent() == null) {
            return null;
        }

        int nodeIndex = getParent().getChildren().indexOf(this);
        return nodeIndex > 0 ? getParent().getChildren().get(nodeIndex - 1) : null;
    }

    public final FieldCodeParser getExtendedAttributes() {
        return extendedAttributes;
    }

    public final void setExtendedAttributes(FieldCodeParser value) {
        extendedAttributes = value;
    }

    public final boolean isCollapsed() {
        return collapsed;
    }

    /**
     * Checks direct children only and returns the first one whose name matches, or null when none
     * does.
     */
    public final OutlineNode findChildByName(String name) {
        OutlineNode found = null;
        boolean done = false;

        for (int i = 0; i < getChildren().size() && !done; ++i) {
            OutlineNode node;
            if (StringUtil.areEqual((node = this.getChildren().get(i)).getName(), name)) {
                found = node;
                done = true;
            }
        }

        return found;
    }

    /**
     * Searches depth-first: each child is tested, then its whole subtree, before the next child.
     * The first match in that order wins, and this node itself is never compared.
     */
    public final OutlineNode findDescendantById(int id) {
        OutlineNode found = null;
        boolean done = false;

        for (int i = 0; i < getChildren().size() && !done; ++i) {
            OutlineNode node;
            if ((node = this.getChildren().get(i)).getUniqueId() == id) {
                found = node;
                done = true;
            } else if ((found = node.findDescendantById(id)) != null) {
                done = true;
            }
        }

        return found;
    }

    /**
     * Uses the same depth-first, first-match order as findDescendantById, comparing names instead
     * of ids.
     */
    public final OutlineNode findDescendantByName(String name) {
        OutlineNode found = null;
        boolean done = false;

        for (int i = 0; i < getChildren().size() && !done; ++i) {
            OutlineNode node;
            if (StringUtil.areEqual((node = this.getChildren().get(i)).getName(), name)) {
                found = node;
                done = true;
            } else if ((found = node.findDescendantByName(name)) != null) {
                done = true;
            }
        }

        return found;
    }


    /**
     * Recurses through every descendant of the child, giving all of them this node's root and
     * extended attributes. The iterator is disposed afterwards when it is closable, even if the
     * recursion throws.
     */
    private void propagateToChild(OutlineNode child) {
        child.root = root;
        child.setExtendedAttributes(getExtendedAttributes());
        Iterator<OutlineNode> iterator = child.children.iterator();
        try {
            while (iterator.hasNext()) {
                propagateToChild(iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
