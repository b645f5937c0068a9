package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericList;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.StringHelper;

import java.sql.ResultSet;
import java.sql.SQLException;

class TaskBaselineLoader2 extends DbReaderBase
{
	private static final String tableName = ResourceDecoder.decode(new byte[]{});
	private IGenericList<TaskBaselineRow> baselines;
	private final IGenericList<Task> tasks;

	TaskBaselineLoader2(MspDbSettings settings, IGenericList<Task> tasks)
	{
		super(settings);
		this.tasks = tasks;
	}

	@Override
	protected String buildQuery()
	{
		return StringHelper.format(ResourceDecoder.decode(new byte[]{}),
			new Object[] {tableName, projectFilter()});
	}

	private String buildBaselineQuery()
	{
		return StringHelper.format(ResourceDecoder.decode(new byte[]{}),
			new Object[] {StringHelper.toUpper(((MspDbSettings)settings).getProjectGuid().format(ResourceDecoder.decode(new byte[]{})))});
	}

	protected TaskBaselineRow readRows(ResultSet dr) throws SQLException
	{
		ValueConverter4 cell = getConverter();
		TaskBaselineRow taskBaselineRow = new TaskBaselineRow();
		taskBaselineRow.setByKey(TaskFieldKeys.textFieldZero, cell.<String>convertTo(String.class,
				25,
				dr.getObject(ResourceDecoder.decode(new byte[]{}))));
		taskBaselineRow.setByKey(TaskFieldKeys.integerFieldTwo,
				cell.<Integer>convertTo(Integer.class,
						17,
						dr.getObject(ResourceDecoder.decode(new byte[]{}))));
		TaskBaselineRow taskBaselineRow2 = taskBaselineRow;
		
		Duration duration = cell.<Duration>convertTo(Duration.class, 6, dr.getObject(ResourceDecoder.decode(new byte[]{})));
		taskBaselineRow2.setByKey(TaskFieldKeys.durationFieldNine, duration.Clone());
		taskBaselineRow.setByKey(TaskFieldKeys.integerFieldTen, cell.<Integer>convertTo(Integer.class,
				43,
				dr.getObject(ResourceDecoder.decode(new byte[]{}))));
		taskBaselineRow.setByKey(TaskFieldKeys.resourceFieldOne,
				cell.<DateTicks>convertTo(DateTicks.class,
						2,
						dr.getObject(ResourceDecoder.decode(new byte[]{}))).toDate());
		taskBaselineRow.setByKey(TaskFieldKeys.resourceFieldThree,
				cell.<DateTicks>convertTo(DateTicks.class,
						2,
						dr.getObject(ResourceDecoder.decode(new byte[]{}))).toDate());
		
		Duration work = cell.<Duration>convertTo(Duration.class, 44, dr.getObject(ResourceDecoder.decode(new byte[]{})));
		taskBaselineRow.setByKey(TaskFieldKeys.durationFieldFour, work.Clone());
		
		Money cost = cell.<Money>convertTo(Money.class, 39, dr.getObject(ResourceDecoder.decode(new byte[]{})));
		taskBaselineRow.setByKey(TaskFieldKeys.resourceFieldFive, cost.getValue());
		taskBaselineRow.setByKey(TaskFieldKeys.doubleFieldSix, cell.<Double>convertTo(Double.class,
				40,
				dr.getObject(ResourceDecoder.decode(new byte[]{}))));
		return taskBaselineRow;
	}

	private void copyBaseline(TaskBaseline baseline, TaskBaselineRow row)
	{
		baseline.setDuration(((Duration)row.getByKey(TaskFieldKeys.durationFieldNine)).Clone());
		baseline.setDurationFormat((Integer)row.getByKey(TaskFieldKeys.integerFieldTen));
		baseline.setFinishValue(((DateTicks)row.getByKey(TaskFieldKeys.resourceFieldThree)).toDate());
		baseline.setStartValue(((DateTicks)row.getByKey(TaskFieldKeys.resourceFieldOne)).toDate());
		baseline.setBaselineNumber((Integer)row.getByKey(TaskFieldKeys.integerFieldTwo));
		baseline.setWork(((Duration)row.getByKey(TaskFieldKeys.durationFieldFour)).Clone());
		baseline.setCostValue(((Money)row.getByKey(TaskFieldKeys.resourceFieldFive)).getValue());
		baseline.setFixedCost((Double)row.getByKey(TaskFieldKeys.doubleFieldSix));
	}

	private void attachBaselines()
	{
		for (TaskBaselineRow row : baselines)
		{
			Task task = EntityLookup.findTask(row.getByKey(TaskFieldKeys.textFieldZero), tasks);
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
		baselines = query(buildBaselineQuery());
		attachBaselines();
	}

	@Override
	protected Object mapRow(ResultSet dr) throws SQLException
	{
		return readRows(dr);
	}
}
