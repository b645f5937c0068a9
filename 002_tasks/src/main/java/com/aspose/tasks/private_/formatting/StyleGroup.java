/*
 * Passes attributes and parent straight to StyleNode and adds no behaviour of its own.
 */
package com.aspose.tasks.private_.formatting;

/**
 * A style node that groups child nodes under common attributes.
 */
public class StyleGroup extends StyleNode {
    public StyleGroup(StyleAttributes attributes, StyleNode parent) {
        super(attributes, parent);
    }
}
