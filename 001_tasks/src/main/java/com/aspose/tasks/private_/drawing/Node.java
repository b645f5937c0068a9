/*
 * Forms the tree of a drawn page: each node keeps an ordered list of children and a link to its
 * parent, and insert, addChild and remove keep the two in step, so a node inserted somewhere first
 * leaves its former parent's list. accept walks the tree depth first, calling visit before the
 * children and leave after them. Subclasses override those two hooks to call the matching visitor
 * method.
 */
package com.aspose.tasks.private_.drawing;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of a drawn page: it has an id, an optional transform and clip, a parent and child
 * elements.
 */
public abstract class Node {
    private final List<Node> children = new ArrayList<Node>();
    private Node parent;
    private String id;
    private Matrix transform;
    private Shape clip;
    private Hyperlink hyperlink;

    public final Node getParent() {
        return parent;
    }

    // the node this element belongs to without being drawn there (a link end whose bar lies on another page)
    public final void setCanvas(Node canvas) {
        parent = canvas;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String value) {
        id = value;
    }

    public final Matrix getTransform() {
        return transform;
    }

    public final void setTransform(Matrix value) {
        transform = value;
    }

    public final Shape getClip() {
        return clip;
    }

    public final void setClip(Shape value) {
        clip = value;
    }

    /** The link the element opens; null when it opens none. */
    public final Hyperlink getHyperlink() {
        return hyperlink;
    }

    public final void setHyperlink(Hyperlink value) {
        hyperlink = value;
    }

    /**
     * Visits this element, then its children in order.
     */
    public void accept(DrawingVisitor visitor) {
        visit(visitor);
        for (int i = 0; i < children.size(); i++) {
            children.get(i).accept(visitor);
        }
        leave(visitor);
    }

    protected void visit(DrawingVisitor visitor) {
    }

    /** Tells the visitor the element ends, after its children. */
    protected void leave(DrawingVisitor visitor) {
    }

    public final int getChildCount() {
        return children.size();
    }

    public final Node getChild(int index) {
        return children.get(index);
    }

    public final void addChild(Node child) {
        // When the child is already in this list, insert removes it first and the list shrinks by
        // one, so the end index is size - 1. Example: with children [a, b, c], addChild(a) gives
        // index 2, and after the removal a is added at 2, giving [b, c, a]; index 3 would be past
        // the end of the shortened list.
        insert(children.size() - (child.parent == this && children.contains(child) ? 1 : 0), child);
    }

    public final void insert(int index, Node child) {
        // Detaching from the old parent first means that, for a node already in this list, index
        // counts positions after its removal.
        if (child.parent != null) {
            child.parent.remove(child);
        }
        children.add(index, child);
        child.parent = this;
    }

    public final boolean remove(Node child) {
        // Removes the first match, and clears parent only when the child was actually in the list,
        // so a node whose parent came from setCanvas keeps it.
        boolean removed = children.remove(child);
        if (removed) {
            child.parent = null;
        }
        return removed;
    }
}
