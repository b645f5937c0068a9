package com.aspose.tasks;

/**
 * Encapsulates style information and text label.
 */
final class StyledLabel {
    private TextStyle style;

    /**
     * Gets style information
     */
    public final TextStyle getStyle() {
        return this.style;
    }

    /**
     * Sets style information
     */
    public final void setStyle(TextStyle value) {
        this.style = value;
    }

    private String text;

    /**
     * Gets label text
     */
    public final String getText() {
        return this.text;
    }

    /**
     * Sets label text
     */
    private void setText(String value) {
        this.text = value;
    }

    /**
     * Ctor
     */
    public StyledLabel(String text, TextStyle style) {
        this.setStyle(style);
        this.setText(text);
    }
}
