/*
 * Loads tasks from a database table into the project held by MpdSettings. openConnection runs the
 * settings query with an extra clause through selectWhere, and the returned list goes to
 * writeTasks, which hands it and the project to OutlineBuilder. readRow delegates to readRows,
 * which builds one Task from the current row of the result set. readRows reads each column by name
 * with rs.getObject and converts it with the data source's convertTo, given a target class and a
 * numeric code. Dates and costs go through setDateAttribute and setCostAttribute, and other values
 * through set.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;

import java.sql.ResultSet;
import java.sql.SQLException;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * settings is cast to MpdSettings wherever the project or query is needed. The constructor accepts
 * only MpdSettings, which keeps those casts valid.
 */
class TaskRepository extends AbstractDbReader {
    public TaskRepository(MpdSettings settings) {
        super(settings);
    }

    /**
     * Passes the tasks read by openConnection, together with the settings' project, to a fresh
     * OutlineBuilder. Nothing is returned, so any result is whatever buildOutline changes on the
     * project or the tasks.
     */
    private void writeTasks(ItemList<Task> tasks) {
        OutlineBuilder outlineBuilder = new OutlineBuilder();
        outlineBuilder.buildOutline(((MpdSettings) settings).getProject(), tasks);
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    protected Task readRows(ResultSet rs) throws SQLException {
        // model is fetched once per row and reused for every column. Each convertTo call gets the
        // target class, a numeric code and the raw column object, and its result is stored as
        // returned.
        ValueConverterBase model = getDataSource();
        // A new Task is created for each call and is not tied to the project until setProject near
        // the end.
        Task t = new Task();
        t.set(Tsk.UID, model.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.ACWP, model.convertTo(Double.class, 5, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.BCWP, model.convertTo(Double.class, 5, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.BCWS, model.convertTo(Double.class, 5, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.IS_OVERALLOCATED, model.convertTo(NullableBool.class, 38, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.OVERTIME_WORK, model.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.REGULAR_WORK, model.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.TOTAL_SLACK, model.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.ID, model.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.IS_MILESTONE, model.convertTo(NullableBool.class, 38, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.IS_CRITICAL, model.convertTo(NullableBool.class, 38, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.IS_SUMMARY, model.convertTo(Boolean.class, 4, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.IS_ROLLUP, model.convertTo(NullableBool.class, 38, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.IS_MARKED, model.convertTo(Boolean.class, 4, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.IS_SUBPROJECT, model.convertTo(Boolean.class, 4, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.IS_RECURRING, model.convertTo(NullableBool.class, 38, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.IS_EXTERNAL_TASK, model.convertTo(Boolean.class, 4, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.IS_EFFORT_DRIVEN, model.convertTo(NullableBool.class, 38, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.LEVELING_CAN_SPLIT, model.convertTo(NullableBool.class, 38, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.IS_ESTIMATED, model.convertTo(NullableBool.class, 38, rs.getObject(StringDecoder.decode(new byte[]{}))));
        // Date columns are converted to DateTimeValue and stored through setDateAttribute rather
        // than set, unlike the plain values above.
        t.setDateAttribute(Tsk.EARLY_FINISH, model.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.setDateAttribute(Tsk.LATE_START, model.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.setDateAttribute(Tsk.STOP, model.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.setDateAttribute(Tsk.RESUME, model.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.FREE_SLACK, model.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.OUTLINE_LEVEL, model.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.DURATION, model.convertTo(Duration.class, 6, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.ACTUAL_DURATION, model.convertTo(Duration.class, 6, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.REMAINING_DURATION, model.convertTo(Duration.class, 6, rs.getObject(StringDecoder.decode(new byte[]{}))));
        // Several fields share Integer.class but pass different codes. When adding a column, copy
        // the class-and-code pair of a field of the same kind, not just the class.
        t.set(Tsk.CONSTRAINT_TYPE, model.convertTo(Integer.class, 10, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.setDateAttribute(Tsk.START, model.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.setDateAttribute(Tsk.FINISH, model.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.setDateAttribute(Tsk.ACTUAL_START, model.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.setDateAttribute(Tsk.ACTUAL_FINISH, model.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.setDateAttribute(Tsk.CONSTRAINT_DATE, model.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.PRIORITY, model.convertTo(Integer.class, 12, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.PERCENT_COMPLETE, model.convertTo(Integer.class, 8, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.PERCENT_WORK_COMPLETE, model.convertTo(Integer.class, 8, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.TYPE, model.convertTo(Integer.class, 13, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.FIXED_COST_ACCRUAL, model.convertTo(Integer.class, 9, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.setDateAttribute(Tsk.PRELEVELED_START, model.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.setDateAttribute(Tsk.PRELEVELED_FINISH, model.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.setDateAttribute(Tsk.EARLY_START, model.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.setDateAttribute(Tsk.LATE_FINISH, model.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.setDateAttribute(Tsk.DEADLINE, model.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.WORK, model.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.ACTUAL_WORK, model.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.REMAINING_WORK, model.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.ACTUAL_OVERTIME_WORK, model.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.REMAINING_OVERTIME_WORK, model.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.FIXED_COST, model.convertTo(Double.class, 5, rs.getObject(StringDecoder.decode(new byte[]{}))));
        // Costs are converted to CostValue with code 39 and stored through setCostAttribute, while
        // FIXED_COST just above is a plain Double with code 5.
        t.setCostAttribute(Tsk.COST, model.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.setCostAttribute(Tsk.ACTUAL_COST, model.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.setCostAttribute(Tsk.REMAINING_COST, model.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.setCostAttribute(Tsk.OVERTIME_COST, model.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.setCostAttribute(Tsk.ACTUAL_OVERTIME_COST, model.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.setCostAttribute(Tsk.REMAINING_OVERTIME_COST, model.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.NAME, model.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.NOTES_RTF, model.convertTo(String.class, 18, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.PHYSICAL_PERCENT_COMPLETE, model.convertTo(Integer.class, 8, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.setDateAttribute(Tsk.CREATED, model.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))));
        // DURATION_FORMAT and LEVELING_DELAY_FORMAT both use code 43 but convert to different
        // classes, Byte here and Integer below.
        t.set(Tsk.DURATION_FORMAT, model.convertTo(Byte.class, 43, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.LEVELING_DELAY, model.convertTo(Duration.class, 6, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.LEVELING_DELAY_FORMAT, model.convertTo(Integer.class, 43, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.DURATION_VARIANCE, model.convertTo(Duration.class, 6, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.FINISH_VARIANCE, model.convertTo(Duration.class, 6, rs.getObject(StringDecoder.decode(new byte[]{}))));
        t.set(Tsk.START_VARIANCE, model.convertTo(Duration.class, 6, rs.getObject(StringDecoder.decode(new byte[]{}))));
        // The converted Integer is unboxed with intValue and resolved against the project's
        // calendar collection. The calendars therefore have to be in the project before this row
        // is read.
        t.set(Tsk.CALENDAR, ((MpdSettings) settings).getProject().getCalendars().getByUid(model.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))).intValue()));
        // The task is tied to the settings' project after all its fields are set and before its
        // baseline is read.
        t.setProject(((MpdSettings) settings).getProject());
        // The baseline comes from the same row, so it is read before the Task is returned.
        readBaseline(t, rs);
        return t;
    }

    // Adds baseline 0 only when both of its dates are set.
    private void readBaseline(Task task, ResultSet rs) throws SQLException {
        ValueConverterBase model = getDataSource();
        DateTimeValue start = model.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{})));
        DateTimeValue finish = model.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{})));
        // Example: if a row's start converts to a date but its finish converts to MIN_VALUE, the
        // second test fails. No baseline is added, and the duration, format, work and cost columns
        // are never read.
        if (DateTimeValue.notEqual(start, DateTimeValue.MIN_VALUE) && DateTimeValue.notEqual(finish, DateTimeValue.MIN_VALUE)) {
            TaskBaseline baseline = new TaskBaseline(task);
            baseline.setBaselineNumber(0);
            // copy() results are stored, not the converted values themselves.
            baseline.setStartValue(start.copy());
            baseline.setFinishValue(finish.copy());
            baseline.setDuration(model.convertTo(Duration.class, 6, rs.getObject(StringDecoder.decode(new byte[]{}))));
            // intValue unboxes the converted format for the int setter.
            baseline.setDurationFormat(model.convertTo(Integer.class, 43, rs.getObject(StringDecoder.decode(new byte[]{}))).intValue());
            baseline.setWork(model.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[]{}))));
            baseline.setCostValue(model.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[]{}))));
            // Only baseline number 0 is built here, and at most one baseline is added per call.
            task.getBaselines().addBaseline(baseline);
        }
    }

    final void openConnection() throws SQLException {
        // StringUtil.concat joins the settings query with a decoded suffix before selectWhere runs
        // it. The returned tasks go straight to writeTasks, so outline building starts only after
        // selectWhere has returned its full list.
        writeTasks(selectWhere(StringUtil.concat(new String[]{((MpdSettings) settings).getQuery(), StringDecoder.decode(new byte[]{})})));
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return readRows(rs);
    }
}
