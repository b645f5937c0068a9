/*
 * A style node that also holds a text string, fixed at construction.
 */
package com.aspose.tasks.private_.formatting;

/**
 * A run of text with its attributes.
 */
public class TextRun extends StyleNode {
    private final String text;

    public TextRun(String text, StyleAttributes attributes, StyleNode parent) {
        super(attributes, parent);
        this.text = text;
    }

    public final String getText() {
        return text;
    }
}
