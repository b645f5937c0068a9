/*
 * Measures resource columns by asking each resource view column for a resource's cell text.
 */
package com.aspose.tasks;

final class ResourceColumnText extends ColumnWidthCalculator {

    @Override
    protected String getResourceCellText(ViewColumn column, Resource resource) {
        return ((ResourceViewColumn) column).getColumnText(resource);
    }

}
