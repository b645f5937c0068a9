/*
 * Supplies per-row cell text to the inherited ColumnSizer by asking the Gantt chart column for
 * each task's text.
 */
package com.aspose.tasks;

final class GanttColumnTextRenderer extends ColumnSizer {
    public GanttColumnTextRenderer(StyleResolver styleFontProvider, TextStyle textStyle) {
        super(styleFontProvider, textStyle);
    }

    @Override
    protected String cellText(ViewColumn viewColumn, Task row) {
        // The cast throws ClassCastException if a column that is not a GanttChartColumn is passed.
        return ((GanttChartColumn) viewColumn).getColumnText(row);
    }
}
