/*
 * Loads tasks from a database table into a Project. getProject runs the settings query plus an
 * extra clause through the inherited selectWhere, then passes the resulting task list to
 * TaskOutlineNester to build the hierarchy in the settings' project. Each row becomes a Task in
 * readAll, which is reached through the readRow override. Every column is read by name, converted
 * by the data source's converter and stored under a Tsk key, after which a baseline is added when
 * the row carries both baseline dates.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;


import java.sql.ResultSet;
import java.sql.SQLException;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * The inherited settings field is cast to MpdSettings in several methods, matching the MpdSettings
 * type the constructor hands to the base class.
 */
class TaskRecordReader2 extends AbstractDbReader {

    /**
     * Project each new Task is constructed with; the calendar lookup, setParentProject and the
     * hierarchy step use settings.getProject() instead.
     */
    private final Project project;

    /**
     * Both arguments come from the caller; the project field is used only when constructing tasks.
     */
    public TaskRecordReader2(Project project, MpdSettings settings) {
        super(settings);
        this.project = project;
    }

    /**
     * Hands the settings' project and the full task list to TaskOutlineNester.buildHierarchy in a
     * single call.
     */
    private void persistTasks(ItemList<Task> tasks) {
        new TaskOutlineNester().buildHierarchy(((MpdSettings) settings).getProject(), tasks);
    }

    /**
     * Overrides the table name hook of AbstractDbReader; the text comes from StringDecoder.
     */
    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[] {});
    }

    /**
     * Maps the current row of rs to a new Task without moving the cursor. Each value is fetched by
     * column name, so the order of columns in the query does not matter.
     */
    protected Task readAll(ResultSet rs) throws SQLException {
        // The numeric second argument of convertTo differs per column even for the same target
        // class, such as Integer with 17, 8, 10 or 13, so it has to stay paired with its column
        // when editing.
        ValueConverterBase vc = getDataSource();

        // A fresh Task for every row; nothing is shared between rows.
        Task task = new Task(project);
        task.set(Tsk.UID, vc.convertTo(Integer.class, 17,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.ACWP, vc.convertTo(Double.class, 5,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.BCWP, vc.convertTo(Double.class, 5,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.BCWS, vc.convertTo(Double.class, 5,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.IS_OVERALLOCATED, vc.convertTo(NullableBool.class, 38,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.OVERTIME_WORK, vc.convertTo(Duration.class, 44,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.REGULAR_WORK, vc.convertTo(Duration.class, 44,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        // The stored slack is divided by 10.0 before fromMinutes, so a column value of 4800
        // becomes 480.0 minutes. intValue() is called on the converted Integer, so this column has
        // to convert to a non-null value.
        task.set(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), ValueAccumulator.fromMinutes
                (vc.convertTo(Integer.class, 17,
                        rs.getObject(StringDecoder.decode(new byte[] {})))
                        .intValue() / 10.0d).copy());
        task.set(Tsk.ID, vc.convertTo(Integer.class, 17,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.IS_MILESTONE, vc.convertTo(NullableBool.class, 38,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.IS_CRITICAL, vc.convertTo(NullableBool.class, 38,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        // Some flags convert to Boolean and others to NullableBool, each with its own code, so a
        // flag's target class cannot be changed without its code.
        task.set(Tsk.IS_SUMMARY, vc.convertTo(Boolean.class, 4,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.IS_ROLLUP, vc.convertTo(NullableBool.class, 38,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.IS_MARKED, vc.convertTo(Boolean.class, 4,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.IS_SUBPROJECT, vc.convertTo(Boolean.class, 4,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.IS_RECURRING, vc.convertTo(NullableBool.class, 38,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.IS_EXTERNAL_TASK, vc.convertTo(Boolean.class, 4,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.IS_EFFORT_DRIVEN, vc.convertTo(NullableBool.class, 38,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.LEVELING_CAN_SPLIT, vc.convertTo(NullableBool.class, 38,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        // Every DateTimeValue column in this method is stored through setDateAttribute rather than
        // set.
        task.setDateAttribute(Tsk.EARLY_FINISH, vc.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class,
                2, rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.setDateAttribute(Tsk.LATE_START, vc.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.setDateAttribute(Tsk.STOP, vc.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.setDateAttribute(Tsk.RESUME, vc.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
                rs.getObject(StringDecoder.decode(new byte[] {}))));

        // Same divide-by-ten scaling as total slack: a stored 2400 gives 240.0 minutes.
        task.set(Tsk.FREE_SLACK_TIME_SPAN.Clone(), ValueAccumulator.fromMinutes
                (vc.convertTo(Integer.class, 17,
                        rs.getObject(StringDecoder.decode(new byte[] {}))).intValue()
                        / 10.0d).copy());
        task.set(Tsk.OUTLINE_LEVEL, vc.convertTo(Integer.class, 17,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.DURATION, vc.convertTo(Duration.class, 6, rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.IS_ESTIMATED, vc.convertTo(NullableBool.class, 38,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.ACTUAL_DURATION, vc.convertTo(Duration.class, 6,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.REMAINING_DURATION, vc.convertTo(Duration.class, 6,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.CONSTRAINT_TYPE, vc.convertTo(Integer.class, 10,
                rs.getObject(StringDecoder.decode(new byte[] {}))));

        task.setDateAttribute(Tsk.START, vc.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.setDateAttribute(Tsk.FINISH, vc.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.setDateAttribute(Tsk.ACTUAL_START, vc.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.setDateAttribute(Tsk.ACTUAL_FINISH, vc.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class,
                2, rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.setDateAttribute(Tsk.CONSTRAINT_DATE,
                vc.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
                        rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.PRIORITY, vc.convertTo(Integer.class, 12,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.PERCENT_COMPLETE, vc.convertTo(Integer.class, 8,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.PERCENT_WORK_COMPLETE, vc.convertTo(Integer.class, 8,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.TYPE, vc.convertTo(Integer.class, 13,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.FIXED_COST_ACCRUAL, vc.convertTo(Integer.class, 9,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.setDateAttribute(Tsk.PRELEVELED_START, vc.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class,
                2, rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.setDateAttribute(Tsk.PRELEVELED_FINISH, vc.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.setDateAttribute(Tsk.EARLY_START, vc.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.setDateAttribute(Tsk.LATE_FINISH, vc.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class,
                2, rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.setDateAttribute(Tsk.DEADLINE, vc.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class, 2,
                rs.getObject(StringDecoder.decode(new byte[] {}))));

        task.set(Tsk.WORK, vc.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.ACTUAL_WORK, vc.convertTo(Duration.class, 44,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.REMAINING_WORK, vc.convertTo(Duration.class, 44,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.ACTUAL_OVERTIME_WORK, vc.convertTo(Duration.class, 44,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.REMAINING_OVERTIME_WORK, vc.convertTo(Duration.class, 44,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        // FIXED_COST is read as a plain Double through set, while the cost columns below convert
        // to CostValue and go through setCostAttribute.
        task.set(Tsk.FIXED_COST, vc.convertTo(Double.class, 5,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.setCostAttribute(Tsk.COST, vc.convertTo(com.aspose.tasks.private_.runtime.CostValue.class,
                39, rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.setCostAttribute(Tsk.ACTUAL_COST, vc.convertTo(com.aspose.tasks.private_.runtime.CostValue.class,
                39,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.setCostAttribute(Tsk.REMAINING_COST, vc.convertTo(com.aspose.tasks.private_.runtime.CostValue.class,
                39, rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.setCostAttribute(Tsk.OVERTIME_COST, vc.convertTo(com.aspose.tasks.private_.runtime.CostValue.class,
                39, rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.setCostAttribute(Tsk.ACTUAL_OVERTIME_COST, vc.convertTo(com.aspose.tasks.private_.runtime.CostValue.class,
                39, rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.setCostAttribute(Tsk.REMAINING_OVERTIME_COST, vc.convertTo(com.aspose.tasks.private_.runtime.CostValue.class,
                39, rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.NAME, vc.convertTo(String.class, 1,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.NOTES_RTF, vc.convertTo(String.class, 18,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.PHYSICAL_PERCENT_COMPLETE, vc.convertTo(Integer.class, 8,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.setDateAttribute(Tsk.CREATED, vc.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class,
                2, rs.getObject(StringDecoder.decode(new byte[] {}))));

        // The duration format is a Byte converted with code 43, the same conversion used below for
        // the leveling delay's unit.
        task.setDurationFormat(vc.convertTo(Byte.class, 43,
                rs.getObject(StringDecoder.decode(new byte[] {}))));

        // Leveling delay is built from two columns, a raw Duration and a byte unit, instead of
        // being read directly like the other durations.
        Duration duration = vc.convertTo(Duration.class, 6, rs.getObject(
                StringDecoder.decode(new byte[] {}))).Clone();
        byte unit = vc.convertTo(Byte.class, 43, rs.getObject(StringDecoder.decode(new byte[] {})));
        // withTimeUnit combines the value and its unit, and CloneTo writes the result back into
        // duration before it is stored.
        Duration inTimeUnit = Duration.withTimeUnit(duration.Clone(), unit);
        inTimeUnit.CloneTo(duration);
        // Stored with a cloned key and a cloned value, as is done for the two slack spans.
        task.set(Tsk.LEVELING_DELAY.Clone(), duration.Clone());

        task.set(Tsk.DURATION_VARIANCE, vc.convertTo(Duration.class, 6,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.FINISH_VARIANCE, vc.convertTo(Duration.class, 6,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        task.set(Tsk.START_VARIANCE, vc.convertTo(Duration.class, 6,
                rs.getObject(StringDecoder.decode(new byte[] {}))));
        // The calendar is looked up by UID among the settings' project calendars, so those
        // calendars need to be in place before tasks are read. intValue() again requires a
        // non-null converted UID.
        task.set(Tsk.CALENDAR, ((MpdSettings) settings).getProject().getCalendars()
                .getByUid(vc.convertTo(Integer.class, 17,
                        rs.getObject(StringDecoder.decode(new byte[] {})))
                .intValue()));

        // Attaches the task to the settings' project, not to the project field used when the task
        // was constructed.
        task.setParentProject(((MpdSettings) settings).getProject());

        // Baseline reading runs last, after every attribute above is set, and may add nothing to
        // the task.
        readBaseline(task, rs);
        return task;
    }

    /**
     * Builds baseline 0 from the same row that produced the task; the guard below leaves the task
     * without a baseline when either date equals DateTimeValue.MIN_VALUE.
     */
    private void readBaseline(Task task, ResultSet rs) throws SQLException {
        ValueConverterBase vc = getDataSource();
        com.aspose.tasks.private_.runtime.DateTimeValue start =
                vc.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class,
                        2, rs.getObject(StringDecoder.decode(new byte[] {})));
        com.aspose.tasks.private_.runtime.DateTimeValue finish =
                vc.convertTo(com.aspose.tasks.private_.runtime.DateTimeValue.class,
                2, rs.getObject(StringDecoder.decode(new byte[] {})));

        // a baseline is only created when both of its dates are present
        if (com.aspose.tasks.private_.runtime.DateTimeValue.notEqual(start, com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)
                && com.aspose.tasks.private_.runtime.DateTimeValue.notEqual(finish,
                com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)) {

            TaskBaseline bl = new TaskBaseline(task);
            // Only baseline number 0 is filled from this table; no other baseline index is read
            // here.
            bl.setBaselineNumber(0);
            bl.setStartValue(start.copy());
            bl.setFinishValue(finish.copy());
            // The baseline duration pairs a raw Duration column with a byte time unit, like the
            // leveling delay.
            Duration duration = vc.convertTo(Duration.class, 6, rs.getObject(
                    StringDecoder.decode(new byte[] {})))
                    .Clone();
            byte timeUnit = vc.convertTo(Byte.class, 43, rs.getObject(
                    StringDecoder.decode(new byte[] {})));
            // Unlike the leveling delay, the baseline duration is converted through the project's
            // toProjectDuration with the row's time unit, not Duration.withTimeUnit.
            bl.setDuration(((MpdSettings) settings).getProject().toProjectDuration(duration, timeUnit).Clone());
            bl.setWork(vc.convertTo(Duration.class, 44,
                    rs.getObject(StringDecoder.decode(new byte[] {}))));
            bl.setCostValue(vc.convertTo(com.aspose.tasks.private_.runtime.CostValue.class,
                    39, rs.getObject(StringDecoder.decode(new byte[] {}))));

            // One row adds at most one baseline to the task's collection.
            task.getBaselines().addBaseline(bl);
        }
    }

    /**
     * Returns nothing: it reads all matching tasks and builds their hierarchy in the settings'
     * project as a side effect.
     */
    final void getProject() throws SQLException {
        // The settings' query is joined with a decoded suffix via StringUtil.concat, and the
        // combined clause goes to the inherited selectWhere, which returns the tasks as an
        // ItemList.
        ItemList<Task> tasks = selectWhere(
                StringUtil.concat(new String[] { ((MpdSettings) settings).getQuery(), StringDecoder.decode(new byte[] {}) }));
        // Runs once, after all rows are read, with the complete list.
        persistTasks(tasks);
    }

    /**
     * Override of the base class's row hook; returns the Task built by readAll as a plain Object.
     */
    @Override
    protected Object readRow(ResultSet resultSet) throws SQLException {
        return readAll(resultSet);
    }
}
