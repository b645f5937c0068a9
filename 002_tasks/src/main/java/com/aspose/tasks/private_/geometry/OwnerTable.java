/*
 * A ShapeElement that only delegates: accept passes the visitor to each child in insertion order,
 * so nested containers are walked depth first and the container itself draws nothing.
 */
package com.aspose.tasks.private_.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * An element that holds child elements in order; visiting it visits the children in that order.
 */
public abstract class OwnerTable extends ShapeElement {
    private final List<ShapeElement> children = new ArrayList<ShapeElement>();

    public void addChild(ShapeElement child) {
        children.add(child);
    }

    public ShapeElement getChild(int index) {
        return children.get(index);
    }

    public int getChildCount() {
        return children.size();
    }

    @Override
    public void accept(ShapeVisitor visitor) {
        for (int i = 0; i < children.size(); i++) {
            children.get(i).accept(visitor);
        }
    }
}
