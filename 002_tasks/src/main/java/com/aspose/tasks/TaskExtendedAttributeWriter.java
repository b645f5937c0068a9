/*
 * Builds a table of tasks and their extended attributes while being constructed. Two columns are
 * inserted at the front of the header. Then one row is added per task, root first and then the
 * tasks from collectChildTasks; each row holds the UID text, the name and whatever
 * appendExtendedAttributes appends.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.collections.ItemList;

class TaskExtendedAttributeWriter extends ExtendedAttributeFieldList {

    public TaskExtendedAttributeWriter(Project parent) {
        super(parent);

        setSubtitle(StringDecoder.decode(new byte[]{}));
        setTitle(StringDecoder.decode(new byte[]{}));
        getHeader().insertItem(0, StringDecoder.decode(new byte[]{}));
        getHeader().insertItem(1, StringDecoder.decode(new byte[]{}));
        populateRows();
    }

    private void populateRows() {
        ItemList<Task> allTasks = Task.collectChildTasks(getProject().getRootTask());
        allTasks.insertItem(0, getProject().getRootTask());

        setRows(new ItemList<ItemList<String>>());
        for (Task task : allTasks) {
            // A new list per task keeps rows from sharing cells, since getValues is reused as the
            // current row.
            setValues(new ItemList<String>());
            getValues().addItem(NumericParser.toText(task.get(Tsk.UID)));
            getValues().addItem(task.get(Tsk.NAME));
            getRows().addItem(appendExtendedAttributes(getValues(), task.getExtendedAttributes()));
        }
    }
}
