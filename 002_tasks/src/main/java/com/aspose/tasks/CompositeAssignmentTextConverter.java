package com.aspose.tasks;

import java.util.Iterator;

class CompositeAssignmentTextConverter extends AssignmentToColumnTextConverter {
    CompositeAssignmentTextConverter(AssignmentViewColumn$1 column) {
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

    final AssignmentViewColumn$1 column;
}
