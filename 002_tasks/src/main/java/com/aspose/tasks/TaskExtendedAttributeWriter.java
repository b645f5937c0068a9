package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.NumericParser;

class TaskExtendedAttributeWriter extends ExtendedAttributeListBase {

    public TaskExtendedAttributeWriter(Project parent) {
        super(parent);

        setSubtitle(dbs.a(new byte[]{}));
        setTitle(dbs.a(new byte[]{}));
        getHeader().insertItem(0, dbs.a(new byte[]{}));
        getHeader().insertItem(1, dbs.a(new byte[]{}));
        populateRows();
    }

    private void populateRows() {
        List<Task> allTasks = Task.collectDescendants(getProject().getRootTask());
        allTasks.insertItem(0, getProject().getRootTask());

        setRows(new List<List<String>>());
        for (Task task : allTasks) {
            setValues(new List<String>());
            getValues().addItem(NumericParser.format(task.get(Tsk.UID)));
            getValues().addItem(task.getAsString(Tsk.NAME));
            getRows().addItem(addAttributeValues(getValues(), task.getExtendedAttributes()));
        }
    }
}
