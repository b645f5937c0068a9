/*
 * Holds the mutable formatting state shared by the layout handlers while one LineContainer is
 * being filled: the current style node, the current element, indents, margins and depth.
 * TextHandler.appendLine adds a FormattedLine to the container and makes it the current style, and
 * TextHandler.createRunStyle nests spans under whatever style is current. The last-line and
 * last-style accessors read the container's tail, so they need at least one line to exist.
 */
package com.aspose.tasks.private_.layout;

class LayoutState {

    /**
     * Receives every formatted line; it is set only by the constructor.
     */
    private com.aspose.tasks.private_.formatting.LineContainer container;
    private com.aspose.tasks.private_.formatting.StyleNode style;
    private com.aspose.tasks.private_.elements.Element element;

    private float leftIndent = 0f;

    private boolean enabled = false;
    private float topMargin = 0f;
    /**
     * With no initializer this starts at 0f; TextHandler.appendLine sets it to the buffer's right
     * edge clamped at 0, and LayoutHandler.measureElement passes it to arrange.
     */
    private float bottomMargin;
    private int depth = 0;

    public LayoutState(com.aspose.tasks.private_.formatting.LineContainer container) {
        this.container = container;
    }

    public com.aspose.tasks.private_.formatting.LineContainer getContainer() {
        return container;
    }

    public com.aspose.tasks.private_.formatting.StyleNode getStyle() {
        return style;
    }

    public void setStyle(com.aspose.tasks.private_.formatting.StyleNode value){
        style = value;
    }

    public com.aspose.tasks.private_.elements.Element getElement() {
        return element;
    }

    public void setElement(com.aspose.tasks.private_.elements.Element value){
        element = value;
    }

    public float getLeftIndent() {
        return leftIndent;
    }

    public void setLeftIndent(float value) {
        leftIndent = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }


    public float getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(float value) {
        topMargin = value;
    }

    public float getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(float value) {
        bottomMargin = value;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int value) {
        depth = value;
    }

    /**
     * The container must hold a line and that line a node; TextHandler.ensureLineBreak checks both
     * counts before calling.
     */
    public com.aspose.tasks.private_.formatting.StyleNode getLastStyle() {
        com.aspose.tasks.private_.formatting.FormattedLine line = getLastLine();
        return line.get(line.count() - 1);
    }

    public com.aspose.tasks.private_.formatting.FormattedLine getLastLine() {
        // Casts the tail entry, so only FormattedLine objects may be added to the container.
        return (com.aspose.tasks.private_.formatting.FormattedLine) (container.get(container.count() - 1));
    }

    /**
     * Call once after all lines have been appended.
     */
    public void finish() {
        container.complete();
    }
}
