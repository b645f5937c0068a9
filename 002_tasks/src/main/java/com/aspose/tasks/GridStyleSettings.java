/*
 * Holds the display settings for a grid: visibility, gridline, colours, automatic scaling and the
 * text styles for labels, dates, headers and footers. Each value sits in a private field behind a
 * plain getter and setter with no validation, so any of them, null included, can be replaced after
 * construction. The constructor fills every field with a default and then adjusts three of the
 * text styles through their getters.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;

class GridStyleSettings {

    private boolean visible;

    public final boolean getVisible() {
        return visible;
    }

    public final void setVisible(boolean value) {
        this.visible = value;
    }

    private Gridline gridline;

    public final Gridline getGridline() {
        return gridline;
    }

    public final void setGridline(Gridline value) {
        this.gridline = value;
    }

    private Color primaryColor;

    public final Color getPrimaryColor() {
        return primaryColor;
    }

    public final void setPrimaryColor(Color value) {
        this.primaryColor = value;
    }

    private Color secondaryColor;

    public final Color getSecondaryColor() {
        return secondaryColor;
    }

    public final void setSecondaryColor(Color value) {
        this.secondaryColor = value;
    }

    private TextStyle labelStyle;

    public final TextStyle getLabelStyle() {
        return labelStyle;
    }

    public final void setLabelStyle(TextStyle value) {
        this.labelStyle = value;
    }

    private TextStyle dateStyle;

    public final TextStyle getDateStyle() {
        return dateStyle;
    }

    public final void setDateStyle(TextStyle value) {
        this.dateStyle = value;
    }

    private Color lineColor;

    public final Color getLineColor() {
        return lineColor;
    }

    public final void setLineColor(Color value) {
        this.lineColor = value;
    }

    private TextStyle headerStyle;

    public final TextStyle getHeaderStyle() {
        return headerStyle;
    }

    public final void setHeaderStyle(TextStyle value) {
        this.headerStyle = value;
    }

    private boolean autoScale;

    public final boolean getAutoScale() {
        return autoScale;
    }

    public final void setAutoScale(boolean value) {
        this.autoScale = value;
    }

    private TextStyle footerStyle;

    public final TextStyle getFooterStyle() {
        return footerStyle;
    }

    public final void setFooterStyle(TextStyle value) {
        this.footerStyle = value;
    }

    /**
     * Creates the default settings: visible and auto-scaled, with the default gridline, the
     * predefined primary, secondary and gridline colours, and a default text style in each of the
     * four style slots.
     */
    public GridStyleSettings() {
        setGridline(Gridline.createDefault());
        setHeaderStyle(TextStyle.createDefaultStyle());
        setLabelStyle(TextStyle.createDefaultStyle());
        setLineColor(Color.gridline());
        setSecondaryColor(Color.getSecondary());
        setPrimaryColor(Color.getPrimary());
        setAutoScale(true);
        setVisible(true);
        setFooterStyle(TextStyle.createDefaultStyle());
        setDateStyle(TextStyle.createDefaultStyle());

        // These adjustments must come after the setters above because they change the style
        // objects just stored, reached through the getters; run earlier, they would call methods
        // on null fields. Only the header gets font style 1, and the header, footer and date text
        // each get their own colour.
        getHeaderStyle().setFontStyle(1);
        getHeaderStyle().setColorValue(Color.headerText());
        getFooterStyle().setColorValue(Color.getFooterColor());
        getDateStyle().setColorValue(Color.getMutedColor());
    }
}
