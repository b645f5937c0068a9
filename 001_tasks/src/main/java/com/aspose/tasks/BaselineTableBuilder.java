/*
 * Builds a table of task baselines for a project. The constructor sets a title key and value and
 * nine header labels, then calls collectBaselines. collectBaselines takes the root task plus the
 * tasks returned by Task.collectChildTasks and adds one row for each baseline of each task. Each
 * row's nine fields are formatted as strings and passed through fillBaselineRow. The footer list
 * is reused as scratch space for the row being assembled.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.collections.ItemList;

class BaselineTableBuilder extends BaselineTableBase
{
    public BaselineTableBuilder(Project project)
    {
        super(project);
        setTitleKey(StringDecoder.decode(new byte[]{}));
        setTitleValue(StringDecoder.decode(new byte[]{}));
        // Header positions 0 to 8 match the nine values that collectBaselines adds to each row, so
        // this order must stay in step with that method.
        getHeader().insertItem(0, StringDecoder.decode(new byte[]{}));
        getHeader().insertItem(1, StringDecoder.decode(new byte[]{}));
        getHeader().insertItem(2, StringDecoder.decode(new byte[]{}));
        getHeader().insertItem(3, StringDecoder.decode(new byte[]{}));
        getHeader().insertItem(4, StringDecoder.decode(new byte[]{}));
        getHeader().insertItem(5, StringDecoder.decode(new byte[]{}));
        getHeader().insertItem(6, StringDecoder.decode(new byte[]{}));
        getHeader().insertItem(7, StringDecoder.decode(new byte[]{}));
        getHeader().insertItem(8, StringDecoder.decode(new byte[]{}));
        // Rows are collected during construction, so the table is already filled when the
        // constructor returns.
        collectBaselines();
    }

    final void collectBaselines()
    {
        ItemList<Task> tasks = Task.collectChildTasks(
                getProject().getRootTask());
        // The root task goes in at index 0, so its baselines come before those of every other
        // task.
        tasks.insertItem(0, getProject().getRootTask());
        // Sections are replaced rather than appended to, so a second call rebuilds the rows from
        // scratch.
        setSections(new ItemList<ItemList<String>>());
        for (Task task : tasks)
            for (TaskBaseline baseline : task.getBaselines())
            {
                // A new footer list is made for each baseline, so a task with no baselines adds no
                // row.
                setFooter(new ItemList<String>());
                getFooter().addItem(NumericParser.toText(task.get(Tsk.UID.Clone())));
                getFooter().addItem(task.get(Tsk.NAME.Clone()));
                getFooter().addItem(ProjectFieldFormatter.formatNullableTime(baseline.copyStart().getDate()));
                getFooter().addItem(ProjectFieldFormatter.formatNullableTime(baseline.copyFinish().getDate()));
                getFooter().addItem(baseline.getDuration().toString());
                getFooter().addItem(EnumHelper.getName(TimeUnitType.class, baseline.getDuration().getTimeUnit()));
                getFooter().addItem(ProjectFieldFormatter.formatBoolean(baseline.getEstimatedDuration()));
                // The fixed cost is formatted with getHeaderText supplying the unit text.
                getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(baseline.getFixedCost(), getHeaderText()));
                getFooter().addItem(ProjectFieldFormatter.formatBoolean(baseline.getInterim()));
                getSections().addItem(fillBaselineRow(getFooter(), baseline));
            }
    }
}
