/*
 * Pairs a column's text with the TextStyle used to draw it. The style can be replaced later; the
 * text is set only through the constructor.
 */
package com.aspose.tasks;

final class ColumnTextStyle {
    private TextStyle style;
    private String text;

    public ColumnTextStyle(String text, TextStyle textStyle) {
        setStyle(textStyle);
        setText(text);
    }

    public final TextStyle getStyle() {
        return style;
    }

    public final void setStyle(TextStyle value) {
        style = value;
    }

    public final String getText() {
        return text;
    }

    private void setText(String value) {
        text = value;
    }
}
