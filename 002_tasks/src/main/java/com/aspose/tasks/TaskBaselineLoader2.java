/*
 * Loads the baseline rows of one project and attaches each to its task. openConnection selects
 * rows filtered by the project guid into the baselines field. attachBaselines then looks up each
 * row's task in the supplied collection and, when it finds one, copies the row into a new
 * TaskBaseline on that task. readRows writes TaskBaselineRow keys and copyBaseline reads the same
 * keys back, so the two methods must stay in step. Rows whose task is not found are skipped
 * without notice.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;

import java.sql.ResultSet;
import java.sql.SQLException;
import com.aspose.tasks.private_.collections.Collection2;

class TaskBaselineLoader2 extends MspDbReaderBase
{
	private static final String tableName = StringDecoder.decode(new byte[]{});
	/**
	 * Set by openConnection and read by attachBaselines; it is null before the first call.
	 */
	private Collection2<TaskBaselineRow> baselines;
	/**
	 * Task collection supplied by the caller; baselines are added to these Task objects in place.
	 */
	private final Collection2<Task> tasks;

	TaskBaselineLoader2(MspDbSettings settings, Collection2<Task> tasks)
	{
		super(settings);
		this.tasks = tasks;
	}

	@Override
	protected String getTableName()
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}),
			new Object[] {tableName, getSchemaName()});
	}

	private String buildBaselineQuery()
	{
		// The project guid is formatted and upper-cased before it is placed into the filter, so
		// the query compares against its upper-case form.
		return StringUtil.format(StringDecoder.decode(new byte[]{}),
			new Object[] {StringUtil.toUpper(((MspDbSettings)settings).getProjectGuid().toString(StringDecoder.decode(new byte[]{})))});
	}

	protected TaskBaselineRow readRows(ResultSet dr) throws SQLException
	{
		ValueConverterBase cell = getDataSource();
		TaskBaselineRow taskBaselineRow = new TaskBaselineRow();
		taskBaselineRow.setValueInternal(TaskFieldKeys.textFieldZero, cell.<String>convertTo(String.class,
				25,
				dr.getObject(StringDecoder.decode(new byte[]{}))));
		taskBaselineRow.setValueInternal(TaskFieldKeys.integerFieldTwo,
				cell.<Integer>convertTo(Integer.class,
						17,
						dr.getObject(StringDecoder.decode(new byte[]{}))));
		// taskBaselineRow2 is only a second reference to the same row object.
		TaskBaselineRow taskBaselineRow2 = taskBaselineRow;
		
		Duration duration = cell.<Duration>convertTo(Duration.class, 6, dr.getObject(StringDecoder.decode(new byte[]{})));
		// Durations, dates and costs are stored as Clone or copy results, not as the converter
		// results themselves.
		taskBaselineRow2.setValueInternal(TaskFieldKeys.durationFieldNine, duration.Clone());
		taskBaselineRow.setValueInternal(TaskFieldKeys.integerFieldTen, cell.<Integer>convertTo(Integer.class,
				43,
				dr.getObject(StringDecoder.decode(new byte[]{}))));
		taskBaselineRow.setValueInternal(TaskFieldKeys.resourceFieldOne,
				cell.<DateTimeValue>convertTo(DateTimeValue.class,
						2,
						dr.getObject(StringDecoder.decode(new byte[]{}))).copy());
		taskBaselineRow.setValueInternal(TaskFieldKeys.resourceFieldThree,
				cell.<DateTimeValue>convertTo(DateTimeValue.class,
						2,
						dr.getObject(StringDecoder.decode(new byte[]{}))).copy());
		
		// Work is converted to Duration like the duration above, but with a different converter
		// argument.
		Duration work = cell.<Duration>convertTo(Duration.class, 44, dr.getObject(StringDecoder.decode(new byte[]{})));
		taskBaselineRow.setValueInternal(TaskFieldKeys.durationFieldFour, work.Clone());
		
		CostValue cost = cell.<CostValue>convertTo(CostValue.class, 39, dr.getObject(StringDecoder.decode(new byte[]{})));
		taskBaselineRow.setValueInternal(TaskFieldKeys.resourceFieldFive, cost.copy());
		taskBaselineRow.setValueInternal(TaskFieldKeys.doubleFieldSix, cell.<Double>convertTo(Double.class,
				40,
				dr.getObject(StringDecoder.decode(new byte[]{}))));
		return taskBaselineRow;
	}

	private void copyBaseline(TaskBaseline baseline, TaskBaselineRow row)
	{
		// Each value is copied again on the way out, so the baseline and the row do not hold the
		// same value objects.
		baseline.setDuration(((Duration)row.getValueInternal(TaskFieldKeys.durationFieldNine)).Clone());
		baseline.setDurationFormat((Integer)row.getValueInternal(TaskFieldKeys.integerFieldTen));
		baseline.setFinishValue(((DateTimeValue)row.getValueInternal(TaskFieldKeys.resourceFieldThree)).copy());
		baseline.setStartValue(((DateTimeValue)row.getValueInternal(TaskFieldKeys.resourceFieldOne)).copy());
		baseline.setBaselineNumber((Integer)row.getValueInternal(TaskFieldKeys.integerFieldTwo));
		baseline.setWork(((Duration)row.getValueInternal(TaskFieldKeys.durationFieldFour)).Clone());
		baseline.setCostValue(((CostValue)row.getValueInternal(TaskFieldKeys.resourceFieldFive)).copy());
		baseline.setFixedCost((Double)row.getValueInternal(TaskFieldKeys.doubleFieldSix));
	}

	private void attachBaselines()
	{
		for (TaskBaselineRow row : baselines)
		{
			// Matching uses the row's text key against the supplied tasks; a row with no matching
			// task yields no baseline.
			Task task = EntityLookup.findTask(row.getValueInternal(TaskFieldKeys.textFieldZero), tasks);
			if (task != null)
			{
				TaskBaseline baseline = new TaskBaseline();
				copyBaseline(baseline, row);
				task.getBaselines().addBaseline(baseline);
			}
		}
	}

	final void openConnection() throws SQLException
	{
		// Must come before attachBaselines, which iterates the baselines field set here.
		baselines = selectWhere(buildBaselineQuery());
		attachBaselines();
	}

	@Override
	protected Object readRow(ResultSet dr) throws SQLException
	{
		return readRows(dr);
	}
}
