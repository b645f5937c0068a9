/*
 * Turns every task of a project into a row of 111 text cells under a matching header of 111 column
 * titles, for the settings block this class extends. The constructor fills the title and header
 * first and then calls populateRows. populateRows gathers the tasks, sorts them and rebuilds the
 * section list. Each row is built in the footer slot and then added to the sections, so the footer
 * ends up holding the last row built. Cells are read through the task's field keys and turned into
 * text by ProjectFieldFormatter, NumericParser, EnumHelper or the values' own toString.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

// Builds a table of task fields with one row per task, the root task included.
class TaskTableExporter extends BaseSettingsBlock
{
	/**
	 * Takes the project whose tasks are listed; the base constructor stores it, and getProject()
	 * returns it to populateRows later.
	 */
	public TaskTableExporter(Project project)
	{
		// The base must be set up first, because populateRows reads the project back through
		// getProject() before the constructor returns.
		super(project);
		setTitleValue(StringDecoder.decode(new byte[]{}));
		setTitleKey(StringDecoder.decode(new byte[]{}));
		// A fresh header list is created for each instance, so appending titles below never
		// touches another block's header.
		setHeader(new ItemList<String>());
		// Titles are appended in the exact order that populateRows appends row cells, and there
		// are 111 of each. Adding, removing or moving a column means changing both sequences at
		// the same position, or every later cell will sit under the wrong title.
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		// Rows are built last, once the title and header are in place; populateRows is final, so
		// this call from the constructor cannot reach a subclass override.
		populateRows();
	}

	/**
	 * Rebuilds the whole table from the current project state each time it is called, replacing
	 * the section list rather than appending to it. Calling it twice therefore gives one set of
	 * rows, not two.
	 */
	final void populateRows()
	{
		// The root task is passed as the starting point, and its result list is then changed in
		// place below.
		ItemList<Task> tasks = Task.collectChildTasks(getProject().getRootTask());
		// The root task is put at index 0 before sorting, so it gets a row and the comparator, not
		// the insert position, decides where that row ends up.
		tasks.insertItem(0, getProject().getRootTask());
		// Row order is whatever TaskComparator2 defines; the header has no effect on it.
		tasks.sort(new TaskComparator2());
		// A new list replaces any earlier sections, which is what makes repeated calls rebuild the
		// table instead of growing it.
		setSections(new ItemList<ItemList<String>>());
		for (Task task : tasks)
		{
			// The task's parent is checked so the parent UID cell below can be left empty for a
			// task without one, such as a top-level task, instead of dereferencing null.
			boolean hasParent = task.getParentTask() != null;
			// The calendar is checked once here and guards both the calendar name cell and the
			// calendar UID cell.
			boolean hasCalendar = task.get(Tsk.CALENDAR.Clone()) != null;
			// Predecessor links are turned into one text cell using the project; the value is
			// worked out before the row starts but placed sixth.
			String predecessors = ProjectFieldFormatter.formatTaskLinks(task.getPredecessorLinks(), getProject());
			// Each task gets a new list. Reusing one list would make every entry in the sections
			// point to the same row, which would then show only the last task's values.
			setFooter(new ItemList<String>());
			// The first cells are ID, name, duration, start and finish, matching the first header
			// titles; every later cell follows the same position rule.
			getFooter().addItem(NumericParser.toText(task.get(Tsk.ID.Clone())));
			getFooter().addItem(task.get(Tsk.NAME.Clone()));
			// Duration values are written with their own toString, so their text form is decided
			// by the duration type, not by ProjectFieldFormatter.
			getFooter().addItem(task.get(Tsk.DURATION.Clone()).toString());
			// Date fields are read through getDateValue and copied before formatting, so the
			// formatter works on a copy rather than the value the task returns.
			getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.START).copy()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.FINISH).copy()));
			getFooter().addItem(predecessors);
			// Cost fields read through getCostValue are formatted together with getHeaderText()
			// from the base block; the other cost-like numbers use formatNumberWithUnit with the
			// same text.
			getFooter().addItem(ProjectFieldFormatter.formatText(task.getCostValue(Tsk.COST), getHeaderText()));
			getFooter().addItem(task.get(Tsk.WORK.Clone()).toString());
			// The ninth cell is the parent's UID, not its ID; when hasParent is false it is an
			// empty string, so the row keeps its 111 cells.
			getFooter().addItem(hasParent ? NumericParser.toText(task.getParentTask().get(Tsk.UID.Clone())) : StringUtil.EMPTY);
			getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.LATE_START).copy()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.LATE_FINISH).copy()));
			// Enum-backed fields are written through EnumHelper from their numeric value: task
			// type from its int value here, and duration format from its byte value on the next
			// line.
			getFooter().addItem(EnumHelper.format(com.aspose.tasks.TaskType.class, task.get(Tsk.TYPE.Clone()).intValue(), StringDecoder.decode(new byte[]{})));
			getFooter().addItem(EnumHelper.format(com.aspose.tasks.TimeUnitType.class, task.get(Tsk.DURATION_FORMAT.Clone()).byteValue(), StringDecoder.decode(new byte[]{})));
			getFooter().addItem(NumericParser.toText(task.get(Tsk.UID.Clone())));
			// Calendar name and calendar UID both fall back to an empty string when the task has
			// no calendar, so the column count stays fixed.
			getFooter().addItem(hasCalendar ? task.get(Tsk.CALENDAR.Clone()).getName() : StringUtil.EMPTY);
			getFooter().addItem(hasCalendar ? NumericParser.toText(Integer.valueOf(task.get(Tsk.CALENDAR.Clone()).getUid())) : StringUtil.EMPTY);
			// Slack values are scaled by ten before formatting
			getFooter().addItem(ProjectFieldFormatter.formatDuration(TypeUtil.toInt(Double.valueOf(task.get(Tsk.TOTAL_SLACK_TIME_SPAN).getTotalMinutes()), 14) * 10, getProject()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.CREATED).copy()));
			getFooter().addItem(task.get(Tsk.CONTACT.Clone()));
			getFooter().addItem(task.get(Tsk.WBS.Clone()));
			// WBS level is added as the field returns it, with no numeric formatting, unlike
			// outline level on the next lines.
			getFooter().addItem(task.get(Tsk.WBS_LEVEL.Clone()));
			getFooter().addItem(task.get(Tsk.OUTLINE_NUMBER.Clone()));
			getFooter().addItem(NumericParser.toText(task.get(Tsk.OUTLINE_LEVEL.Clone())));
			getFooter().addItem(NumericParser.toText(task.get(Tsk.PRIORITY.Clone())));
			getFooter().addItem(task.get(Tsk.DURATION_VARIANCE.Clone()).toString());
			getFooter().addItem(EnumHelper.format(com.aspose.tasks.CostAccrualType.class, task.get(Tsk.FIXED_COST_ACCRUAL.Clone()).intValue(), StringDecoder.decode(new byte[]{})));
			getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.STOP).copy()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.RESUME).copy()));
			// Nullable flag fields go through formatNullableBool, while flags read with
			// booleanValue() use formatBoolean. Choosing the wrong one for a field changes how its
			// cell reads.
			getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_RESUME_VALID.Clone()).Clone()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_EFFORT_DRIVEN.Clone()).Clone()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_RECURRING.Clone()).Clone()));
			getFooter().addItem(ProjectFieldFormatter.formatBoolean(task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_OVERALLOCATED.Clone()).Clone()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_ESTIMATED.Clone()).Clone()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_MILESTONE.Clone()).Clone()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_CRITICAL.Clone()).Clone()));
			getFooter().addItem(ProjectFieldFormatter.formatBoolean(task.get(Tsk.IS_SUBPROJECT.Clone()).booleanValue()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_SUBPROJECT_READ_ONLY.Clone()).Clone()));
			getFooter().addItem(ProjectFieldFormatter.formatBoolean(task.get(Tsk.IS_MARKED.Clone()).booleanValue()));
			getFooter().addItem(ProjectFieldFormatter.formatBoolean(task.get(Tsk.IGNORE_WARNINGS.Clone()).booleanValue()));
			getFooter().addItem(ProjectFieldFormatter.formatBoolean(task.get(Tsk.IS_EXTERNAL_TASK.Clone()).booleanValue()));
			getFooter().addItem(task.get(Tsk.SUBPROJECT_NAME.Clone()));
			getFooter().addItem(task.get(Tsk.EXTERNAL_TASK_PROJECT.Clone()));
			getFooter().addItem(NumericParser.toText(task.get(Tsk.EXTERNAL_ID.Clone())));
			getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.EARLY_START).copy()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.EARLY_FINISH).copy()));
			getFooter().addItem(task.get(Tsk.START_VARIANCE.Clone()).toString());
			getFooter().addItem(task.get(Tsk.FINISH_VARIANCE.Clone()).toString());
			getFooter().addItem(task.get(Tsk.WORK_VARIANCE.Clone()).toString());
			// Cost variance is read as a double and formatted with the same header text that the
			// cost fields use.
			getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(task.get(Tsk.COST_VARIANCE.Clone()).doubleValue(), getHeaderText()));
			// The minutes are multiplied by ten before the int conversion, so the duration
			// formatter gets tenths of a minute: 90 minutes of start slack reaches it as 900.
			getFooter().addItem(ProjectFieldFormatter.formatDuration(TypeUtil.toInt(Double.valueOf(task.get(Tsk.START_SLACK_TIME_SPAN).getTotalMinutes() * 10.0), 14), getProject()));
			getFooter().addItem(ProjectFieldFormatter.formatDuration(TypeUtil.toInt(Double.valueOf(task.get(Tsk.FINISH_SLACK_TIME_SPAN).getTotalMinutes() * 10.0), 14), getProject()));
			getFooter().addItem(ProjectFieldFormatter.formatDuration(TypeUtil.toInt(Double.valueOf(task.get(Tsk.FREE_SLACK_TIME_SPAN).getTotalMinutes() * 10.0), 14), getProject()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_NULL.Clone()).Clone()));
			getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(task.get(Tsk.FIXED_COST.Clone()).doubleValue(), getHeaderText()));
			// Percent complete and percent work complete are plain numbers turned into text, with
			// no unit added.
			getFooter().addItem(NumericParser.toText(task.get(Tsk.PERCENT_COMPLETE.Clone())));
			getFooter().addItem(NumericParser.toText(task.get(Tsk.PERCENT_WORK_COMPLETE.Clone())));
			getFooter().addItem(ProjectFieldFormatter.formatText(task.getCostValue(Tsk.OVERTIME_COST), getHeaderText()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.ACTUAL_START).copy()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.ACTUAL_FINISH).copy()));
			getFooter().addItem(task.get(Tsk.ACTUAL_DURATION.Clone()).toString());
			getFooter().addItem(ProjectFieldFormatter.formatText(task.getCostValue(Tsk.ACTUAL_COST), getHeaderText()));
			getFooter().addItem(ProjectFieldFormatter.formatText(task.getCostValue(Tsk.ACTUAL_OVERTIME_COST), getHeaderText()));
			getFooter().addItem(task.get(Tsk.ACTUAL_WORK.Clone()).toString());
			getFooter().addItem(task.get(Tsk.ACTUAL_OVERTIME_WORK.Clone()).toString());
			getFooter().addItem(task.get(Tsk.REGULAR_WORK.Clone()).toString());
			getFooter().addItem(task.get(Tsk.OVERTIME_WORK.Clone()).toString());
			getFooter().addItem(task.get(Tsk.REMAINING_DURATION.Clone()).toString());
			getFooter().addItem(ProjectFieldFormatter.formatText(task.getCostValue(Tsk.REMAINING_COST), getHeaderText()));
			getFooter().addItem(task.get(Tsk.REMAINING_WORK.Clone()).toString());
			getFooter().addItem(task.get(Tsk.REMAINING_OVERTIME_WORK.Clone()).toString());
			// The earned-value figures ACWP and CV are formatted like other cost numbers; BCWS and
			// BCWP follow the same pattern further down.
			getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(task.get(Tsk.ACWP.Clone()).doubleValue(), getHeaderText()));
			getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(task.get(Tsk.CV.Clone()).doubleValue(), getHeaderText()));
			// Constraint type is written by enum name through EnumHelper, and the constraint date
			// follows it as a separate date cell.
			getFooter().addItem(EnumHelper.format(com.aspose.tasks.ConstraintType.class, task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue(), StringDecoder.decode(new byte[]{})));
			getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.CONSTRAINT_DATE).copy()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.DEADLINE).copy().copy()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.LEVEL_ASSIGNMENTS.Clone()).Clone()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.LEVELING_CAN_SPLIT.Clone()).Clone()));
			// The leveling delay is read once and used for two cells: its text form and, on the
			// next line, its time unit as an enum name.
			Duration levelingDelay = task.getLevelingDelay().Clone();
			getFooter().addItem(levelingDelay.toString());
			getFooter().addItem(EnumHelper.format(com.aspose.tasks.TimeUnitType.class, levelingDelay.getTimeUnit(), StringDecoder.decode(new byte[]{})));
			getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.PRELEVELED_FINISH).copy()));
			getFooter().addItem(task.get(Tsk.HYPERLINK.Clone()));
			getFooter().addItem(task.get(Tsk.HYPERLINK_ADDRESS.Clone()));
			getFooter().addItem(task.get(Tsk.HYPERLINK_SUB_ADDRESS.Clone()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).Clone()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.HIDE_BAR.Clone()).Clone()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_ROLLUP.Clone()).Clone()));
			getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(task.get(Tsk.BCWS.Clone()).doubleValue(), getHeaderText()));
			getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(task.get(Tsk.BCWP.Clone()).doubleValue(), getHeaderText()));
			// Physical percent complete is written as plain numeric text, and earned value method
			// is written as an enum name right after it.
			getFooter().addItem(NumericParser.toText(task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone())));
			getFooter().addItem(EnumHelper.format(com.aspose.tasks.EarnedValueMethodType.class, task.get(Tsk.EARNED_VALUE_METHOD.Clone()).intValue(), StringDecoder.decode(new byte[]{})));
			getFooter().addItem(task.get(Tsk.ACTUAL_WORK_PROTECTED.Clone()).toString());
			getFooter().addItem(task.get(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).toString());
			getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_PUBLISHED.Clone()).Clone()));
			getFooter().addItem(task.get(Tsk.STATUS_MANAGER.Clone()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.COMMITMENT_START).copy()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.COMMITMENT_FINISH).copy()));
			// Commitment type is written as its plain integer through IntParser, not as an enum
			// name like the other typed fields.
			getFooter().addItem(IntParser.format(task.get(Tsk.COMMITMENT_TYPE.Clone()).intValue()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_MANUAL.Clone()).Clone()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_EXPANDED.Clone()).Clone()));
			// The GUID is added as the field returns it; the manual start, finish and duration
			// cells that follow use the same formatters as their scheduled counterparts.
			getFooter().addItem(task.get(Tsk.GUID.Clone()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.MANUAL_START).copy()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableTime(task.getDateValue(Tsk.MANUAL_FINISH).copy()));
			getFooter().addItem(task.get(Tsk.MANUAL_DURATION.Clone()).toString());
			getFooter().addItem(task.get(Tsk.BUDGET_WORK.Clone()).toString());
			getFooter().addItem(ProjectFieldFormatter.formatText(task.getCostValue(Tsk.BUDGET_COST), getHeaderText()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.DISPLAY_AS_SUMMARY.Clone()).Clone()));
			getFooter().addItem(ProjectFieldFormatter.formatNullableBool(task.get(Tsk.IS_ACTIVE.Clone()).Clone()));
			// Start and finish texts that parse as dates may be written in the date format instead
			com.aspose.tasks.private_.runtime.DateTimeValue st = new com.aspose.tasks.private_.runtime.DateTimeValue();
			// A one-element array acts as an out-parameter, because tryParse returns only success;
			// the parsed value is read back from slot 0 on the next lines.
			com.aspose.tasks.private_.runtime.DateTimeValue[] startHolder = { st };
			// The text is parsed for every task, but the parsed value is used only when the
			// condition below also holds.
			boolean isST = com.aspose.tasks.private_.runtime.DateTimeValue.tryParse(task.get(Tsk.START_TEXT.Clone()), startHolder);
			st = startHolder[0];
			// The parsed date is used only when the task's start equals MIN_VALUE and its start
			// text parses. In every other case, including a start that is set and text that does
			// not parse, the raw start text is written as it is.
			if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(task.getDateValue(Tsk.START), com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE) && isST)
			{
				// This path formats the parsed date the same way as the other date cells, through
				// formatNullableTime on a copy.
				getFooter().addItem(ProjectFieldFormatter.formatNullableTime(st.copy()));
			}
			else
			{
				// The raw text is written unchanged, so a task with a real start date keeps its
				// start text exactly as stored.
				getFooter().addItem(task.get(Tsk.START_TEXT.Clone()));
			}
			// Finish text is handled the same way as start text, with its own holder array, so the
			// two parsed values never share a slot.
			com.aspose.tasks.private_.runtime.DateTimeValue fT = new com.aspose.tasks.private_.runtime.DateTimeValue();
			com.aspose.tasks.private_.runtime.DateTimeValue[] finishHolder = { fT };
			boolean isFt = com.aspose.tasks.private_.runtime.DateTimeValue.tryParse(task.get(Tsk.FINISH_TEXT.Clone()), finishHolder);
			fT = finishHolder[0];
			// As with start, the parsed finish date replaces the text only when the finish date
			// equals MIN_VALUE and the finish text parses; otherwise the stored text is used.
			if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(task.getDateValue(Tsk.FINISH), com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE) && isFt)
			{
				getFooter().addItem(ProjectFieldFormatter.formatNullableTime(fT.copy()));
			}
			else
			{
				getFooter().addItem(task.get(Tsk.FINISH_TEXT.Clone()));
			}
			// Notes text is the last of the 111 cells and lines up with the last header title
			// added in the constructor.
			getFooter().addItem(task.get(Tsk.NOTES_TEXT.Clone()));
			// The finished row is added to the sections only after all its cells are in, so each
			// entry holds a complete row, and the footer still refers to this row until the next
			// task starts.
			getSections().addItem(getFooter());
		}
	}
}
