/*
 * Wraps one element for a line collection; items are compared by identity, not by element.
 */
package com.aspose.tasks.private_.elements;

/**
 * One entry of a line collection: the element it holds.
 */
public class LineItem {
    private final Element element;

    public LineItem(Element element) {
        this.element = element;
    }

    public Element getElement() {
        return element;
    }
}
