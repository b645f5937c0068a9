package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.EnumParser;
import com.aspose.tasks.private_.Exceptions.NumericParser;

class BaselineTableWriter extends BaselineRowWriter {
    public BaselineTableWriter(Project project) {
        super(project);
        setSubtitle(dbs.a(new byte[]{}));
        setTitle(dbs.a(new byte[]{}));
        getHeader().insertItem(0, dbs.a(new byte[]{}));
        getHeader().insertItem(1, dbs.a(new byte[]{}));
        getHeader().insertItem(2, dbs.a(new byte[]{}));
        getHeader().insertItem(3, dbs.a(new byte[]{}));
        getHeader().insertItem(4, dbs.a(new byte[]{}));
        getHeader().insertItem(5, dbs.a(new byte[]{}));
        getHeader().insertItem(6, dbs.a(new byte[]{}));
        getHeader().insertItem(7, dbs.a(new byte[]{}));
        getHeader().insertItem(8, dbs.a(new byte[]{}));
        populateRows();
    }

    final void populateRows() {
        List<Task> allTasks = Task.collectDescendants(getProject().getRootTask());
        allTasks.insertItem(0, getProject().getRootTask());

        setRows(new List<List<String>>());
        for (Task task : allTasks) {
            for (TaskBaseline tb : task.getBaselines()) {
                setValues(new List<String>());
                getValues().addItem(NumericParser.format(task.get(Tsk.UID.Clone())));
                getValues().addItem(task.getAsString(Tsk.NAME.Clone()));
                getValues().addItem(ValueFormatter.format(tb.copyStart().isLinked()));
                getValues().addItem(ValueFormatter.format(tb.copyFinish().isLinked()));
                getValues().addItem(tb.getDuration().toString());
                getValues().addItem(EnumParser.getName(TimeUnitType.class, tb.getDurationFormat()));
                getValues().addItem(ValueFormatter.format(tb.getEstimatedDuration()));
                getValues().addItem(ValueFormatter.format(tb.getFixedCost(), getName2()));
                getValues().addItem(ValueFormatter.format(tb.getInterim()));
                getRows().addItem(fillBaselineRow(getValues(), tb));
            }
        }
    }
}
