/*
 * Maps database result rows into Task objects for a project, then nests the loaded tasks into an
 * outline hierarchy. openConnection appends a fixed suffix to the settings' query, runs it through
 * selectWhere and passes the resulting task list to loadTasks. The readRow override sends each row
 * to readAll. readAll fills the task's fields by reading a named column, converting it with the
 * data source converter and storing it through a typed Task setter, then calls readBaseline. The
 * settings' project is used for the calendar lookup, parent project, baseline duration and
 * hierarchy build, while the constructor's project is used only to create each Task.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.sql.ResultSet;
import java.sql.SQLException;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Depends on the inherited settings being an MpdSettings; the constructor passes its MpdSettings
 * to super, and every cast of settings in this class relies on that.
 */
class TaskRowMapper extends AbstractDbReader {
	/**
	 * Passed to each new Task's constructor in readAll; every other project lookup here goes
	 * through the settings instead.
	 */
	private final Project project;

	/**
	 * The settings object supplies the query, the project used for lookups and the data source
	 * used for conversions.
	 */
	public TaskRowMapper(final Project project, final MpdSettings settings) {
		super(settings);
		this.project = project;
	}

	/**
	 * Builds parent and child links for the tasks with a fresh TaskOutlineNester against the
	 * settings' project; it runs only after selectWhere has returned the full list, so every row
	 * is already mapped.
	 */
	private void loadTasks(final ItemList<Task> tasks) {
		TaskOutlineNester builder = new TaskOutlineNester();
		builder.buildHierarchy(((MpdSettings) settings).getProject(), tasks);
	}

	/**
	 * Supplies the table name to the inherited reader, decoded through StringDecoder rather than
	 * written as a literal.
	 */
	@Override
	protected String getTableName() {
		return StringDecoder.decode(new byte[]{});
	}

	/**
	 * Reads one row in a fixed field order, each field going through getObject by column name,
	 * then convertTo with a target class and an integer code, then a typed setter. Fields of the
	 * same kind share a code: for example, work Durations all use 44, durations and variances use
	 * 6, dates use 2, costs use 39 and flags use 38 or 4. A new field is easiest to check against
	 * an existing field of the same kind.
	 */
	protected Task readAll(ResultSet reader) throws SQLException {
		// One converter serves the whole row; readBaseline fetches its own through getDataSource.
		ValueConverterBase converter = getDataSource();
		// Created against the constructor's project; its parent project is set from the settings
		// only at the end of this method.
		final Task task = new Task(this.project);
		task.set(Tsk.UID,
				converter.convertTo(Integer.class, 17,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.ACWP,
				converter.convertTo(Double.class, 5,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.BCWP,
				converter.convertTo(Double.class, 5,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.BCWS,
				converter.convertTo(Double.class, 5,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.IS_OVERALLOCATED, converter
				.convertTo(NullableBool.class, 38, reader
						.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.OVERTIME_WORK,
				converter.convertTo(Duration.class,
						44,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.REGULAR_WORK,
				converter.convertTo(Duration.class,
						44,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		// Total slack is read as an integer and divided by 10 before it is treated as minutes, so
		// a stored 4800 goes through fromMinutes as 480.0 and back out through getTotalMinutes. It
		// is stored with putValue under a clone of the field key rather than through set.
		task.putValue(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), ValueAccumulator.fromMinutes(converter
				.convertTo(Integer.class, 17,
						reader.getObject(StringDecoder.decode(new byte[]{})))
				.intValue() / 10D).getTotalMinutes());
		task.set(Tsk.ID,
				converter.convertTo(Integer.class, 17,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.IS_MILESTONE, converter
				.convertTo(NullableBool.class, 38,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.IS_CRITICAL, converter
				.convertTo(NullableBool.class, 38,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.IS_SUMMARY, converter
				.convertTo(Boolean.class, 4,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.IS_ROLLUP, converter
				.convertTo(NullableBool.class, 38,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.IS_MARKED, converter
				.convertTo(Boolean.class, 4,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.IS_SUBPROJECT, converter
				.convertTo(Boolean.class, 4,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.IS_RECURRING, converter
				.convertTo(NullableBool.class, 38,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.IS_EXTERNAL_TASK, converter
				.convertTo(Boolean.class, 4,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.IS_EFFORT_DRIVEN, converter
				.convertTo(NullableBool.class, 38,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.LEVELING_CAN_SPLIT, converter
				.convertTo(NullableBool.class, 38,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.IS_ESTIMATED, converter
				.convertTo(NullableBool.class, 38,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		// Date columns are converted to DateTimeValue and stored through setDateAttribute, unlike
		// the plain set used for numbers, flags and durations.
		task.setDateAttribute(Tsk.EARLY_FINISH,converter
				.convertTo(DateTimeValue.class, 2,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.setDateAttribute(Tsk.LATE_START,converter
				.convertTo(DateTimeValue.class, 2,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.setDateAttribute(Tsk.STOP,converter
				.convertTo(DateTimeValue.class, 2,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.setDateAttribute(Tsk.RESUME,converter
				.convertTo(DateTimeValue.class, 2,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		// Free slack uses the same divide-by-10 minute conversion as total slack, so a stored 150
		// becomes 15.0 minutes.
		task.putValue(Tsk.FREE_SLACK_TIME_SPAN.Clone(), ValueAccumulator.fromMinutes(converter
				.convertTo(Integer.class, 17,
						reader.getObject(StringDecoder.decode(new byte[]{})))
				.intValue() / 10D).getTotalMinutes());
		task.set(Tsk.OUTLINE_LEVEL,
				converter.convertTo(Integer.class, 17,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.DURATION,
				converter.convertTo(Duration.class,
						6,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.ACTUAL_DURATION,
				converter.convertTo(Duration.class,
						6,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.REMAINING_DURATION,
				converter.convertTo(Duration.class,
						6,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.CONSTRAINT_TYPE,
				converter.convertTo(Integer.class, 10,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.setDateAttribute(Tsk.START,converter
				.convertTo(DateTimeValue.class, 2,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.setDateAttribute(Tsk.FINISH,converter
				.convertTo(DateTimeValue.class, 2,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.setDateAttribute(Tsk.ACTUAL_START,converter
				.convertTo(DateTimeValue.class, 2,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.setDateAttribute(Tsk.ACTUAL_FINISH,converter
				.convertTo(DateTimeValue.class, 2,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.setDateAttribute(Tsk.CONSTRAINT_DATE,converter
				.convertTo(DateTimeValue.class, 2,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.PRIORITY,
				converter.convertTo(Integer.class, 12,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.PERCENT_COMPLETE,
				converter.convertTo(Integer.class, 8,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.PERCENT_WORK_COMPLETE,
				converter.convertTo(Integer.class, 8,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.TYPE,
				converter.convertTo(Integer.class, 13,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.FIXED_COST_ACCRUAL,
				converter.convertTo(Integer.class, 9,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.setDateAttribute(Tsk.PRELEVELED_START,converter
				.convertTo(DateTimeValue.class, 2,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.setDateAttribute(Tsk.PRELEVELED_FINISH,converter
				.convertTo(DateTimeValue.class, 2,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.setDateAttribute(Tsk.EARLY_START,converter
				.convertTo(DateTimeValue.class, 2,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.setDateAttribute(Tsk.LATE_FINISH,converter
				.convertTo(DateTimeValue.class, 2,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.setDateAttribute(Tsk.DEADLINE,converter
				.convertTo(DateTimeValue.class, 2,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.WORK,
				converter.convertTo(Duration.class,
						44,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.ACTUAL_WORK,
				converter.convertTo(Duration.class,
						44,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.REMAINING_WORK,
				converter.convertTo(Duration.class,
						44,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.ACTUAL_OVERTIME_WORK,
				converter.convertTo(Duration.class,
						44,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.REMAINING_OVERTIME_WORK,
				converter.convertTo(Duration.class,
						44,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.FIXED_COST,
				converter.convertTo(Double.class, 5,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		// Cost columns become CostValue and go through setCostAttribute, while FIXED_COST just
		// above stays a Double stored with set.
		task.setCostAttribute(Tsk.COST,converter
				.convertTo(CostValue.class, 39,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.setCostAttribute(Tsk.ACTUAL_COST,converter
				.convertTo(CostValue.class, 39,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.setCostAttribute(Tsk.REMAINING_COST,converter
				.convertTo(CostValue.class, 39,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.setCostAttribute(Tsk.OVERTIME_COST,converter
				.convertTo(CostValue.class, 39,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.setCostAttribute(Tsk.ACTUAL_OVERTIME_COST,converter
				.convertTo(CostValue.class, 39,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.setCostAttribute(Tsk.REMAINING_OVERTIME_COST ,converter
				.convertTo(CostValue.class, 39,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.NAME,
				converter.convertTo(String.class, 1,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.NOTES_RTF,
				converter.convertTo(String.class, 18,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.PHYSICAL_PERCENT_COMPLETE,
				converter.convertTo(Integer.class, 8,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.setDateAttribute(Tsk.CREATED,converter
				.convertTo(DateTimeValue.class, 2,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		// The duration format is read as a byte with code 43, the same code used for the unit
		// bytes of the leveling delay and the baseline duration.
		task.setDurationFormat(
				converter.convertTo(Byte.class, 43,
						reader.getObject(StringDecoder.decode(new byte[]{}))).byteValue());
		// The leveling delay needs two columns, a Duration and a byte unit, and the Duration is
		// converted into that unit before it is stored.
		Duration dWork = converter
				.convertTo(Duration.class, 6,
						reader.getObject(StringDecoder.decode(new byte[]{})))
				.Clone();
		byte ckTimeUnit = converter
				.convertTo(Byte.class, 43,
						reader.getObject(StringDecoder.decode(new byte[]{})))
				.byteValue();
		// convert runs on a clone and CloneTo writes the result back into dWork, so dWork holds
		// the converted value when it is set below.
		dWork.Clone().convert(ckTimeUnit).CloneTo(dWork);
		// Both the field key and the Duration are passed as clones.
		task.set(Tsk.LEVELING_DELAY.Clone(), dWork.Clone());
		task.set(Tsk.DURATION_VARIANCE,
				converter.convertTo(Duration.class,
						6,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.FINISH_VARIANCE,
				converter.convertTo(Duration.class,
						6,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		task.set(Tsk.START_VARIANCE,
				converter.convertTo(Duration.class,
						6,
						reader.getObject(StringDecoder.decode(new byte[]{}))));
		// The calendar is found by passing the converted integer UID to getByUid on the settings'
		// project calendars, so the result depends on what that collection holds when this row is
		// read.
		task.set(Tsk.CALENDAR,
				((MpdSettings) this.settings).getProject().getCalendars().getByUid(converter
						.convertTo(Integer.class, 17,
								reader.getObject(StringDecoder.decode(new byte[]{})))
						.intValue()));
		// The parent project comes from the settings, not from the project given to the
		// constructor, and is set after every field value.
		task.setParentProject(((MpdSettings) this.settings).getProject());
		// Baseline reading runs last, so the task is complete except for any baseline it may add.
		readBaseline(task, reader);
		return task;
	}

	/**
	 * Reads the baseline start and finish columns first, then builds baseline number 0 from them
	 * plus duration, work and cost columns and appends it to the task.
	 */
	private void readBaseline(Task task, ResultSet reader) throws SQLException {
		ValueConverterBase converter = getDataSource();
		DateTimeValue baselineStart = converter.convertTo(DateTimeValue.class,
				2,
				reader.getObject(StringDecoder.decode(new byte[]{})));
		DateTimeValue baselineFinish = converter.convertTo(DateTimeValue.class,
				2,
				reader.getObject(StringDecoder.decode(new byte[]{})));
		if (!DateTimeValue.areEqual(baselineStart, DateTimeValue.MIN_VALUE) || !DateTimeValue.areEqual(baselineFinish, DateTimeValue.MIN_VALUE)) {
			return;
		}
		final TaskBaseline baseline = new TaskBaseline(task);
		baseline.setBaselineNumber(0);
		baseline.setStartValue(baselineStart.getDate());
		baseline.setFinishValue(baselineFinish.getDate());
		// The baseline duration goes through the project's toProjectDuration with the byte unit
		// column, whereas the task's own DURATION is stored as converted without that step.
		baseline.setDuration(((MpdSettings) settings).getProject()
				.toProjectDuration(converter.convertTo(Duration.class, 6,
						reader.getObject(StringDecoder.decode(new byte[]{}))).Clone(),
						converter.convertTo(Byte.class, 43,
								reader.getObject(StringDecoder.decode(new byte[]{}))).byteValue()).Clone());
		baseline.setWork(converter.convertTo(Duration.class,
				44,
				reader.getObject(StringDecoder.decode(new byte[]{}))));
		baseline.setCostValue(converter.convertTo(CostValue.class,
				39,
				reader.getObject(StringDecoder.decode(new byte[]{}))));
		// The baseline is added to the task's existing baselines collection.
		task.getBaselines().add(baseline);
	}

	/**
	 * Entry point for loading: it joins the settings' query and a fixed suffix with
	 * StringUtil.concat, lets selectWhere run it and map the rows, then nests the returned tasks.
	 * Any SQLException reaches the caller before the hierarchy is built.
	 */
	final void openConnection() throws SQLException {
		loadTasks(selectWhere(StringUtil.concat(new String[]{
				((MpdSettings) settings).getQuery(),
				StringDecoder.decode(new byte[]{})})));
	}

	/**
	 * Row-mapping hook for the inherited reader; it delegates to readAll, so each result row
	 * becomes one Task.
	 */
	@Override
	protected Object readRow(ResultSet reader) throws SQLException {
		return readAll(reader);
	}
}
