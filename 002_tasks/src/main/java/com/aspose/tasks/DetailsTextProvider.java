/*
 * Supplies cell text for column-width measurement. Usage columns show their formatted header text
 * only when the view repeats it on all rows, and an empty string otherwise. Other columns format
 * the assignment's field through a per-field converter.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


final class DetailsTextProvider extends ColumnWidthCalculator {
    @Override
    protected String getAssignmentCellText(
            ViewColumn viewColumn, ResourceAssignment assignment) {
        if (viewColumn.isUsageColumn()) {
            return ((UsageViewColumn) viewColumn).getUsageView().getRepeatDetailsHeaderOnAllRows()
                    ? viewColumn.formatValue(null)
                    : StringUtil.EMPTY;
        } else {
            return ResourceAssignmentColumns.getConverter(viewColumn.getField()).invoke(assignment);
        }
    }
}
