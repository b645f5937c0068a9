package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.collections.ItemList;

class BaselineTableBuilder extends BaselineTableBase
{
    public BaselineTableBuilder(Project project)
    {
        super(project);
        setTableName(StringDecoder.decode(new byte[]{}));
        setTitle(StringDecoder.decode(new byte[]{}));
        getColumnNames().insertItem(0, StringDecoder.decode(new byte[]{}));
        getColumnNames().insertItem(1, StringDecoder.decode(new byte[]{}));
        getColumnNames().insertItem(2, StringDecoder.decode(new byte[]{}));
        getColumnNames().insertItem(3, StringDecoder.decode(new byte[]{}));
        getColumnNames().insertItem(4, StringDecoder.decode(new byte[]{}));
        getColumnNames().insertItem(5, StringDecoder.decode(new byte[]{}));
        getColumnNames().insertItem(6, StringDecoder.decode(new byte[]{}));
        getColumnNames().insertItem(7, StringDecoder.decode(new byte[]{}));
        getColumnNames().insertItem(8, StringDecoder.decode(new byte[]{}));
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
                getCurrentRow().addItem(NumericParser.toText(task.get(Tsk.UID.Clone())));
                getCurrentRow().addItem(task.get(Tsk.NAME.Clone()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(baseline.getStartDate().toDateTime()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(baseline.getFinishDate().toDateTime()));
                getCurrentRow().addItem(baseline.getDuration().toString());
                getCurrentRow().addItem(EnumHelper.getName(TimeUnitType.class, baseline.getDuration().getTimeUnit()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(baseline.getEstimatedDuration()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(baseline.getFixedCost(), getCurrencyFormat()));
                getCurrentRow().addItem(ProjectFieldFormatter.format(baseline.getInterim()));
                getRowItems().addItem(fillBaselineRow(getCurrentRow(), baseline));
            }
    }
}
