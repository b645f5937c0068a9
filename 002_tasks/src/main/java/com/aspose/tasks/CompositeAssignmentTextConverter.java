/*
 * Runs each converter in the column's list, in order, on the same assignment and returns only the
 * last one's text. Earlier results are discarded, and an empty list yields null.
 */
package com.aspose.tasks;

import java.util.Iterator;

class CompositeAssignmentTextConverter extends AssignmentToColumnTextConverter {
    CompositeAssignmentTextConverter(ColumnConverterList<AssignmentToColumnTextConverter> column) {
        this.column = column;
    }

    @Override
    public String invoke(ResourceAssignment v) {
        String value = null;
        for (Iterator iterator = column.converters.iterator(); iterator.hasNext();) {
            AssignmentToColumnTextConverter converter = (AssignmentToColumnTextConverter) iterator.next();
            value = converter.invoke(v);
        }
        return value;
    }

    final ColumnConverterList<AssignmentToColumnTextConverter> column;
}
