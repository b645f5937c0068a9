/*
 * Starts with an empty attribute map of its own and no parent until it is added to a node.
 */
package com.aspose.tasks.private_.formatting;

/**
 * A span of runs with attributes of its own, nested in the current style.
 */
public class SpanStyle extends StyleGroup {
    public SpanStyle() {
        super(new StyleAttributes(), null);
    }
}
