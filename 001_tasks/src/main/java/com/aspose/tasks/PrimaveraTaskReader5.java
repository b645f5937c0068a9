/*
 * Builds one Task from each Primavera row, matching the reader's column names to field indices
 * through fieldLookup and storing each recognised value on the task, in its Primavera properties
 * or, for the author columns, on the project. The constructor fixes the project, the known tasks
 * and calendars, the column names and an optional activity filter, and resolves the ID column
 * once. readTask handles one row at a time. It passes predecessor columns to readPredecessor,
 * which records links in the successors map, and calendar columns to readCalendar. The map grows
 * across every readTask call.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.system.DurationCons;

final class PrimaveraTaskReader5
{
	// Maps each predecessor task to the tasks that reference it
	private com.aspose.tasks.private_.collections.Dictionary<Task, com.aspose.tasks.private_.collections.ItemList<Task>> privateSuccessors;
	/**
	 * Filled across all readTask calls, so it is complete only after every row has been read; each
	 * key is a predecessor found in the task list.
	 */
	final com.aspose.tasks.private_.collections.Dictionary<Task, com.aspose.tasks.private_.collections.ItemList<Task>> getSuccessors()
	{
		return privateSuccessors;
	}
	private void setSuccessors(com.aspose.tasks.private_.collections.Dictionary<Task, com.aspose.tasks.private_.collections.ItemList<Task>> value)
	{
		privateSuccessors = value;
	}

	/**
	 * The successors map starts empty here and is never replaced, so every reader instance keeps
	 * its own link set.
	 */
	PrimaveraTaskReader5(Project project, com.aspose.tasks.private_.collections.ItemList<Task> tasks, com.aspose.tasks.private_.collections.ItemList<Calendar> calendars, String[] names, int filterId)
	{
		setProject(project);
		setTasks(tasks);
		setCalendars(calendars);
		setColumnNames(names);
		setSuccessors(new com.aspose.tasks.private_.collections.Dictionary<Task, com.aspose.tasks.private_.collections.ItemList<Task>>());
		setFilterId(filterId);
		// The ID column position is resolved once, so each readTask call can read the row's ID
		// without searching the names again.
		setIdColumn(com.aspose.tasks.private_.Exceptions.ArrayHelper.indexOf(names, StringDecoder.decode(new byte[]{})));
	}

	// Maps column names to the field indices handled in readTask
	private static final com.aspose.tasks.private_.util.NameTable fieldLookup = new com.aspose.tasks.private_.util.NameTable(
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {})
	);

	private int privateIdColumn;
	private int getIdColumn()
	{
		return privateIdColumn;
	}
	private void setIdColumn(int value)
	{
		privateIdColumn = value;
	}

	private int privateFilterId;
	private int getFilterId()
	{
		return privateFilterId;
	}
	private void setFilterId(int value)
	{
		privateFilterId = value;
	}

	private Project privateProject;
	private Project getProject()
	{
		return privateProject;
	}
	private void setProject(Project value)
	{
		privateProject = value;
	}

	private com.aspose.tasks.private_.collections.ItemList<Task> privateTasks;
	private com.aspose.tasks.private_.collections.ItemList<Task> getTasks()
	{
		return privateTasks;
	}
	private void setTasks(com.aspose.tasks.private_.collections.ItemList<Task> value)
	{
		privateTasks = value;
	}

	private com.aspose.tasks.private_.collections.ItemList<Calendar> privateCalendars;
	private com.aspose.tasks.private_.collections.ItemList<Calendar> getCalendars()
	{
		return privateCalendars;
	}
	private void setCalendars(com.aspose.tasks.private_.collections.ItemList<Calendar> value)
	{
		privateCalendars = value;
	}

	private String[] privateColumnNames;
	private String[] getColumnNames()
	{
		return privateColumnNames;
	}
	private void setColumnNames(String[] value)
	{
		privateColumnNames = value;
	}

	final Task readTask(ValueList row)
	{
		Task task;
		Calendar taskCalendar = null;

		// A filter id above zero keeps only the matching row: with filterId 5, a row whose id is 7
		// returns null, while a filter of 0 or less lets every row through.
		int id = row.getCountValue(getIdColumn());
		if (getFilterId() > 0 && id != getFilterId())
		{
			return null;
		}

		// Defaults are set before the column loop so that any column carrying the same field
		// overwrites them.
		task = new Task(getProject());
		task.setPrimaveraProperties(new PrimaveraTaskProperties());
		task.set(Tsk.IS_SUMMARY.Clone(), false);
		task.set(Tsk.IS_ACTIVE.Clone(), new NullableBool(true));
		task.set(Tsk.IS_NULL.Clone(), new NullableBool(false));
		task.set(Tsk.DURATION_FORMAT.Clone(), Byte.valueOf((byte) 2));

		// Column 0 is skipped. A name that maps to no case falls through the switch, which has no
		// default, and is ignored.
		for (int col = 1; col < getColumnNames().length; col++)
		{
			switch (fieldLookup.indexOf(getColumnNames()[col]))
			{
				case 0:
					task.set(Tsk.UID.Clone(), row.getCountValue(col));
					break;
				case 2:
					// The last calendar found is kept for the fallback after the loop; an empty
					// calendar cell makes readCalendar return null, clearing any earlier value.
					taskCalendar = (Calendar)readCalendar(row, col, task, taskCalendar);
					break;
				case 1:
					readPredecessor(row, col, task);
					break;
				case 3:
					// The raw double stays in the Primavera properties while the task field gets
					// an integer converted from it.
					task.getPrimaveraProperties().setPhysicalPercentComplete(row.getDoubleValue(col));

					task.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(),
						(Integer)(TypeUtil.toInt((Double)(task.getPrimaveraProperties().getPhysicalPercentComplete()), 14)));
					break;
				case 4:
					task.getPrimaveraProperties().setRawCompletePercentType(row.getStringValue(col));
					task.getPrimaveraProperties().setPercentCompleteType(row.getCategoryCode(col));
					break;
				case 5:
					// One column drives both flags, read through two different accessors, as well
					// as the raw and coded activity type.
					task.set(Tsk.IS_MILESTONE.Clone(), row.getNullableFlag(col).Clone());
					task.set(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(), row.getNullableBool(col).Clone());
					task.getPrimaveraProperties().setRawActivityType(row.getStringValue(col));
					task.getPrimaveraProperties().setActivityType(row.getTypeCode(col));
					break;
				case 6:
				{
					task.getPrimaveraProperties().setRawDurationType(row.getStringValue(col));
					task.getPrimaveraProperties().setDurationType(row.getKindCode(col));
					int ptype = row.getOffsetValue(col);
					// An offset of -1 leaves TYPE at whatever it already holds.
					if (ptype != -1)
						task.set(Tsk.TYPE.Clone(), ptype);
					break;
				}
				case 7:
					task.getPrimaveraProperties().setRawStatus(row.getStringValue(col));
					break;
				case 8:
					task.getPrimaveraProperties().setActivityId(row.getStringValue(col));
					task.set(Tsk.ACTIVITY_ID.Clone(), task.getPrimaveraProperties().getActivityId());
					break;
				case 9:
					task.set(Tsk.NAME.Clone(), row.getStringValue(col));
					break;
				case 10:
					// Slack columns hold unit counts, which are converted to a time span before
					// being stored.
					task.putValue(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), DurationCons.fromUnits(row.getCountValue(col)).toTimeSpan());
					break;
				case 11:
					task.putValue(Tsk.FREE_SLACK_TIME_SPAN.Clone(), DurationCons.fromUnits(row.getCountValue(col)).toTimeSpan());
					break;
				case 12:
					task.set(Tsk.REMAINING_DURATION.Clone(), row.getWorkDuration(col, getProject()).Clone());
					break;
				case 13:
					task.set(Tsk.ACTUAL_WORK.Clone(), row.getWorkDuration(col, getProject()).Clone());
					task.getPrimaveraProperties().setActualLaborUnits(row.getDoubleValue(col));
					break;
				case 14:
					task.set(Tsk.REMAINING_WORK.Clone(), row.getWorkDuration(col, getProject()).Clone());
					task.getPrimaveraProperties().setRemainingLaborUnits(row.getDoubleValue(col));
					break;
				case 15:
					task.set(Tsk.WORK.Clone(), row.getWorkDuration(col, getProject()).Clone());
					break;
				case 16:
					task.getPrimaveraProperties().setActualNonLaborUnits(row.getDoubleValue(col));
					break;
				case 17:
					task.getPrimaveraProperties().setRemainingNonLaborUnits(row.getDoubleValue(col));
					break;
				case 18:
					task.set(Tsk.DURATION.Clone(), row.getWorkDuration(col, getProject()).Clone());
					break;
				case 19:
					task.putValue(Tsk.CONSTRAINT_DATE.Clone(), row.getEncodedValue(col).toDate());
					break;
				case 20:
					task.putValue(Tsk.ACTUAL_START.Clone(), row.getEncodedValue(col).toDate());
					break;
				case 21:
					task.putValue(Tsk.ACTUAL_FINISH.Clone(), row.getEncodedValue(col).toDate());
					break;
				case 22:
					task.putValue(Tsk.LATE_START.Clone(), row.getEncodedValue(col).toDate());
					break;
				case 23:
					task.putValue(Tsk.LATE_FINISH.Clone(), row.getEncodedValue(col).toDate());
					break;
				case 24:
					task.putValue(Tsk.EARLY_START.Clone(), row.getEncodedValue(col).toDate());
					break;
				case 25:
					task.putValue(Tsk.EARLY_FINISH.Clone(), row.getEncodedValue(col).toDate());
					break;
				case 26:
					task.getPrimaveraProperties().setRemainingEarlyStart(row.getEncodedValue(col).toDate());
					break;
				case 27:
					task.getPrimaveraProperties().setRemainingEarlyFinish(row.getEncodedValue(col).toDate());
					break;
				case 28:
					task.putValue(Tsk.START.Clone(), row.getEncodedValue(col).toDate());
					break;
				case 29:
					task.putValue(Tsk.FINISH.Clone(), row.getEncodedValue(col).toDate());
					break;
				case 30:
					task.set(Tsk.CONSTRAINT_TYPE.Clone(), row.getIntValue(col));
					break;
				case 31:
					task.set(Tsk.PRIORITY.Clone(), Integer.valueOf(row.getShortValue(col)));
					break;
				case 32:
					task.putValue(Tsk.STOP.Clone(), row.getEncodedValue(col).toDate());
					break;
				case 33:
					task.putValue(Tsk.RESUME.Clone(), row.getEncodedValue(col).toDate());
					break;
				case 34:
					task.getPrimaveraProperties().setRemainingLateStart(row.getEncodedValue(col).toDate());
					break;
				case 35:
					task.getPrimaveraProperties().setRemainingLateFinish(row.getEncodedValue(col).toDate());
					break;
				case 36:
					// The raw GUID value is formatted to text before it is stored on the task.
					task.set(Tsk.GUID.Clone(), GuidUtil.formatGuid(row.getGuidValue(col)));
					break;
				case 37:
					task.putValue(Tsk.CREATED.Clone(), row.getEncodedValue(col).toDate());
					break;
				case 38:
					// Author fields go to the project, not the task, so with several rows the
					// value from the last row read wins.
					getProject().set(Prj.AUTHOR.Clone(), row.getStringValue(col));
					break;
				case 39:
					getProject().set(Prj.LAST_AUTHOR.Clone(), row.getStringValue(col));
					break;
			}
		}

		// The calendar read from the row is applied here only when the task still has none, which
		// can happen when readCalendar skipped setting it.
		if ((Boolean)task.getIgnoreResourceCalendar().getValue())
		{
			if (task.getCalendar() == null && taskCalendar != null)
			{
				task.setCalendar(taskCalendar);
			}
		}

		return task;
	}

	/**
	 * Returns the calendar whose UID matches the cell, or null for an empty cell or an unknown
	 * UID. The incoming taskCalendar argument is overwritten and never read. The task's calendar
	 * field is set only when the calendar's UID differs from the project's UID.
	 */
	private Object readCalendar(ValueList row, int col, Task task, Calendar taskCalendar)
	{
		if (StringUtil.isNullOrEmpty(row.getStringValue(col)))
		{
			return null;
		}
		taskCalendar = (Calendar)ProjectHelper.findCalendarByUid(row.getCountValue(col), getCalendars());
		if (taskCalendar != null)
		{
			if (getProject().getUid() != taskCalendar.getUid())
				task.set(Tsk.CALENDAR.Clone(), taskCalendar);
		}
		return taskCalendar;
	}

	// Registers the task as a successor of the task referenced in this column
	private void readPredecessor(ValueList row, int col, Task task)
	{
		if (StringUtil.isNullOrEmpty(row.getStringValue(col)))
		{
			return;
		}

		// Only tasks already in the task list when this row is read can be found; a reference to
		// any other UID is dropped without error.
		Task pred = (Task)ProjectHelper.findTaskByUid(row.getCountValue(col), (Iterable)getTasks());
		if (pred == null)
		{
			return;
		}

		// The successor list is created on the first reference to a predecessor, and later rows
		// append to the same list.
		if (!getSuccessors().containsKey(pred))
		{
			getSuccessors().addItem((Task)pred, new com.aspose.tasks.private_.collections.ItemList<Task>());
		}

		(getSuccessors().get_Item((Task)pred)).addItem((Task)task);
	}
}
