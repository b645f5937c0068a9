/*
 * Builds project Task objects from rows read through a FieldValueReader, using a static name table
 * to turn each column name into a field id that picks which task attribute the column fills.
 * createTask walks the columns once per row. It hands parent links to addChildTask and calendar
 * links to assignCalendar, which resolve UIDs against the task and calendar lists given to the
 * constructor. Parent-to-children links gathered across all rows pile up in one shared dictionary
 * that callers read through getTaskChildren.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class TaskBuilder {
	/**
	 * Keyed by parent task, each value lists the tasks whose parent column named that parent, in
	 * the order createTask was called for them.
	 */
	private Dictionary<Task, ItemList<Task>> taskChildren;

	final Dictionary<Task, ItemList<Task>> getTaskChildren() {
		return taskChildren;
	}

	private void setTaskChildren(Dictionary<Task, ItemList<Task>> value) {
		taskChildren = value;
	}

	private final ItemList<Task> tasks;
	private final ItemList<Calendar> calendars;
	private final ItemList<String> fieldNames;
	private final Project project;

	/**
	 * The lists are kept by reference, so later changes to tasks or calendars are seen by the UID
	 * lookups.
	 */
	TaskBuilder(Project project, ItemList<Task> tasks, ItemList<Calendar> calendars, ItemList<String> fieldNames) {
		this.project = project;
		this.tasks = tasks;
		this.calendars = calendars;
		this.fieldNames = fieldNames;
		setTaskChildren(new Dictionary<Task, ItemList<Task>>());
	}

	/**
	 * Returns a new task bound to the builder's project; columns whose field id has no branch
	 * below are skipped.
	 */
	final Task createTask(FieldValueReader row) {
		Task task = new Task(project);
		// Defaults are set first, so a column that maps to the same attribute, such as field 13
		// for duration, overwrites them.
		task.set(Tsk.IS_SUMMARY.Clone(), false);
		task.set(Tsk.IS_ACTIVE.Clone(), new NullableBool(true));
		task.set(Tsk.IS_NULL.Clone(), new NullableBool(false));
		task.set(Tsk.DURATION_FORMAT.Clone(), (byte) 2);

		// Starts at column 1, so column 0 of each row is never read.
		for (int i = 1; i < fieldNames.size(); i++) {
			String key = fieldNames.get(i);
			// The position of the column name in fieldIndex is the field id, so the order of names
			// in the static block must match the branch numbers here.
			int fieldId = fieldIndex.indexOf(key);
			if (fieldId == 0) {
				task.set(Tsk.UID.Clone(), row.getInteger(i));
			} else if (fieldId == 1) {
				addChildTask(row, i, task);
			} else if (fieldId == 2) {
				assignCalendar(row, i, task);
			} else if (fieldId == 3) {
				task.set(Tsk.PERCENT_COMPLETE.Clone(), row.getInteger(i));
			} else if (fieldId == 4) {
				task.set(Tsk.IS_MILESTONE.Clone(), row.getNullableFlag(i).Clone());
				task.set(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(), row.getNullableBool(i).Clone());
			} else if (fieldId == 5) {
				task.set(Tsk.TYPE.Clone(), row.getOrdinal(i));
			} else if (fieldId == 6) {
				task.set(Tsk.NAME.Clone(), row.getString(i));
			} else if (fieldId == 7) {
				// The raw integer is scaled by 600, so a stored 3 becomes 1800.
				task.set(Tsk.TOTAL_SLACK.Clone(), row.getInteger(i) * 600);
			} else if (fieldId == 8) {
				task.set(Tsk.FREE_SLACK.Clone(), row.getInteger(i) * 600);
			} else if (fieldId == 9) {
				task.set(Tsk.REMAINING_DURATION.Clone(), row.getDuration(i, project).Clone());
			} else if (fieldId == 10) {
				task.set(Tsk.ACTUAL_WORK.Clone(), row.getDuration(i, project).Clone());
			} else if (fieldId == 11) {
				task.set(Tsk.REMAINING_WORK.Clone(), row.getDuration(i, project).Clone());
			} else if (fieldId == 12) {
				task.set(Tsk.WORK.Clone(), row.getDuration(i, project).Clone());
			} else if (fieldId == 13) {
				task.set(Tsk.DURATION.Clone(), row.getDuration(i, project).Clone());
			} else if (fieldId == 14) {
				task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), row.getDate(i));
			} else if (fieldId == 15) {
				task.setDateAttribute(Tsk.ACTUAL_START.Clone(), row.getDate(i));
			} else if (fieldId == 16) {
				task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), row.getDate(i));
			} else if (fieldId == 17) {
				task.setDateAttribute(Tsk.LATE_START.Clone(), row.getDate(i));
			} else if (fieldId == 18) {
				task.setDateAttribute(Tsk.LATE_FINISH.Clone(), row.getDate(i));
			} else if (fieldId == 19) {
				task.setDateAttribute(Tsk.EARLY_START.Clone(), row.getDate(i));
			} else if (fieldId == 20) {
				task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), row.getDate(i));
			} else if (fieldId == 21) {
				task.setDateAttribute(Tsk.START.Clone(), row.getDate(i));
			} else if (fieldId == 22) {
				task.setDateAttribute(Tsk.FINISH.Clone(), row.getDate(i));
			} else if (fieldId == 23) {
				task.set(Tsk.CONSTRAINT_TYPE.Clone(), ConstantMapper.mapConstraintCode(row.getString(i)));
			} else if (fieldId == 24) {
				task.set(Tsk.PRIORITY.Clone(), row.getByte(i));
			} else if (fieldId == 25) {
				task.setDateAttribute(Tsk.STOP.Clone(), row.getDate(i));
			} else if (fieldId == 26) {
				task.setDateAttribute(Tsk.RESUME.Clone(), row.getDate(i));
			} else if (fieldId == 27) {
				// The row value is not read here; each task gets a freshly generated GUID instead.
				task.set(Tsk.GUID.Clone(),
						com.aspose.tasks.private_.runtime.CalendarUid.newGuid().toString(StringDecoder.decode(new byte[] {})));
			} else if (fieldId == 28) {
				task.setDateAttribute(Tsk.CREATED.Clone(), row.getDate(i));
			} else if (fieldId == 29) {
				// These two fields write to the shared project, not the task, so the last row that
				// has them wins.
				project.set(Prj.AUTHOR.Clone(), row.getString(i));
			} else if (fieldId == 30) {
				project.set(Prj.LAST_AUTHOR.Clone(), row.getString(i));
			}
		}

		return task;
	}

	/**
	 * Nothing is set when the cell is null or empty, when no calendar has that UID, or when it
	 * equals the project's own calendar, which leaves the task on its default.
	 */
	private void assignCalendar(FieldValueReader row, int columnIndex, Task task) {
		if (!StringUtil.isNullOrEmpty(row.getString(columnIndex))) {
			Calendar calendar = PrimaveraValueParser.findCalendarByUid(row.getInteger(columnIndex), calendars);
			if (calendar != null) {
				if (calendars != null && !project.get(Prj.CALENDAR.Clone()).equals(calendar)) {
					task.setCalendarUid(calendar.getUid());
					task.set(Tsk.CALENDAR.Clone(), calendar);
				}
			}
		}
	}

	/**
	 * Records the new task under the parent whose UID is in this column. The parent is only found
	 * if it is already in the tasks list, so a row pointing at a parent not yet listed gets no
	 * link.
	 */
	private void addChildTask(FieldValueReader row, int columnIndex, Task task) {
		if (!StringUtil.isNullOrEmpty(row.getString(columnIndex))) {
			int uid = row.getInteger(columnIndex);
			Task t = PrimaveraValueParser.findTaskByUid(uid, tasks);
			if (t != null) {
				// Creates the parent's list on its first child, so each parent holds one list.
				if (!getTaskChildren().containsKey(t)) {
					getTaskChildren().addItem(t, new ItemList<Task>());
				}
				getTaskChildren().get_Item(t).addItem(task);
			}
		}
	}

	// Maps column names to the field ids handled in createTask.
	private static final NameTable fieldIndex;

	static {
		// Each argument fills the next field id, from 0 onward, matching the branches in
		// createTask.
		fieldIndex = new NameTable(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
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
				StringDecoder.decode(new byte[] {}));
	}
}
