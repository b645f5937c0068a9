/*
 * Gets each task's cell text from the column, cast to GanttChartColumn.
 */
package com.aspose.tasks;

final class GanttColumnText extends ColumnWidthCalculator {
    @Override
    protected String getTaskCellText(ViewColumn column, Task task) {
        return ((GanttChartColumn)column).getColumnText(task);
    }
}
