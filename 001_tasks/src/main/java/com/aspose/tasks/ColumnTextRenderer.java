package com.aspose.tasks;

final class ColumnTextRenderer extends ColumnWidthCalculator {
    public ColumnTextRenderer(StyleResolver styleResolver, TextStyle style) {
        super(styleResolver, style);
    }

    @Override
    protected String getCellTextForTask(ViewColumn column, Task task) {
        return ((GanttChartColumn) column).getColumnText(task);
    }
}
