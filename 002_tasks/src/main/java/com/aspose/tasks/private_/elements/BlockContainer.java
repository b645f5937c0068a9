/*
 * Keeps its children in a list in the order given. Every change to the list goes through a method
 * that clears the stored bounds.
 */
package com.aspose.tasks.private_.elements;

import com.aspose.tasks.RectangleF;

import java.util.ArrayList;
import java.util.List;

/**
 * An element made of child elements in order; it covers the union of their bounds.
 */
public class BlockContainer extends Element {
    private final List<Element> children = new ArrayList<Element>();
    private RectangleF bounds;

    public void add(Element element) {
        children.add(element);
        invalidate();
    }

    public Element get(int index) {
        return children.get(index);
    }

    public void set(int index, Element element) {
        children.set(index, element);
        invalidate();
    }

    public void removeAt(int index) {
        children.remove(index);
        invalidate();
    }

    public int count() {
        return children.size();
    }

    /** Drops the bounds worked out so far, so they are worked out again from the children. */
    public void invalidate() {
        bounds = null;
    }

    /**
     * Works the union out anew from the children on every call, folding them in list order, and
     * stores the result in bounds. With no children it is a new empty RectangleF.
     */
    @Override
    public RectangleF getBounds() {
        RectangleF result = null;
        for (Element child : children) {
            result = result == null ? child.getBounds().copy() : RectangleF.union(result, child.getBounds());
        }
        bounds = result == null ? new RectangleF() : result;
        return bounds;
    }
}
