/*
 * Gathers the look of a grid: row, column and divider gridlines, header, row and column text
 * styles, and flags for gridlines, header and highlighting. The constructor gives each part a
 * default and sets the header text, row text and column gridline colors. createDefault starts from
 * that object, turns gridlines on and swaps in a header style with the alternate header color. It
 * also gives row gridlines and column text the foreground color. Gridlines and the row and column
 * styles have private setters, so callers change them through the returned objects.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;

class GridStyle {
    private Gridline rowGridline;
    private boolean showGridlines;
    private TextStyle rowTextStyle;
    private Gridline columnGridline;
    private TextStyle columnTextStyle;
    private boolean highlighted;
    private TextStyle headerTextStyle;
    private boolean showHeader;
    private final Gridline dividerGridline = Gridline.createDefault();

    public GridStyle() {
        // The header starts shown, while gridlines and highlighting start off because booleans
        // default to false.
        setShowHeader(true);
        setHeaderTextStyle(TextStyle.createDefaultStyle());
        setRowTextStyle(TextStyle.createDefaultStyle());
        setColumnTextStyle(TextStyle.createDefaultStyle());
        setRowGridline(Gridline.createDefault());
        setColumnGridline(Gridline.createDefault());
        getHeaderTextStyle().setColorValue(Color.headerText()
                .copy());
        getRowTextStyle().setColorValue(Color.foreground()
                .copy());
        getColumnGridline().setColorValue(Color.gridline()
                .copy());
        // The divider gets pattern 0; its other settings stay as Gridline.createDefault made them.
        dividerGridline.setPattern(0);
    }

    public final Gridline getRowGridline() {
        return rowGridline;
    }

    private void setRowGridline(Gridline value) {
        rowGridline = value;
    }

    public final boolean isShowGridlines() {
        return showGridlines;
    }

    public final void setShowGridlines(boolean value) {
        showGridlines = value;
    }

    /**
     * The header style from the constructor is replaced by a fresh TextStyle, so only the color
     * set here differs from a plain TextStyle.
     */
    public static GridStyle createDefault() {
        TextStyle textStyle = new TextStyle();
        textStyle.setColorValue(Color.alternateHeaderText()
                .copy());
        GridStyle defaultGridStyle = new GridStyle();
        defaultGridStyle.setShowGridlines(true);
        defaultGridStyle.setHeaderTextStyle(textStyle);
        defaultGridStyle.getRowGridline().setColorValue(Color.foreground()
                .copy());
        defaultGridStyle.getColumnTextStyle().setColorValue(Color.foreground()
                .copy());
        return defaultGridStyle;
    }

    public final TextStyle getRowTextStyle() {
        return rowTextStyle;
    }

    private void setRowTextStyle(TextStyle value) {
        rowTextStyle = value;
    }

    public final Gridline getColumnGridline() {
        return columnGridline;
    }

    private void setColumnGridline(Gridline value) {
        columnGridline = value;
    }

    public final TextStyle getColumnTextStyle() {
        return columnTextStyle;
    }

    private void setColumnTextStyle(TextStyle value) {
        columnTextStyle = value;
    }

    public final boolean isHighlighted() {
        return highlighted;
    }

    public final void setHighlighted(boolean value) {
        highlighted = value;
    }

    public final TextStyle getHeaderTextStyle() {
        return headerTextStyle;
    }

    public final void setHeaderTextStyle(TextStyle value) {
        headerTextStyle = value;
    }

    public final boolean isShowHeader() {
        return showHeader;
    }

    public final void setShowHeader(boolean value) {
        showHeader = value;
    }
}
