/*
 * A StyleGroup created with no parent; the parent is set once the line is added under another
 * node.
 */
package com.aspose.tasks.private_.formatting;

/**
 * A line of the formatted content: the style groups of its runs, under the line's own attributes
 * (its position and extent).
 */
public class FormattedLine extends StyleGroup {
    public FormattedLine(StyleAttributes attributes) {
        super(attributes, null);
    }
}
