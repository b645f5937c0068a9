/*
 * Holds an open tag and the tag that enclosed it; HtmlWriter stacks these to restore the current
 * tag on close.
 */
package com.aspose.tasks.private_.html;

public final class TagPair {
    private HtmlTag first;
    private HtmlTag second;

    public TagPair(HtmlTag first, HtmlTag second) {
        this.first = first;
        this.second = second;
    }

    public HtmlTag getFirst() {
        return this.first;
    }

    public HtmlTag getSecond() {
        return this.second;
    }
}
