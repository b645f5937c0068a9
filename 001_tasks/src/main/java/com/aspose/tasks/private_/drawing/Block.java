/*
 * Marks a group of page elements with a live map of named properties and an optional layer name,
 * and lets a visitor decide whether to descend into its children.
 */
package com.aspose.tasks.private_.drawing;

import java.util.HashMap;
import java.util.Map;

/**
 * A group of page elements marked by named properties (its "Type" tells what the group stands for,
 * a mask or a text drawn as shapes).
 */
public class Block extends AbstractDrawable {
    /**
     * Returned as is, so callers add or change properties directly in this map.
     */
    private final Map<String, String> properties = new HashMap<String, String>();
    private String layerName;

    public final Map<String, String> getProperties() {
        return properties;
    }

    /** The name of the layer the block stands for; null when it names none. */
    public final String getLayerName() {
        return layerName;
    }

    public final void setLayerName(String value) {
        layerName = value;
    }

    /** Visited as a block: its children only when the visitor asks for them. */
    @Override
    public void accept(DrawingVisitor visitor) {
        // A false from visitBlock skips every child; endBlock runs either way, so each visitBlock
        // call is paired with one endBlock call. Children are visited in index order.
        if (visitor.visitBlock(this)) {
            for (int i = 0; i < getChildCount(); i++) {
                getChild(i).accept(visitor);
            }
        }
        visitor.endBlock(this);
    }
}
