/*
 * Forms the style tree: each node holds its attribute set and an ordered child list, and add is
 * the one place that links a child, setting its parent in the same step.
 */
package com.aspose.tasks.private_.formatting;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the style tree a layout pass builds: its attributes, its parent and its child nodes
 * in order.
 */
public abstract class StyleNode {
    private final StyleAttributes attributes;
    private StyleNode parent;
    private final List<StyleNode> children = new ArrayList<StyleNode>();

    protected StyleNode(StyleAttributes attributes, StyleNode parent) {
        this.attributes = attributes;
        // A parent given here does not list this node among its children; only add does that.
        this.parent = parent;
    }

    public final StyleAttributes getAttributes() {
        return attributes;
    }

    public final StyleNode getParent() {
        return parent;
    }

    /** Appends the node as the last child; the node's parent becomes this node. */
    public void add(StyleNode node) {
        node.parent = this;
        children.add(node);
    }

    public final StyleNode get(int index) {
        return children.get(index);
    }

    public final int count() {
        return children.size();
    }
}
