package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

/**
 * Create formatted text to display cell value
 */
final class ColumnTextProvider extends ColumnSizer {
    /**
     * Initialize a new instance of the ColumnTextProvider class
     */
    public ColumnTextProvider(StyleResolver styleResolver, TextStyle defaultStyle) {
        super(styleResolver, defaultStyle);
    }

    /**
     * Returns text to be shown in cell for the given column and assignment; also handles {@link UsageViewColumn}s.
     *
     * @param columnItem         Column
     * @param resourceAssignment Assignment
     * @return Text
     */
    @Override
    protected String cellText(ViewColumn columnItem, ResourceAssignment resourceAssignment) {
        if (columnItem.isUsageColumn()) {
            return !((UsageViewColumn) columnItem).getUsageView().getRepeatDetailsHeaderOnAllRows()
                    ? StringUtil.EMPTY
                    : columnItem.formatValue(null);
        } else {
            return AssignmentColumnConverters.getConverter(columnItem.getField()).invoke(resourceAssignment);
        }
    }
}
