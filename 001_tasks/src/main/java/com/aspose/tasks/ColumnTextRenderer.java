/*
 * Supplies the base sizer with cell text by casting each column to GanttChartColumn and asking it
 * for the task's text.
 */
package com.aspose.tasks;

final class ColumnTextRenderer extends ColumnSizer {
    public ColumnTextRenderer(StyleResolver styleResolver, TextStyle style) {
        super(styleResolver, style);
    }

    @Override
    protected String cellText(ViewColumn column, Task task) {
        return ((GanttChartColumn) column).getColumnText(task);
    }
}
