/*
 * Wraps the owning list of task-to-text converters as a single converter. invoke passes the task
 * to each converter in the list's iteration order, reading the list afresh at every call.
 */
package com.aspose.tasks;

import java.util.Iterator;

class ColumnTextConverterChain extends TaskToColumnTextConverter {
    final ColumnConverterList<TaskToColumnTextConverter> column;

    ColumnTextConverterChain(ColumnConverterList<TaskToColumnTextConverter> owner) {
        column = owner;
    }

    // every converter runs; the text of the last one is returned
    @Override
    public String invoke(Task task) {
        // An empty list leaves the result null.
        String text = null;
        for (Iterator iterator = column.converters.iterator(); iterator.hasNext();) {
            TaskToColumnTextConverter converter = (TaskToColumnTextConverter) iterator.next();
            text = converter.invoke(task);
        }
        return text;
    }
}
