package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.runtime.EnumLookup;
import com.aspose.tasks.private_.runtime.IndexUtil;

class BaselineTableBuilder extends BaselineTableBase
{
    public BaselineTableBuilder(Project project)
    {
        super(project);
        setTableName(ByteArrays.decode(new byte[]{}));
        setTitle(ByteArrays.decode(new byte[]{}));
        getColumnNames().insertItem(0, ByteArrays.decode(new byte[]{}));
        getColumnNames().insertItem(1, ByteArrays.decode(new byte[]{}));
        getColumnNames().insertItem(2, ByteArrays.decode(new byte[]{}));
        getColumnNames().insertItem(3, ByteArrays.decode(new byte[]{}));
        getColumnNames().insertItem(4, ByteArrays.decode(new byte[]{}));
        getColumnNames().insertItem(5, ByteArrays.decode(new byte[]{}));
        getColumnNames().insertItem(6, ByteArrays.decode(new byte[]{}));
        getColumnNames().insertItem(7, ByteArrays.decode(new byte[]{}));
        getColumnNames().insertItem(8, ByteArrays.decode(new byte[]{}));
        collectBaselines();
    }

    final void collectBaselines()
    {
        ItemList<Task> tasks = Task.collectChildTasks(
                getProject().getRootTask());
        tasks.insertItem(0, getProject().getRootTask());
        setRows(new ItemList<ItemList<String>>());
        for (Task task : tasks)
            for (TaskBaseline baseline : task.getBaselines())
            {
                setCurrentRow(new ItemList<String>());
                getCurrentRow().addItem(IndexUtil.toText(task.get(Tsk.UID.Clone())));
                getCurrentRow().addItem(task.get(Tsk.NAME.Clone()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(baseline.getStartDate().toDateTime()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(baseline.getFinishDate().toDateTime()));
                getCurrentRow().addItem(baseline.getDuration().toString());
                getCurrentRow().addItem(EnumLookup.getName(TimeUnitType.class, baseline.getDuration().getTimeUnit()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(baseline.getEstimatedDuration()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(baseline.getFixedCost(), getCurrencyFormat()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(baseline.getInterim()));
                getRowItems().addItem(fillBaselineRow(getCurrentRow(), baseline));
            }
    }
}
