package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

// Builds a table of task fields with one row per task, the root task included.
class TaskTableExporter extends ExportTable
{
	public TaskTableExporter(Project project)
	{
		super(project);
		setName(StringDecoder.decode(new byte[]{}));
		setDescription(StringDecoder.decode(new byte[]{}));
		setColumnNames(new ItemList<String>());
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		populateRows();
	}

	final void populateRows()
	{
		ItemList<Task> tasks = Task.collectChildTasks(getProject().getRootTask());
		tasks.insertItem(0, getProject().getRootTask());
		tasks.sort(new TaskComparator2());
		setRows(new ItemList<ItemList<String>>());
		for (Task task : tasks)
		{
			boolean hasParent = task.getParentTask() != null;
			boolean hasCalendar = task.get(Tsk.CALENDAR.Clone()) != null;
			String predecessors = ProjectFieldFormatter.formatTaskLinks(task.getPredecessorLinks(), getProject());
			setCurrentRow(new ItemList<String>());
			getCurrentRow().addItem(NumericParser.toText(task.get(Tsk.ID.Clone())));
			getCurrentRow().addItem(task.get(Tsk.NAME.Clone()));
			getCurrentRow().addItem(task.get(Tsk.DURATION.Clone()).toString());
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.START).copy()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.FINISH).copy()));
			getCurrentRow().addItem(predecessors);
			getCurrentRow().addItem(ProjectFieldFormatter.formatText(task.getCost(Tsk.COST).getValue(), getCurrencyFormat()));
			getCurrentRow().addItem(task.get(Tsk.WORK.Clone()).toString());
			getCurrentRow().addItem(hasParent ? NumericParser.toText(task.getParentTask().get(Tsk.UID.Clone())) : StringUtil.EMPTY);
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.LATE_START).copy()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.LATE_FINISH).copy()));
			getCurrentRow().addItem(EnumHelper.format(com.aspose.tasks.TaskType.class, task.get(Tsk.TYPE.Clone()).intValue(), StringDecoder.decode(new byte[]{})));
			getCurrentRow().addItem(EnumHelper.format(com.aspose.tasks.TimeUnitType.class, task.get(Tsk.DURATION_FORMAT.Clone()).byteValue(), StringDecoder.decode(new byte[]{})));
			getCurrentRow().addItem(NumericParser.toText(task.get(Tsk.UID.Clone())));
			getCurrentRow().addItem(hasCalendar ? task.get(Tsk.CALENDAR.Clone()).getName() : StringUtil.EMPTY);
			getCurrentRow().addItem(hasCalendar ? NumericParser.toText(Integer.valueOf(task.get(Tsk.CALENDAR.Clone()).getUid())) : StringUtil.EMPTY);
			// Slack values are scaled by ten before formatting
			getCurrentRow().addItem(ProjectFieldFormatter.formatDuration(TypeUtil.toInt(Double.valueOf(task.get(Tsk.TOTAL_SLACK_TIME_SPAN).getTotalMinutes()), 14) * 10, getProject()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.CREATED).copy()));
			getCurrentRow().addItem(task.get(Tsk.CONTACT.Clone()));
			getCurrentRow().addItem(task.get(Tsk.WBS.Clone()));
			getCurrentRow().addItem(task.get(Tsk.WBS_LEVEL.Clone()));
			getCurrentRow().addItem(task.get(Tsk.OUTLINE_NUMBER.Clone()));
			getCurrentRow().addItem(NumericParser.toText(task.get(Tsk.OUTLINE_LEVEL.Clone())));
			getCurrentRow().addItem(NumericParser.toText(task.get(Tsk.PRIORITY.Clone())));
			getCurrentRow().addItem(task.get(Tsk.DURATION_VARIANCE.Clone()).toString());
			getCurrentRow().addItem(EnumHelper.format(com.aspose.tasks.CostAccrualType.class, task.get(Tsk.FIXED_COST_ACCRUAL.Clone()).intValue(), StringDecoder.decode(new byte[]{})));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.STOP).copy()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.RESUME).copy()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_RESUME_VALID.Clone()).Clone()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_EFFORT_DRIVEN.Clone()).Clone()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_RECURRING.Clone()).Clone()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatBoolean(task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_OVERALLOCATED.Clone()).Clone()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_ESTIMATED.Clone()).Clone()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_MILESTONE.Clone()).Clone()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_CRITICAL.Clone()).Clone()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatBoolean(task.get(Tsk.IS_SUBPROJECT.Clone()).booleanValue()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_SUBPROJECT_READ_ONLY.Clone()).Clone()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatBoolean(task.get(Tsk.IS_MARKED.Clone()).booleanValue()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatBoolean(task.get(Tsk.IGNORE_WARNINGS.Clone()).booleanValue()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatBoolean(task.get(Tsk.IS_EXTERNAL_TASK.Clone()).booleanValue()));
			getCurrentRow().addItem(task.get(Tsk.SUBPROJECT_NAME.Clone()));
			getCurrentRow().addItem(task.get(Tsk.EXTERNAL_TASK_PROJECT.Clone()));
			getCurrentRow().addItem(NumericParser.toText(task.get(Tsk.EXTERNAL_ID.Clone())));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.EARLY_START).copy()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.EARLY_FINISH).copy()));
			getCurrentRow().addItem(task.get(Tsk.START_VARIANCE.Clone()).toString());
			getCurrentRow().addItem(task.get(Tsk.FINISH_VARIANCE.Clone()).toString());
			getCurrentRow().addItem(task.get(Tsk.WORK_VARIANCE.Clone()).toString());
			getCurrentRow().addItem(ProjectFieldFormatter.formatNumberWithUnit(task.get(Tsk.COST_VARIANCE.Clone()).doubleValue(), getCurrencyFormat()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatDuration(TypeUtil.toInt(Double.valueOf(task.get(Tsk.START_SLACK_TIME_SPAN).getTotalMinutes() * 10.0), 14), getProject()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatDuration(TypeUtil.toInt(Double.valueOf(task.get(Tsk.FINISH_SLACK_TIME_SPAN).getTotalMinutes() * 10.0), 14), getProject()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatDuration(TypeUtil.toInt(Double.valueOf(task.get(Tsk.FREE_SLACK_TIME_SPAN).getTotalMinutes() * 10.0), 14), getProject()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_NULL.Clone()).Clone()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNumberWithUnit(task.get(Tsk.FIXED_COST.Clone()).doubleValue(), getCurrencyFormat()));
			getCurrentRow().addItem(NumericParser.toText(task.get(Tsk.PERCENT_COMPLETE.Clone())));
			getCurrentRow().addItem(NumericParser.toText(task.get(Tsk.PERCENT_WORK_COMPLETE.Clone())));
			getCurrentRow().addItem(ProjectFieldFormatter.formatText(task.getCost(Tsk.OVERTIME_COST).getValue(), getCurrencyFormat()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.ACTUAL_START).copy()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.ACTUAL_FINISH).copy()));
			getCurrentRow().addItem(task.get(Tsk.ACTUAL_DURATION.Clone()).toString());
			getCurrentRow().addItem(ProjectFieldFormatter.formatText(task.getCost(Tsk.ACTUAL_COST).getValue(), getCurrencyFormat()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatText(task.getCost(Tsk.ACTUAL_OVERTIME_COST).getValue(), getCurrencyFormat()));
			getCurrentRow().addItem(task.get(Tsk.ACTUAL_WORK.Clone()).toString());
			getCurrentRow().addItem(task.get(Tsk.ACTUAL_OVERTIME_WORK.Clone()).toString());
			getCurrentRow().addItem(task.get(Tsk.REGULAR_WORK.Clone()).toString());
			getCurrentRow().addItem(task.get(Tsk.OVERTIME_WORK.Clone()).toString());
			getCurrentRow().addItem(task.get(Tsk.REMAINING_DURATION.Clone()).toString());
			getCurrentRow().addItem(ProjectFieldFormatter.formatText(task.getCost(Tsk.REMAINING_COST).getValue(), getCurrencyFormat()));
			getCurrentRow().addItem(task.get(Tsk.REMAINING_WORK.Clone()).toString());
			getCurrentRow().addItem(task.get(Tsk.REMAINING_OVERTIME_WORK.Clone()).toString());
			getCurrentRow().addItem(ProjectFieldFormatter.formatNumberWithUnit(task.get(Tsk.ACWP.Clone()).doubleValue(), getCurrencyFormat()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNumberWithUnit(task.get(Tsk.CV.Clone()).doubleValue(), getCurrencyFormat()));
			getCurrentRow().addItem(EnumHelper.format(com.aspose.tasks.ConstraintType.class, task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue(), StringDecoder.decode(new byte[]{})));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.CONSTRAINT_DATE).copy()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.DEADLINE).copy().copy()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.LEVEL_ASSIGNMENTS.Clone()).Clone()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.LEVELING_CAN_SPLIT.Clone()).Clone()));
			Duration levelingDelay = task.getLevelingDelay().Clone();
			getCurrentRow().addItem(levelingDelay.toString());
			getCurrentRow().addItem(EnumHelper.format(com.aspose.tasks.TimeUnitType.class, levelingDelay.getTimeUnit(), StringDecoder.decode(new byte[]{})));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.PRELEVELED_FINISH).copy()));
			getCurrentRow().addItem(task.get(Tsk.HYPERLINK.Clone()));
			getCurrentRow().addItem(task.get(Tsk.HYPERLINK_ADDRESS.Clone()));
			getCurrentRow().addItem(task.get(Tsk.HYPERLINK_SUB_ADDRESS.Clone()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).Clone()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.HIDE_BAR.Clone()).Clone()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_ROLLUP.Clone()).Clone()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNumberWithUnit(task.get(Tsk.BCWS.Clone()).doubleValue(), getCurrencyFormat()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNumberWithUnit(task.get(Tsk.BCWP.Clone()).doubleValue(), getCurrencyFormat()));
			getCurrentRow().addItem(NumericParser.toText(task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone())));
			getCurrentRow().addItem(EnumHelper.format(com.aspose.tasks.EarnedValueMethodType.class, task.get(Tsk.EARNED_VALUE_METHOD.Clone()).intValue(), StringDecoder.decode(new byte[]{})));
			getCurrentRow().addItem(task.get(Tsk.ACTUAL_WORK_PROTECTED.Clone()).toString());
			getCurrentRow().addItem(task.get(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).toString());
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_PUBLISHED.Clone()).Clone()));
			getCurrentRow().addItem(task.get(Tsk.STATUS_MANAGER.Clone()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.COMMITMENT_START).copy()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.COMMITMENT_FINISH).copy()));
			getCurrentRow().addItem(IntParser.format(task.get(Tsk.COMMITMENT_TYPE.Clone()).intValue()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_MANUAL.Clone()).Clone()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_EXPANDED.Clone()).Clone()));
			getCurrentRow().addItem(task.get(Tsk.GUID.Clone()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.MANUAL_START).copy()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.MANUAL_FINISH).copy()));
			getCurrentRow().addItem(task.get(Tsk.MANUAL_DURATION.Clone()).toString());
			getCurrentRow().addItem(task.get(Tsk.BUDGET_WORK.Clone()).toString());
			getCurrentRow().addItem(ProjectFieldFormatter.formatText(task.getCost(Tsk.BUDGET_COST).getValue(), getCurrencyFormat()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.DISPLAY_AS_SUMMARY.Clone()).Clone()));
			getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_ACTIVE.Clone()).Clone()));
			// Start and finish texts that parse as dates may be written in the date format instead
			com.aspose.tasks.private_.runtime.DateTimeValue st = new com.aspose.tasks.private_.runtime.DateTimeValue();
			com.aspose.tasks.private_.runtime.DateTimeValue[] startHolder = { st };
			boolean isST = com.aspose.tasks.private_.runtime.DateTimeValue.tryParse(task.get(Tsk.START_TEXT.Clone()), startHolder);
			st = startHolder[0];
			if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(task.getDateValue(Tsk.START), com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE) && isST)
			{
				getCurrentRow().addItem(ProjectFieldFormatter.formatNullableTime(st.copy()));
			}
			else
			{
				getCurrentRow().addItem(task.get(Tsk.START_TEXT.Clone()));
			}
			com.aspose.tasks.private_.runtime.DateTimeValue fT = new com.aspose.tasks.private_.runtime.DateTimeValue();
			com.aspose.tasks.private_.runtime.DateTimeValue[] finishHolder = { fT };
			boolean isFt = com.aspose.tasks.private_.runtime.DateTimeValue.tryParse(task.get(Tsk.FINISH_TEXT.Clone()), finishHolder);
			fT = finishHolder[0];
			if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(task.getDateValue(Tsk.FINISH), com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE) && isFt)
			{
				getCurrentRow().addItem(ProjectFieldFormatter.formatNullableTime(fT.copy()));
			}
			else
			{
				getCurrentRow().addItem(task.get(Tsk.FINISH_TEXT.Clone()));
			}
			getCurrentRow().addItem(task.get(Tsk.NOTES_TEXT.Clone()));
			getRows().addItem(getCurrentRow());
		}
	}
}
