/*
 * Holds the layout measurements used to draw a Gantt chart (bar height, row height, column width,
 * bar spacing, text padding, margin, label offset) plus a font table and the owning chart view.
 * The integer setters are private, so subclasses read the values through protected final getters
 * and can change them only by calling resetDefaults. The font table and chart view have protected
 * setters and are assigned separately. Until resetDefaults runs, column width is Integer.MIN_VALUE
 * and the other integers are zero.
 */
package com.aspose.tasks;

/**
 * The information related to the state of the GanttChart visualization.
 */
abstract class GanttViewStateBase {
    private int barHeight;
    private int rowHeight;
    private int columnWidth;
    private FontTable timescale;
    private int labelOffset;
    private int textPadding;
    private int barSpacing;
    private GanttChartView chartView;
    private int marginSize;

    /**
     * Only column width gets a non-zero starting value here, so code can tell a state whose
     * defaults were never applied by checking it.
     */
    protected GanttViewStateBase() {
        setColumnWidth(Integer.MIN_VALUE);
    }

    protected final int getBarHeight() {
        return this.barHeight;
    }

    private void setBarHeight(int value) {
        this.barHeight = value;
    }

    protected final int getRowHeight() {
        return this.rowHeight;
    }

    private void setRowHeight(int value) {
        this.rowHeight = value;
    }

    protected final int getColumnWidth() {
        return this.columnWidth;
    }

    private void setColumnWidth(int value) {
        this.columnWidth = value;
    }

    protected final FontTable getTimescale() {
        return this.timescale;
    }

    protected final void setTimescale(FontTable value) {
        this.timescale = value;
    }

    protected final int getLabelOffset() {
        return this.labelOffset;
    }

    private void setLabelOffset(int value) {
        this.labelOffset = value;
    }

    protected final int getTextPadding() {
        return this.textPadding;
    }

    private void setTextPadding(int value) {
        this.textPadding = value;
    }

    protected final int getBarSpacing() {
        return this.barSpacing;
    }

    private void setBarSpacing(int value) {
        this.barSpacing = value;
    }

    protected final GanttChartView getChartView() {
        return this.chartView;
    }

    protected final void setChartView(GanttChartView value) {
        this.chartView = value;
    }

    protected final int getMarginSize() {
        return this.marginSize;
    }

    private void setMarginSize(int value) {
        this.marginSize = value;
    }

    /**
     * Overridable, so a subclass can call this and then adjust the values; it is the only path
     * that writes the seven integer measurements, and it assigns all of them in one call.
     */
    protected void resetDefaults() {
        setMarginSize(574619656);
        setBarSpacing(574619678);
        setLabelOffset(574619671);
        setBarHeight(574619669);
        setTextPadding(574619660);
        setRowHeight(574619686);
        setColumnWidth(574619661);
    }

}
