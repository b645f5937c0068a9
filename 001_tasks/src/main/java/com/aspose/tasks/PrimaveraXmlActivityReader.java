/*
 * Builds a Task from one Primavera XML activity element. readValue resets the task's flags,
 * attaches fresh PrimaveraTaskProperties and classifies the activity type code, then calls
 * initMilestone or initTask. Both paths take the next ID from a counter seeded with minId, resolve
 * the UID, read the duration through readDuration and end with readScheduleDates. That last step
 * fills dates, work, slack and progress, then links the task under a parent found in the shared
 * tasksById dictionary. Text codes become integers by their position in the static keyIndex table,
 * so parent tasks must already be registered in tasksById before their children are read.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class PrimaveraXmlActivityReader extends TaskResourceVisitor<Task>
{
	/**
	 * Calendars searched by Primavera calendar UID in initTask; the resulting Calendar is stored
	 * on the task.
	 */
	private final com.aspose.tasks.private_.collections.ItemList<Calendar> calendars;
	/**
	 * Thirteen keys. Positions 0–5 serve parseTaskType, 6–8 parseRelationType and 9–12
	 * parseUnitsType, so reordering or inserting keys silently shifts every mapping.
	 */
	private static final com.aspose.tasks.private_.util.NameTable keyIndex = new com.aspose.tasks.private_.util.NameTable
	(
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { })
	);
	/**
	 * Source of sequential task IDs, seeded with minId and advanced once per activity in both init
	 * paths.
	 */
	private final IdCounter idSequence;
	/**
	 * Shared with the caller and only read here, to find a parent task by UID.
	 */
	private final com.aspose.tasks.private_.collections.Dictionary<Integer, Task> tasksById;
	PrimaveraXmlActivityReader(Project parent, ExpressionBuilder rootBuilder, com.aspose.tasks.private_.collections.Dictionary<Integer, Task> tasksById, com.aspose.tasks.private_.collections.ItemList<Calendar> calendars, ProjectDataStore lists, int minId)
	{
		super(parent, lists, rootBuilder);
		this.tasksById = tasksById;
		this.calendars = calendars;
		this.idSequence = new IdCounter(minId);
	}
	/**
	 * Maps keyIndex positions 0–5 to codes 3, 4, 2, 1, 5 and 6; for example, a key at position 2
	 * yields 2. Unknown text, or a key from another range, yields 0.
	 */
	private static int parseTaskType(String tt)
	{
		switch (keyIndex.indexOf(tt))
		{
		case 0: return 3;
		case 1: return 4;
		case 2: return 2;
		case 3: return 1;
		case 4: return 5;
		case 5: return 6;
		}
		return 0;
	}
	/**
	 * Maps keyIndex positions 9–12 to 1–4; for example, position 11 yields 3. Anything else yields
	 * 0.
	 */
	private static int parseUnitsType(String ut)
	{
		switch (keyIndex.indexOf(ut))
		{
		case 9: return 1;
		case 10: return 2;
		case 11: return 3;
		case 12: return 4;
		}
		return 0;
	}
	/**
	 * Maps keyIndex positions 6–8 to 1–3, otherwise 0. readScheduleDates uses it for the
	 * percent-complete type.
	 */
	private static int parseRelationType(String rt)
	{
		switch (keyIndex.indexOf(rt))
		{
		case 6: return 1;
		case 7: return 2;
		case 8: return 3;
		}
		return 0;
	}
	/**
	 * True only when the code equals one of two fixed keys. A null code gives false, because
	 * String.equals returns false for null.
	 */
	private boolean isSummaryCode(String typeCode)
	{
		return StringDecoder.decode(new byte[] { }).equals(typeCode) || StringDecoder.decode(new byte[] { }).equals(typeCode);
	}
	@Override
	public Task readValue(com.aspose.tasks.private_.xml.XmlNode taskNode, Task m)
	{
		com.aspose.tasks.private_.xml.XmlElement node = (com.aspose.tasks.private_.xml.XmlElement) taskNode;
		Task task = m;
		PrimaveraTaskProperties primaveraTaskProperties = new PrimaveraTaskProperties();
		task.setPrimaveraProperties(primaveraTaskProperties);
		settings.assignValue(task);
		// Defaults are set before classification so that initMilestone can override IS_MILESTONE
		// afterwards.
		task.set(Tsk.IS_SUMMARY.Clone(), false);
		task.set(Tsk.IS_NULL.Clone(), new NullableBool(false));
		task.set(Tsk.IS_MANUAL.Clone(), new NullableBool(true));
		task.set(Tsk.IS_MILESTONE.Clone(), new NullableBool(false));
		String typeCode = ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[] { }));
		task.getPrimaveraProperties().setActivityType(PrimaveraXmlActivityReader.parseTaskType(typeCode));
		// The raw text is kept next to the parsed value, so a code that parses to 0 is still
		// preserved.
		task.getPrimaveraProperties().setRawActivityType(typeCode);
		if (isSummaryCode(typeCode))
		{
			initMilestone(task, node);
		}
		else
		{
			initTask(task, node);
		}
		walkTasks(task, node);
		walkResources(task, node);
		// Returns the same instance that was passed in, now populated.
		return m;
	}
	private void readScheduleDates(com.aspose.tasks.private_.xml.XmlElement taskNode, Task task)
	{
		task.getPrimaveraProperties().setRawStatus(getText(taskNode, StringDecoder.decode(new byte[] { })));
		// FINISH and START must be stored before the next two lines read them back as the manual
		// dates.
		task.putValue(Tsk.FINISH.Clone(), getDateTime(taskNode, StringDecoder.decode(new byte[] { })).copy());
		task.putValue(Tsk.START.Clone(), getDateTime(taskNode, StringDecoder.decode(new byte[] { })).copy());
		task.putValue(Tsk.MANUAL_START.Clone(), task.getDateValue(Tsk.START).copy());
		task.putValue(Tsk.MANUAL_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
		task.putValue(Tsk.CREATED.Clone(), getDateTime(taskNode, StringDecoder.decode(new byte[] { })).copy());
		com.aspose.tasks.private_.runtime.DateTimeValue actualFinish = getDateTime(taskNode, StringDecoder.decode(new byte[] { })).copy();
		com.aspose.tasks.private_.runtime.DateTimeValue actualStart = getDateTime(taskNode, StringDecoder.decode(new byte[] { })).copy();
		task.putValue(Tsk.ACTUAL_FINISH.Clone(), actualFinish.copy());
		task.putValue(Tsk.ACTUAL_START.Clone(), actualStart.copy());
		task.putValue(Tsk.EARLY_FINISH.Clone(), getDateTime(taskNode, StringDecoder.decode(new byte[] { })).copy());
		task.putValue(Tsk.EARLY_START.Clone(), getDateTime(taskNode, StringDecoder.decode(new byte[] { })).copy());
		task.getPrimaveraProperties().setPlannedFinish(getDateTime(taskNode, StringDecoder.decode(new byte[] { })).copy());
		task.getPrimaveraProperties().setPlannedStart(getDateTime(taskNode, StringDecoder.decode(new byte[] { })).copy());
		task.getPrimaveraProperties().setRemainingEarlyFinish(getDateTime(taskNode, StringDecoder.decode(new byte[] { })).copy());
		task.getPrimaveraProperties().setRemainingEarlyStart(getDateTime(taskNode, StringDecoder.decode(new byte[] { })).copy());
		String guid = ProjectAttributeHelper.getChildText(taskNode, StringDecoder.decode(new byte[] { }));
		// GUID is set only when the element exists; the text is passed through StringUtil.trim
		// first.
		if (guid != null)
		{
			task.set(Tsk.GUID.Clone(), StringUtil.trim(guid, new char[]{ }));
		}
		// Rules: The task's IS_CRITICAL flag is taken from getBoolean on the node.
		task.set(Tsk.IS_CRITICAL.Clone(), getBoolean(taskNode, StringDecoder.decode(new byte[] { })).Clone());
		task.putValue(Tsk.LATE_FINISH.Clone(), getDateTime(taskNode, StringDecoder.decode(new byte[] { })).copy());
		task.putValue(Tsk.LATE_START.Clone(), getDateTime(taskNode, StringDecoder.decode(new byte[] { })).copy());
		// Priority text is converted with TaskHelper.parseLag.
		int priority = TaskHelper.parseLag(ProjectAttributeHelper.getChildText(taskNode, StringDecoder.decode(new byte[] { })));
		task.set(Tsk.PRIORITY.Clone(), priority);
		String code = ProjectAttributeHelper.getChildText(taskNode, StringDecoder.decode(new byte[] { }));
		task.set(Tsk.ACTIVITY_ID.Clone(), code);
		task.getPrimaveraProperties().setActivityId(code);
		task.set(Tsk.NAME.Clone(), ProjectAttributeHelper.getChildText(taskNode, StringDecoder.decode(new byte[] { })));
		task.putValue(Tsk.CONSTRAINT_DATE.Clone(), getDateTime(taskNode, StringDecoder.decode(new byte[] { })).copy());
		int constraintType = TaskHelper.parseConstraint(ProjectAttributeHelper.getChildText(taskNode, StringDecoder.decode(new byte[] { })));
		task.set(Tsk.CONSTRAINT_TYPE.Clone(), constraintType);
		// The stored value is a fraction scaled by 100; for example, 0.25 becomes 25.0, then an
		// int of 25. The unrounded double also goes to the Primavera properties on the next lines.
		int percentComplete = TypeUtil.toInt(Double.valueOf(getDouble(taskNode, StringDecoder.decode(new byte[] { })) * 100.0), 14);
		task.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(), percentComplete);
		task.getPrimaveraProperties().setPhysicalPercentComplete(getDouble(taskNode, StringDecoder.decode(new byte[] { })) * 100.0);
		task.getPrimaveraProperties().setRawCompletePercentType(getText(taskNode, StringDecoder.decode(new byte[] { })));
		// The raw percent-complete text is stored first, then parsed from that stored value.
		task.getPrimaveraProperties().setPercentCompleteType(PrimaveraXmlActivityReader.parseRelationType(task.getPrimaveraProperties().getRawCompletePercentType()));
		// Missing slack elements default to 0 minutes rather than leaving the fields unset.
		task.putValue(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), ValueAccumulator.fromMinutes(getIntOrDefault(taskNode, StringDecoder.decode(new byte[] { }), 0)).copy());
		task.putValue(Tsk.FREE_SLACK_TIME_SPAN.Clone(), ValueAccumulator.fromMinutes(getIntOrDefault(taskNode, StringDecoder.decode(new byte[] { }), 0)).copy());
		double actualWork = getDouble(taskNode, StringDecoder.decode(new byte[] { }));
		task.getPrimaveraProperties().setActualLaborUnits(actualWork);
		// Actual work is treated as minutes, converted with toProjectWork, and also kept raw as
		// labor units.
		task.set(Tsk.ACTUAL_WORK.Clone(), getProject().toProjectWork(ValueAccumulator.fromMinutes(actualWork).copy()).Clone());
		double remainingWork = getDouble(taskNode, StringDecoder.decode(new byte[] { }));
		task.set(Tsk.REMAINING_WORK.Clone(), getProject().toProjectWork(ValueAccumulator.fromMinutes(remainingWork).copy()).Clone());
		task.getPrimaveraProperties().setRemainingLaborUnits(remainingWork);
		task.set(Tsk.WORK.Clone(), getProject().toProjectWork(ValueAccumulator.fromMinutes(getIntOrDefault(taskNode, StringDecoder.decode(new byte[] { }), 0)).copy()).Clone());
		// Integer scaled by 100; for example, 1 becomes 100.
		task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), getInt(taskNode, StringDecoder.decode(new byte[] { })) * 100);
		task.getPrimaveraProperties().setActualNonLaborUnits(getDouble(taskNode, StringDecoder.decode(new byte[] { })));
		task.getPrimaveraProperties().setRemainingNonLaborUnits(getDouble(taskNode, StringDecoder.decode(new byte[] { })));
		task.set(Tsk.WBS.Clone(), ProjectAttributeHelper.getChildText(taskNode, StringDecoder.decode(new byte[] { })));
		task.set(Tsk.OUTLINE_NUMBER.Clone(), ProjectAttributeHelper.getChildText(taskNode, StringDecoder.decode(new byte[] { })));
		String parentTaskUidStr = ProjectAttributeHelper.getChildText(taskNode, StringDecoder.decode(new byte[] { }));
		// With no parent UID text the method returns here, after every other field has been set,
		// so the task stays unparented.
		if (StringUtil.isNullOrEmpty(parentTaskUidStr))
		{
			return;
		}
		int parentTaskUid = getInt(taskNode, StringDecoder.decode(new byte[] { }));
		Task parentTask = DictionaryHelper.get(tasksById, parentTaskUid);
		// A parent UID not yet in tasksById is ignored without error, leaving the task unlinked.
		if (parentTask != null)
		{
			parentTask.getChildren().add(task);
		}
	}
	private void initMilestone(Task task, com.aspose.tasks.private_.xml.XmlElement taskNode)
	{
		// Milestone path: only ID, UID, milestone flag, duration and schedule dates are read.
		// Cost, calendar, remaining and resume/stop fields stay unset.
		task.set(Tsk.ID.Clone(), idSequence.next());
		task.set(Tsk.UID.Clone(), TaskHelper.resolveTaskId(task, taskNode));
		task.set(Tsk.IS_MILESTONE.Clone(), new NullableBool(true));
		readDuration(taskNode, task);
		readScheduleDates(taskNode, task);
	}
	private void initTask(Task task, com.aspose.tasks.private_.xml.XmlElement taskNode)
	{
		task.set(Tsk.ID.Clone(), idSequence.next());
		task.set(Tsk.UID.Clone(), TaskHelper.resolveTaskId(task, taskNode));
		// The first cost element wins when it has text, the second is the fallback, and with
		// neither ACTUAL_COST stays unset.
		if (hasText(taskNode, StringDecoder.decode(new byte[] { })))
		{
			task.putValue(Tsk.ACTUAL_COST.Clone(), getDecimal(taskNode, StringDecoder.decode(new byte[] { })).toBigDecimal());
		}
		else if (hasText(taskNode, StringDecoder.decode(new byte[] { })))
		{
			task.putValue(Tsk.ACTUAL_COST.Clone(), getDecimal(taskNode, StringDecoder.decode(new byte[] { })).toBigDecimal());
		}
		// The calendar is assigned only when the calendar UID element has text.
		if (hasText(taskNode, StringDecoder.decode(new byte[] { })))
		{
			int primaveraCalendarUid = getInt(taskNode, StringDecoder.decode(new byte[] { }));
			Calendar taskCalendar = TaskHelper.findCalendarByUid(calendars, primaveraCalendarUid);
			task.set(Tsk.CALENDAR.Clone(), taskCalendar);
		}
		// Parse failures are reported through the error callback instead of throwing here.
		double costVariance = ObjectParsers.parseDouble(task, StringDecoder.decode(new byte[] { }), ProjectAttributeHelper.getChildText(taskNode, StringDecoder.decode(new byte[] { })), getErrorCallback());
		task.set(Tsk.CV.Clone(), costVariance);
		readDuration(taskNode, task);
		String durationTypeCode = ProjectAttributeHelper.getChildText(taskNode, StringDecoder.decode(new byte[] { }));
		task.getPrimaveraProperties().setRawDurationType(durationTypeCode);
		task.getPrimaveraProperties().setDurationType(PrimaveraXmlActivityReader.parseUnitsType(task.getPrimaveraProperties().getRawDurationType()));
		// TaskHelper.applyTaskType receives the raw duration-type text, not the parsed integer.
		TaskHelper.applyTaskType(task.getPrimaveraProperties().getRawDurationType(), task);
		String remainingDurationStr = ProjectAttributeHelper.getChildText(taskNode, StringDecoder.decode(new byte[] { }));
		// Remaining duration is set only when its element exists.
		if (remainingDurationStr != null)
		{
			double remainingDuration = ObjectParsers.parseDouble(task, StringDecoder.decode(new byte[] { }), remainingDurationStr, getErrorCallback());
			task.set(Tsk.REMAINING_DURATION.Clone(), new Duration(getProject(), remainingDuration, (byte)2));
		}
		// Same preference order as actual cost: first element, then fallback, else unset.
		if (hasText(taskNode, StringDecoder.decode(new byte[] { })))
		{
			task.putValue(Tsk.REMAINING_COST.Clone(), getDecimal(taskNode, StringDecoder.decode(new byte[] { })).toBigDecimal());
		}
		else if (hasText(taskNode, StringDecoder.decode(new byte[] { })))
		{
			task.putValue(Tsk.REMAINING_COST.Clone(), getDecimal(taskNode, StringDecoder.decode(new byte[] { })).toBigDecimal());
		}
		task.putValue(Tsk.RESUME.Clone(), getDateTime(taskNode, StringDecoder.decode(new byte[] { })).copy());
		task.putValue(Tsk.STOP.Clone(), getDateTime(taskNode, StringDecoder.decode(new byte[] { })).copy());
		// Schedule dates are read last, so the parent link inside readScheduleDates happens after
		// all other fields are filled.
		readScheduleDates(taskNode, task);
	}
	/**
	 * The first element is used when it is above 0. Otherwise the second is used whenever it has
	 * text, even if it is 0. For example, 0 and then "8" gives a duration of 8; with neither
	 * present, DURATION is left unset.
	 */
	private void readDuration(com.aspose.tasks.private_.xml.XmlElement taskNode, Task task)
	{
		double at_completion_duration = getDouble(taskNode, StringDecoder.decode(new byte[] { }));
		if (at_completion_duration > 0)
		{
			task.set(Tsk.DURATION.Clone(), new Duration(getProject(), at_completion_duration, (byte)2));
		}
		else if (hasText(taskNode, StringDecoder.decode(new byte[] { })))
		{
			at_completion_duration = getDouble(taskNode, StringDecoder.decode(new byte[] { }));
			task.set(Tsk.DURATION.Clone(), new Duration(getProject(), at_completion_duration, (byte)2));
		}
	}
}
