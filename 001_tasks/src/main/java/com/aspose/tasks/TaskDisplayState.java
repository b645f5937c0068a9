/*
 * Mutable holder for one task's display text, indent, depth and visibility flag, set and read
 * through plain accessors.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class TaskDisplayState {

    private String text;
    private int indent;
    private boolean visible;
    private int depth;

    /**
     * Starts with depth 0 and empty text; indent stays 0 and visible stays false until set.
     */
    TaskDisplayState() {
        this.setDepth(0);
        this.setText(StringUtil.EMPTY);
    }

    public final String getText() {
        return text;
    }

    public final void setText(String value) {
        this.text = value;
    }

    public final int getIndent() {
        return indent;
    }

    public final void setVisible(boolean value) {
        this.visible = value;
    }

    public final void setIndent(int value) {
        this.indent = value;
    }

    public final int getDepth() {
        return depth;
    }

    public final void setDepth(int value) {
        this.depth = value;
    }

    public final boolean isVisible() {
        return visible;
    }
}
