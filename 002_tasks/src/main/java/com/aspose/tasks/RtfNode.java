/*
 * Holds one node of the tree that RtfTextExtractor builds from lexer tokens: an integer type, a
 * name, a flag and an integer parameter, plus a parent and an ordered list of children. Nodes are
 * linked only through addChild, which sets the parent and pushes the parent's owner down the added
 * subtree. The sibling, child and descendant lookups then move around the tree by scanning these
 * child lists.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class RtfNode {

    /**
     * Kept in insertion order, which sibling navigation and the first-match searches rely on.
     */
    private final ItemList<RtfNode> children = new ItemList<RtfNode>();
    private String name;
    private int type;
    private boolean flag;
    private int parameter;
    private RtfNode parent;
    private RtfNode link;
    private RtfTextExtractor owner;

    public RtfNode(int type, String name, boolean flag, int parameter) {
        this.setType(type);
        this.setName(name);
        this.setFlag(flag);
        this.setParameter(parameter);
    }

    /**
     * Copies a lexer token field by field: its level becomes the node type, its title the name,
     * its enabled state the flag and its start index the parameter.
     */
    public RtfNode(FormatState token) {
        this.setType(token.getLevel());
        this.setName(token.getTitle());
        this.setFlag(token.isEnabled());
        this.setParameter(token.getStartIndex());
    }

    /**
     * Null is ignored. Parent and owner are assigned before the node is appended, so the whole
     * added subtree already reports this node's owner once it is in the list.
     */
    public final void addChild(RtfNode node) {
        if (node != null) {
            node.setParent(this);
            assignOwnerTree(node);
            this.children.addItem(node);
        }
    }

    public final ItemList<RtfNode> getChildren() {
        return this.children;
    }

    public final RtfNode getFirstChild() {
        return this.children.size() > 0 ? this.children.get(0) : null;
    }

    public final RtfNode getLastChild() {
        return this.children.size() > 0 ? this.children.get(this.children.size() - 1) : null;
    }

    /**
     * Finds this node in the parent's child list by a linear indexOf and returns the entry after
     * it; a node without a parent, or the last child, gets null.
     */
    public final RtfNode getNextSibling() {
        if (this.getParent() == null) {
            return null;
        }

        int i = this.getParent().children.indexOf(this);
        if (this.getParent().children.size() > i + 1) {
            return this.getParent().children.get(i + 1);
        }
        return null;
    }

    public final String getName() {
        return this.name;
    }

    private void setName(String value) {
        this.name = value;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Public because the parser retypes a node after it has been attached.
     */
    public final void setType(int value) {
        this.type = value;
    }

    public final int getParameter() {
        return this.parameter;
    }

    private void setFlag(boolean value) {
        this.flag = value;
    }

    private void setParameter(int value) {
        this.parameter = value;
    }

    public final RtfNode getParent() {
        return this.parent;
    }

    private void setParent(RtfNode value) {
        this.parent = value;
    }

    /**
     * Mirror of getNextSibling: null for a node without a parent or for the first child.
     */
    public final RtfNode getPreviousSibling() {
        if (this.getParent() == null) {
            return null;
        }

        int i = this.getParent().children.indexOf(this);
        if (i > 0) {
            return this.getParent().children.get(i - 1);
        }
        return null;
    }

    public final RtfTextExtractor getOwner() {
        return this.owner;
    }

    public final void setOwner(RtfTextExtractor value) {
        this.owner = value;
    }

    public final boolean isFlag() {
        return this.flag;
    }

    /**
     * Checks direct children only, in order, and returns the first whose name matches by
     * StringUtil.areEqual, or null.
     */
    public final RtfNode findChildByName(String name) {
        boolean found = false;
        RtfNode result = null;

        for (int i = 0; i < this.children.size() && !found; i++) {
            RtfNode node = this.children.get(i);
            if (StringUtil.areEqual(node.getName(), name)) {
                result = node;
                found = true;
            }
        }

        return result;
    }

    /**
     * Depth-first pre-order search that excludes this node itself: each child is tested, and if it
     * does not match, its subtree is searched before the next child. For children A (type 5,
     * holding B of type 6) and C (type 6), searching for 6 returns B, not C.
     */
    public final RtfNode findDescendantByType(int type) {
        boolean found = false;
        RtfNode result = null;

        for (int i = 0; i < this.children.size() && !found; i++) {
            RtfNode node = this.children.get(i);
            if (node.getType() == type) {
                result = node;
                found = true;
            } else {
                result = node.findDescendantByType(type);
                if (result != null) {
                    found = true;
                }
            }
        }

        return result;
    }

    /**
     * Same depth-first order as findDescendantByType, matching on name instead; the found flag
     * stops the loop at the first hit.
     */
    public final RtfNode findDescendantByName(String name) {
        boolean found = false;
        RtfNode result = null;

        for (int i = 0; i < this.children.size() && !found; i++) {
            RtfNode node = this.children.get(i);
            if (StringUtil.areEqual(node.getName(), name)) {
                result = node;
                found = true;
            } else {
                result = node.findDescendantByName(name);
                if (result != null) {
                    found = true;
                }
            }
        }

        return result;
    }

    /**
     * Recursively copies this node's link and owner onto the given node and all of its
     * descendants; the finally block disposes the iterator when it is a ClosableIterator.
     */
    private void assignOwnerTree(RtfNode node) {
        node.link = this.link;
        node.setOwner(this.getOwner());
        Iterator iterator = node.children.iterator();
        try {
            while (iterator.hasNext()) {
                assignOwnerTree((RtfNode) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
