/*
 * Supplies the text of one assignment-table cell. Usage columns give a header text or nothing.
 * Every other column goes through a per-field converter applied to the assignment.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


final class AssignmentTableRenderer extends ColumnSizer {
    public AssignmentTableRenderer(
            StyleResolver fontProvider,
            TextStyle textStyle) {
        super(fontProvider, textStyle);
    }

    @Override
    protected String cellText(ViewColumn column, ResourceAssignment assignment) {
        // Usage columns ignore the assignment. The header value appears only when the usage view
        // repeats details headers on all rows; otherwise the cell is empty.
        if (column.isUsageColumn()) {
            return !((UsageViewColumn)column).getUsageView().getRepeatDetailsHeaderOnAllRows()
                    ? StringUtil.EMPTY
                    : column.formatValue(null);
        }

        return AssignmentColumnConverters.getConverter(column.getField()).invoke(assignment);
    }
}
