/*
 * Loads the activities of one Primavera project from a database as Task objects and merges them
 * into a shared task collection. getProject selects rows filtered by the configured project id,
 * and readRow/readAll turn each row into a Task. readAll also records the row's calendar id in
 * uidToCalendarId. The new tasks are then appended and linked to parent tasks, receive calendars
 * and are summarized. uidToCalendarId is the only state carried from row reading to calendar
 * assignment. Calendars missing from the shared calendar collection are loaded through the
 * calendar reader and added to that collection.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class PrimaveraTaskReader2 extends AbstractDbReader {
    private static final String query = StringDecoder.decode(new byte[]{});
    private final CalendarReader2 calendarFactory;
    private final Collection2<Calendar> calendars;
    private final Project project;
    private final Collection2<Task> tasks;
    /**
     * Maps a task UID to the calendar id read from its row; assignCalendars treats a missing entry
     * or -1 as no calendar.
     */
    private final Dictionary<Integer, Integer> uidToCalendarId = new Dictionary<>();

    public PrimaveraTaskReader2(Project project, PrimaveraDbSettings settings, Collection2<Task> tasks, Collection2<Calendar> calendars, CalendarReader2 calendarFactory) {
        super(settings);
        this.project = project;
        this.tasks = tasks;
        this.calendars = calendars;
        this.calendarFactory = calendarFactory;
    }

    /**
     * Appends every task from the selected rows to the shared collection, after any tasks it
     * already held.
     */
    private void addAllTasks(AssignmentList<Task> itemIterable) {
        Iterator<Task> it = itemIterable.iterator();
        try {
            while (it.hasNext()) {
                this.tasks.addItem(it.next());
            }
        } finally {
            // The iterator is disposed in finally, so it is released even when addItem throws
            // partway through.
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    protected Task readAll(ResultSet resultSet) throws SQLException {
        ValueConverterBase priTaskConverter = getDataSource();
        Task task = new Task(this.project);
        task.setPrimaveraProperties(new PrimaveraTaskProperties());
        // The UID set here is the key later used for uidToCalendarId and for parent lookups in
        // linkChildTasks.
        task.set(Tsk.UID.Clone(), priTaskConverter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.PERCENT_COMPLETE.Clone(), priTaskConverter.convertTo(Integer.class, 8, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.IS_MILESTONE.Clone(), priTaskConverter.convertTo(NullableBool.class, 30, resultSet.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.TYPE.Clone(), priTaskConverter.convertTo(Integer.class, 13, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        // The activity id is read once and stored in two places: the task attribute and the
        // Primavera properties.
        String text = priTaskConverter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[]{})));
        task.set(Tsk.ACTIVITY_ID.Clone(), text);
        task.getPrimaveraProperties().setActivityId(text);
        task.set(Tsk.NAME.Clone(), priTaskConverter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        // Slack values go through the converter as ValueAccumulator, while the work and duration
        // fields below go through it as Duration.
        task.set(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), priTaskConverter.convertTo(ValueAccumulator.class, 31, resultSet.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.set(Tsk.FREE_SLACK_TIME_SPAN.Clone(), priTaskConverter.convertTo(ValueAccumulator.class, 31, resultSet.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.set(Tsk.REMAINING_DURATION.Clone(), priTaskConverter.convertTo(Duration.class, 6, resultSet.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.ACTUAL_WORK.Clone(), priTaskConverter.convertTo(Duration.class, 6, resultSet.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.REMAINING_WORK.Clone(), priTaskConverter.convertTo(Duration.class, 6, resultSet.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.WORK.Clone(), priTaskConverter.convertTo(Duration.class, 6, resultSet.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.DURATION.Clone(), priTaskConverter.convertTo(Duration.class, 6, resultSet.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), priTaskConverter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.ACTUAL_START.Clone(), priTaskConverter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), priTaskConverter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.LATE_START.Clone(), priTaskConverter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.LATE_FINISH.Clone(), priTaskConverter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.EARLY_START.Clone(), priTaskConverter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), priTaskConverter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.START.Clone(), priTaskConverter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.FINISH.Clone(), priTaskConverter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.STOP.Clone(), priTaskConverter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.RESUME.Clone(), priTaskConverter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.set(Tsk.CONSTRAINT_TYPE.Clone(), priTaskConverter.convertTo(Integer.class, 10, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.PRIORITY.Clone(), priTaskConverter.convertTo(Integer.class, 12, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.GUID.Clone(), priTaskConverter.convertTo(String.class, 25, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        task.setDateAttribute(Tsk.CREATED.Clone(), priTaskConverter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))).copy());
        // The value stored as the outline index is later looked up as a task UID in
        // linkChildTasks, so it names the parent task rather than a position.
        task.setOutlineIndex(priTaskConverter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        // The calendar id is held back here rather than resolved now, because assignCalendars
        // resolves it once all rows have been read.
        this.uidToCalendarId.addItem(task.get(Tsk.UID.Clone()), priTaskConverter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        return task;
    }

    /**
     * Walks the whole collection, including tasks that were there before this read, and attaches
     * each task to the task whose UID equals its stored outline index. Tasks with -1 are skipped,
     * and a task whose parent UID matches nothing stays unattached.
     */
    private void linkChildTasks() {
        Iterator<Task> it = this.tasks.iterator();
        try {
            while (it.hasNext()) {
                Task next = it.next();
                if (next.getOutlineIndex() != -1) {
                    // For example, a task with outline index 7 is attached to the children of the
                    // task with UID 7 if such a task exists in the collection.
                    Task parent = ConstantMapper.findTaskByUid(next.getOutlineIndex(), (Iterable) this.tasks);
                    if (parent != null) {
                        parent.getChildren().attachTask(next);
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    // Tasks without a stored calendar id (or with -1) keep their calendar; unknown calendars are loaded and cached.
    private void assignCalendars() throws SQLException {
        Iterator<Task> it = this.tasks.iterator();
        try {
            while (it.hasNext()) {
                Task next = it.next();
                // A one-element array serves as the out parameter for tryGetValue.
                Integer[] calendarIdHolder = {0};
                // For example, UID 5 mapped to calendar 12 gives hasCalendar true, while UID 5
                // with no entry, or mapped to -1, is skipped.
                boolean hasCalendar = this.uidToCalendarId.tryGetValue(next.get(Tsk.UID.Clone()), calendarIdHolder) && calendarIdHolder[0].intValue() != -1;
                int calendarId = calendarIdHolder[0];
                if (!hasCalendar) {
                    continue;
                }
                Calendar calendar = ConstantMapper.findCalendarByUid(calendarId, this.calendars);
                if (calendar != null) {
                    next.set(Tsk.CALENDAR.Clone(), calendar);
                } else {
                    Calendar loadedCalendar = this.calendarFactory.loadCalendar(calendarId);
                    next.set(Tsk.CALENDAR.Clone(), loadedCalendar);
                    this.calendars.addItem(loadedCalendar);
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    /**
     * Order matters here: rows are read, numbered and appended, and only then linked, given
     * calendars and summarized. Linking needs every parent present, including parents whose rows
     * come later in the result set. Calendar assignment needs uidToCalendarId to be complete.
     */
    public final Collection2<Task> getProject() throws SQLException {
        // The where clause is a decoded pattern filled with the project id from the settings.
        ItemList rows = selectWhere(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(((PrimaveraDbSettings) this.settings).getProjectId())}));
        // The task count is taken before addAllTasks grows the collection, so it reflects only the
        // tasks that were already there.
        new TaskProgressUpdater(((PrimaveraDbSettings) this.settings).getProject()).assignTaskIds(rows, this.tasks.size());
        // The project's event dispatcher is reset before the new tasks are added.
        this.project.eventDispatcher.reset();
        addAllTasks(rows);
        linkChildTasks();
        assignCalendars();
        // Summarizing runs last over the full collection, after parent links and calendars are in
        // place.
        new PrimaveraSummaryCalculator(((PrimaveraDbSettings) this.settings).getProject()).summarize(this.tasks);
        return this.tasks;
    }

    @Override // com.aspose.tasks.QueryBase
    protected String getTableName() {
        // Formats a decoded pattern with the query constant, in the same way as the other readers.
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{query});
    }

    @Override // com.aspose.tasks.QueryBase
    protected Object readRow(ResultSet resultSet) throws SQLException {
        return readAll(resultSet);
    }
}
