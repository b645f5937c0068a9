/*
 * Loads the tasks of one project from a database table and adds them, with parent links and
 * calendars, to the task list and calendar collection the caller passed in. openConnection runs a
 * filtered select whose rows readRow turns into tasks through readAll, which also records each
 * task's calendar id in taskCalendarIds. The tasks then get ids, are appended to the shared list,
 * are attached under their parents, receive calendars and are summarized, in that order. The order
 * matters because assignCalendars depends on the map filled while reading, and linking and
 * summarizing need the whole list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.Dictionary;

final class PrimaveraTaskReader6 extends AbstractDbReader {
	/**
	 * Decoded once when the class loads, then formatted into the table name by getTableName.
	 */
	private static final String TABLE_NAME = StringDecoder.decode(new byte[] {  });
	
	private final int projectId;
	
	private final Project project;
	
	private final ItemList<Task> tasks;
	
	private final Collection2<Calendar> calendars;
	
	private final CalendarReader calendarFactory;
	
	// task UID -> calendar id read from the database
	private final Dictionary<Integer,Integer> taskCalendarIds = new Dictionary<Integer, Integer> ();
	
	/**
	 * Keeps references to the caller's task list and calendar collection; openConnection adds to
	 * both in place.
	 */
	public PrimaveraTaskReader6(Project project, PrimaveraDbSettings settings, ItemList<Task> tasks, Collection2<Calendar> calendars, CalendarReader calendarFactory, int projectId) 
	{
		super (settings);
		this.project = project;
		this.projectId = projectId;
		this.tasks = tasks;
		this.calendars = calendars;
		this.calendarFactory = calendarFactory;
	}
	
	/**
	 * Appends the read tasks to the shared list, after any tasks it already holds.
	 */
	private void addTasks(AssignmentList<Task> items) 
	{
		Iterator iterator = items.iterator();
		try {
			while (iterator.hasNext()) {
				Task task = (Task) iterator.next();
				tasks.addItem(task);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}
	
	@Override
	protected String getTableName() 
	{
		return StringUtil.format(StringDecoder.decode(new byte[] {  }), new Object[] { TABLE_NAME });
	}
	
	/**
	 * Maps one result row to a new Task. Each column is read by name and converted by the data
	 * source to the field's type, and slack and date values are copied before being set through
	 * setValueInternal.
	 */
	protected Task readAll(ResultSet set) throws SQLException 
	{
		ValueConverterBase converter = getDataSource();
		Task task = new Task(project);
		// The properties object is set first because the activity id is copied into it below.
		task.setPrimaveraProperties(new PrimaveraTaskProperties());
		task.set(Tsk.UID.Clone(), converter.convertTo(Integer.class, 17, set.getObject(StringDecoder.decode(new byte[] {  }))));
		task.set(Tsk.PERCENT_COMPLETE.Clone(), converter.convertTo(Integer.class, 8, set.getObject(StringDecoder.decode(new byte[] {  }))));
		task.set(Tsk.IS_MILESTONE.Clone(), converter.convertTo(NullableBool.class, 30, set.getObject(StringDecoder.decode(new byte[] {  }))).Clone());
		task.set(Tsk.TYPE.Clone(), converter.convertTo(Integer.class, 13, set.getObject(StringDecoder.decode(new byte[] {  }))));
		String s = converter.convertTo(String.class, 1, set.getObject(StringDecoder.decode(new byte[] {  })));
		// The same string is stored both as ACTIVITY_ID and as the properties' activity id.
		task.set(Tsk.ACTIVITY_ID.Clone(), s);
		task.getPrimaveraProperties().setActivityId(s);
		task.set(Tsk.NAME.Clone(), converter.convertTo(String.class, 1, set.getObject(StringDecoder.decode(new byte[] {  }))));
		task.setValueInternal(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), (converter.convertTo(ValueAccumulator.class, 31, set.getObject(StringDecoder.decode(new byte[] {  })))).copy());
		task.setValueInternal(Tsk.FREE_SLACK_TIME_SPAN.Clone(), (converter.convertTo(ValueAccumulator.class, 31, set.getObject(StringDecoder.decode(new byte[] {  })))).copy());
		task.set(Tsk.REMAINING_DURATION.Clone(), converter.convertTo(Duration.class, 6, set.getObject(StringDecoder.decode(new byte[] {  }))).Clone());
		task.set(Tsk.ACTUAL_WORK.Clone(), converter.convertTo(Duration.class, 6, set.getObject(StringDecoder.decode(new byte[] {  }))).Clone());
		task.set(Tsk.REMAINING_WORK.Clone(), converter.convertTo(Duration.class, 6, set.getObject(StringDecoder.decode(new byte[] {  }))).Clone());
		task.set(Tsk.WORK.Clone(), converter.convertTo(Duration.class, 6, set.getObject(StringDecoder.decode(new byte[] {  }))).Clone());
		task.set(Tsk.DURATION.Clone(), converter.convertTo(Duration.class, 6, set.getObject(StringDecoder.decode(new byte[] {  }))).Clone());
		task.setValueInternal(Tsk.CONSTRAINT_DATE.Clone(), (converter.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[] {  })))).copy());
		task.setValueInternal(Tsk.ACTUAL_START.Clone(), (converter.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[] {  })))).copy());
		task.setValueInternal(Tsk.ACTUAL_FINISH.Clone(), (converter.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[] {  })))).copy());
		task.setValueInternal(Tsk.LATE_START.Clone(), (converter.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[] {  })))).copy());
		task.setValueInternal(Tsk.LATE_FINISH.Clone(), (converter.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[] {  })))).copy());
		task.setValueInternal(Tsk.EARLY_START.Clone(), (converter.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[] {  })))).copy());
		task.setValueInternal(Tsk.EARLY_FINISH.Clone(), (converter.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[] {  })))).copy());
		task.setValueInternal(Tsk.START.Clone(), (converter.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[] {  })))).copy());
		task.setValueInternal(Tsk.FINISH.Clone(), (converter.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[] {  })))).copy());
		task.setValueInternal(Tsk.STOP.Clone(), (converter.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[] {  })))).copy());
		task.setValueInternal(Tsk.RESUME.Clone(), (converter.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[] {  })))).copy());
		task.set(Tsk.CONSTRAINT_TYPE.Clone(), converter.convertTo(Integer.class, 10, set.getObject(StringDecoder.decode(new byte[] {  }))));
		task.set(Tsk.PRIORITY.Clone(), converter.convertTo(Integer.class, 12, set.getObject(StringDecoder.decode(new byte[] {  }))));
		task.set(Tsk.GUID.Clone(), converter.convertTo(String.class, 25, set.getObject(StringDecoder.decode(new byte[] {  }))));
		task.setValueInternal(Tsk.CREATED.Clone(), (converter.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[] {  })))).copy());
		// The index holds a column value that linkChildTasks treats as the parent task's UID, with
		// -1 meaning no parent.
		task.setIndex((converter.convertTo(Integer.class, 17, set.getObject(StringDecoder.decode(new byte[] {  })))).intValue());
		// The calendar id is kept aside under the task UID, because calendars are resolved only
		// after all rows are read.
		taskCalendarIds.addItem(task.get(Tsk.UID.Clone()), converter.convertTo(Integer.class, 17, set.getObject(StringDecoder.decode(new byte[] {  }))));
		return task;
	}
	
	/**
	 * For each task whose index is not -1, looks up the task with that UID in the whole shared
	 * list and attaches the task as its child. An index matching no task leaves the task
	 * unattached.
	 */
	private void linkChildTasks() 
	{
		Iterator iterator = tasks.iterator();
		try {
			while (iterator.hasNext()) {
				Task task = (Task) iterator.next();
				if (task.getIndex() == -1) {
					continue;
				}
				Task task1 = ProjectHelper.findTaskByUid(task.getIndex(), (Iterable) tasks);
				if (task1 != null) {
					task1.getChildren().attachTask(task);
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}
	
	private void assignCalendars() throws SQLException 
	{
		Iterator iterator = tasks.iterator();
		try {
			while (iterator.hasNext()) {
				Task task = (Task) iterator.next();
				// The one-element array serves as the out parameter of tryGetValue.
				Integer[] calendarId = new Integer[] { 0 };
				// Tasks with no recorded id, or with -1, keep whatever calendar they already have.
				if (!taskCalendarIds.tryGetValue(task.get(Tsk.UID.Clone()), calendarId) || calendarId[0] == -1) {
					continue;
				}
				int intValue = calendarId[0];
				// A calendar already in the shared collection is reused; otherwise it is loaded
				// and added. So if two tasks both use calendar 7, the second finds the one the
				// first loaded.
				Calendar existing = ProjectHelper.findCalendarByUid(intValue, calendars);
				if (existing != null) {
					task.set(Tsk.CALENDAR.Clone(), existing);
					continue;
				}
				Calendar calendar = calendarFactory.loadCalendar(intValue);
				task.set(Tsk.CALENDAR.Clone(), calendar);
				calendars.addItem(calendar);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}
	
/// <summary>
/// Reads tasks from database.
/// </summary>
/// <returns>Tasks container.</returns>
	public final ItemList<Task> openConnection() throws SQLException 
	{
		// Selects rows filtered by the project id from the settings; readRow builds a task from
		// each row.
		ItemList<Task> rows = selectWhere(StringUtil.format(StringDecoder.decode(new byte[] {  }), new Object[] { ((PrimaveraDbSettings) settings).getProjectId() }));
		// Ids are assigned before the rows join the shared list.
		new TaskProgressUpdater(((PrimaveraDbSettings) settings).getProject()).assignTaskIds(rows, projectId);
		addTasks(rows);
		linkChildTasks();
		assignCalendars();
		// Summaries run last, over the full shared list, once hierarchy and calendars are in
		// place.
		new PrimaveraSummaryCalculator(((PrimaveraDbSettings) settings).getProject()).summarize(tasks);
		return tasks;
	}
	
	/**
	 * Per-row hook for selectWhere, which delegates to readAll.
	 */
	@Override
	protected Object readRow(ResultSet set) throws SQLException 
	{
		return readAll(set);
	}
}
