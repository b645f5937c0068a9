/*
 * Loads the tasks of one project from a database table and merges them into a shared task
 * collection. openConnection runs the steps in a fixed order: readRow builds each task from a row,
 * then the new tasks get sequential IDs, are added to the collection and linked to their parents,
 * calendars are resolved through a shared cache, and summary tasks get dates and durations derived
 * from their children. The task collection, calendar collection and calendar loader come from the
 * caller and are changed in place. nextId is state that carries on between calls, so IDs keep
 * rising across loads.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class PrimaveraTaskLoader extends AbstractDbReader
{
    /**
     * Built once in the static initializer and passed into the format used by getTableName.
     */
    private static final String queryText;
    /**
     * Shared calendar collection that also serves as a cache: assignCalendars looks a UID up here
     * first and adds any calendar it has to load.
     */
    private final Collection2<Calendar> calendars;
    private final PrimaveraCalendarLoader calendarLoader;
    /**
     * Collection owned by the caller; new tasks are appended to it and openConnection returns the
     * same instance.
     */
    private final Collection2<Task> tasks;
    /**
     * Next ID to hand out; assignIds increments it once per task, so a second openConnection call
     * carries on from where the first stopped.
     */
    private int nextId;

    public PrimaveraTaskLoader(PrimaveraDbSettings settings, Collection2<Task> tasks,
        Collection2<Calendar> calendars, PrimaveraCalendarLoader calendarLoader, int nextId)
    {
        super(settings);
        this.nextId = nextId;
        this.tasks = tasks;
        this.calendars = calendars;
        this.calendarLoader = calendarLoader;
    }

    /**
     * Appends each loaded task to the shared collection in iteration order; linkChildTasks needs
     * every task to be in that collection first, so it can find parents by UID.
     */
    private void addTasks(AssignmentList<Task> tasks)
    {
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = (Task) iterator.next();
                this.tasks.addItem(task);
            }
        }
        finally
        {
            // The same cleanup is used by every loop in this class: if the iterator is closable it
            // is disposed in finally, even when the loop throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    // Returns the first value of the property that is greater than the minimum date.
    private DateTimeValue firstValueOf(AssignmentList<Task> tasks, ValueKeyMapping<DateTimeValue, Byte, ?> fieldDate)
    {
        // Starts at the minimum date, so when no task has a later value the caller gets the
        // minimum back, and minStart and the other scans treat that as "no value".
        DateTimeValue result = DateTimeValue.MIN_VALUE.copy();
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = (Task) iterator.next();
                if (!DateTimeValue.greaterThan(task.getValueInternal(fieldDate), DateTimeValue.MIN_VALUE))
                    continue;
                // The value is copied into result rather than returned directly, so later changes
                // to result leave the task's own field untouched.
                task.getValueInternal(fieldDate).copyTo(result);
                break;
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        return result;
    }

    @Override
    protected String getTableName()
    {
        // Formats a decoded template with queryText to produce the table source that the base
        // reader queries.
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{PrimaveraTaskLoader.queryText});
    }

    private Duration sumDuration(AssignmentList<Task> tasks)
    {
        // Starts from a zero duration tied to the project and adds each task's DURATION. For
        // example, child durations of 2 and 3 give 5.
        Duration result = new Duration(((PrimaveraDbSettings) super.settings).getProject(), 0.0, (byte) 2);
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
                result.add(((Task) iterator.next()).get(Tsk.DURATION.Clone()).Clone()).CloneTo(result);
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        return result;
    }

    /**
     * Despite the name, this keeps the largest FINISH. It is seeded with the first finish later
     * than the minimum date, and any later finish replaces it. For example, finishes at days 3, 7
     * and 5 give a seed of 3; 7 replaces it and 5 does not, so the result is 7.
     */
    private DateTimeValue minFinish(ItemList<Task> tasks)
    {
        DateTimeValue min = firstValueOf(tasks, Tsk.FINISH.getMapping()).copy();
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                DateTimeValue taskFinishDate = ((Task) iterator.next()).getDateValue(Tsk.FINISH).copy();
                if (!DateTimeValue.greaterThan(taskFinishDate, min))
                    continue;
                taskFinishDate.copyTo(min);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        return min;
    }

    /**
     * Works the same way as minFinish but on LATE_FINISH: the seed is the first set value, and any
     * larger value replaces it, so the result is the latest late finish.
     */
    private DateTimeValue minLateFinish(ItemList<Task> tasks)
    {
        DateTimeValue min = firstValueOf(tasks, Tsk.LATE_FINISH.getMapping()).copy();
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                DateTimeValue taskLateFinishDate = ((Task) iterator.next()).getDateValue(Tsk.LATE_FINISH).copy();
                if (!DateTimeValue.greaterThan(taskLateFinishDate, min))
                    continue;
                taskLateFinishDate.copyTo(min);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        return min;
    }

    /**
     * Keeps the earliest LATE_START while ignoring unset values equal to the minimum date; without
     * the seed from firstValueOf, every real date would lose to the minimum date it started from.
     */
    private DateTimeValue minLateStart(ItemList<Task> tasks)
    {
        DateTimeValue min = firstValueOf(tasks, Tsk.LATE_START.getMapping()).copy();
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                DateTimeValue taskLateStart = ((Task) iterator.next()).getDateValue(Tsk.LATE_START).copy();
                if (!DateTimeValue.lessThan(taskLateStart, min)
                    || !DateTimeValue.notEqual(taskLateStart, DateTimeValue.MIN_VALUE))
                    continue;
                taskLateStart.copyTo(min);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        return min;
    }

    /**
     * Keeps the earliest START among tasks that have one. For example, starts of unset, day 5 and
     * day 2 give a seed of 5 from firstValueOf; the unset value is skipped and 2 replaces 5, so
     * the result is 2. If no task has a start, the minimum date is returned.
     */
    private DateTimeValue minStart(ItemList<Task> tasks)
    {
        DateTimeValue min = firstValueOf(tasks, Tsk.START.getMapping()).copy();
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                DateTimeValue taskStart = ((Task) iterator.next()).getDateValue(Tsk.START).copy();
                if (!DateTimeValue.lessThan(taskStart, min)
                    || !DateTimeValue.notEqual(taskStart, DateTimeValue.MIN_VALUE))
                    continue;
                taskStart.copyTo(min);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        return min;
    }


    @Override
    protected Task readRow(ResultSet rdr)throws SQLException
    {
        // Builds one task from the current row. Each column is read by name and turned into the
        // field's type by the data source converter; the numeric argument is passed to the
        // converter as given.
        ValueConverterBase converter = getDataSource();
        Task task = new Task();
        // The UID read here is what linkChildTasks and findTaskByUid match against when they
        // resolve parents.
        task.set(Tsk.UID.Clone(), converter.convertTo(
            Integer.class, 17, rdr.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.PERCENT_COMPLETE.Clone(), 
            converter.convertTo(Integer.class, 8, rdr.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.IS_MILESTONE.Clone(), 
            converter.convertTo(NullableBool.class, 30, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.TYPE.Clone(), 
            converter.convertTo(Integer.class, 13, rdr.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.NAME.Clone(), 
            converter.convertTo(String.class, 1, rdr.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.TOTAL_SLACK.Clone(), 
            converter.convertTo(Integer.class, 31, rdr.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.FREE_SLACK.Clone(), 
            converter.convertTo(Integer.class, 31, rdr.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.REMAINING_DURATION.Clone(), 
            converter.convertTo(Duration.class, 6, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.ACTUAL_WORK.Clone(), 
            converter.convertTo(Duration.class, 6, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.REMAINING_WORK.Clone(), 
            converter.convertTo(Duration.class, 6, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.WORK.Clone(), 
            converter.convertTo(Duration.class, 6, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.DURATION.Clone(), 
            converter.convertTo(Duration.class, 6, rdr.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), converter.convertTo(
            DateTimeValue.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.ACTUAL_START.Clone(), converter.convertTo(
            DateTimeValue.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), converter.convertTo(
            DateTimeValue.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.LATE_START.Clone(), 
            converter.convertTo(DateTimeValue.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.LATE_FINISH.Clone(), converter.convertTo(
            DateTimeValue.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.EARLY_START.Clone(), converter.convertTo(
            DateTimeValue.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), converter.convertTo(
            DateTimeValue.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.START.Clone(), converter.convertTo(DateTimeValue.class, 
            2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.FINISH.Clone(), 
            converter.convertTo(DateTimeValue.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.STOP.Clone(), converter.convertTo(
            DateTimeValue.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDateAttribute(Tsk.RESUME.Clone(), converter.convertTo(DateTimeValue.class, 2, rdr.getObject(StringDecoder.decode( new byte[]{}))).copy());
        task.set(Tsk.CONSTRAINT_TYPE.Clone(), converter.convertTo(Integer.class, 10, rdr.getObject(StringDecoder.decode( new byte[]{}))));
        task.set(Tsk.PRIORITY.Clone(), 
            converter.convertTo(Integer.class, 12, rdr.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.GUID.Clone(), 
            converter.convertTo(String.class, 25, rdr.getObject(StringDecoder.decode(new byte[]{}))));
        task.setDateAttribute(Tsk.CREATED.Clone(), converter.convertTo(DateTimeValue.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        // The index holds a UID that linkChildTasks treats as the parent task's UID, with -1
        // meaning no parent.
        task.setIndex(converter.convertTo(
            Integer.class, 17, rdr.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        // Only the calendar UID is stored at this point; assignCalendars turns it into a Calendar
        // object once all rows are read.
        task.setCalendarUid(converter.convertTo(
            Integer.class, 17, rdr.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        return task;
    }

    /**
     * Builds the hierarchy by attaching each task to the task whose UID equals its stored index.
     * Tasks whose index is -1, or whose parent is not in the collection, stay unattached. It scans
     * the whole shared collection, so tasks from earlier loads are linked again.
     */
    private void linkChildTasks()
    {
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task t = (Task) iterator.next();
                if (t.getIndex() == -1)
                    continue;
                Task parent = PrimaveraValueParser.findTaskByUid(t.getIndex(), tasks);
                if (parent == null)
                    continue;
                parent.getChildren().attachTask(t);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    /**
     * Fills in summary tasks from their children. START and FINISH are derived only when still
     * unset. DURATION is always the sum of the child durations, and LATE_START and LATE_FINISH are
     * always replaced by the earliest late start and the latest late finish.
     */
    private void computeSummaries(AssignmentList<Task> tasks)
    {
        // The project's calculation mode is saved and set to 0 while the summary fields are
        // written, then put back after the loop.
        int prevCalculationMode = ((PrimaveraDbSettings) super.settings).getProject().getCalculationMode();
        ((PrimaveraDbSettings) super.settings).getProject().setCalculationMode(0);
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = (Task) iterator.next();
                if (!task.get(Tsk.IS_SUMMARY.Clone()).booleanValue())
                    continue;
                // A summary task that already has a START from its row keeps it; only the
                // minimum-date placeholder is replaced with the earliest child start.
                if (DateTimeValue.areEqual(task.getDateValue(Tsk.START), 
                    DateTimeValue.MIN_VALUE))
                {
                    DateTimeValue minimumStart = minStart(Task.collectChildTasks(task)).copy();
                    task.setDateAttribute(Tsk.START.Clone(), minimumStart.copy());
                }

                if (DateTimeValue.areEqual(task.getDateValue(Tsk.FINISH), 
                    DateTimeValue.MIN_VALUE))
                {
                    DateTimeValue minimumFinish = minFinish(Task.collectChildTasks(task)).copy();
                    task.setDateAttribute(Tsk.FINISH.Clone(), minimumFinish.copy());
                }

                Duration summaryDuration = sumDuration(Task.collectChildTasks(task)).Clone();
                // The duration format is set before the summed duration is stored.
                task.set(Tsk.DURATION_FORMAT.Clone(), (byte) 2);
                task.set(Tsk.DURATION.Clone(), summaryDuration.Clone());
                DateTimeValue lateStart = minLateStart(Task.collectChildTasks(task)).copy();
                DateTimeValue lateFinish = minLateFinish(Task.collectChildTasks(task)).copy();
                task.setDateAttribute(Tsk.LATE_START.Clone(), lateStart.copy());
                task.setDateAttribute(Tsk.LATE_FINISH.Clone(), lateFinish.copy());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        ((PrimaveraDbSettings) super.settings).getProject().setCalculationMode(prevCalculationMode);
    }

    /**
     * Resolves each task's calendar UID. A match in the shared calendars collection is reused;
     * otherwise the calendar is loaded and added to the collection, so later tasks with the same
     * UID hit it without another load. A UID of -1 leaves the task's calendar unchanged.
     */
    private void assignCalendars()throws SQLException
    {
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = (Task) iterator.next();
                int calendarUid = task.getCalendarUid();
                if (calendarUid == -1)
                    continue;
                Calendar taskCalendar = PrimaveraValueParser.findCalendarByUid(calendarUid, calendars);
                if (taskCalendar != null)
                {
                    task.set(Tsk.CALENDAR.Clone(), taskCalendar);
                    continue;
                }
                taskCalendar = calendarLoader.loadCalendar(calendarUid);
                task.set(Tsk.CALENDAR.Clone(), taskCalendar);
                calendars.addItem(taskCalendar);
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    /**
     * Gives each new task the next sequential ID, marks it active and not null, and attaches it to
     * the settings' project. For example, with nextId 10 and three tasks, the IDs are 10, 11 and
     * 12, and nextId ends at 13.
     */
    private void assignIds(AssignmentList<Task> tasks)
    {
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = (Task) iterator.next();
                task.set(Tsk.ID.Clone(), nextId);
                task.set(Tsk.IS_ACTIVE.Clone(), new NullableBool(true));
                task.set(Tsk.IS_NULL.Clone(), new NullableBool(false));
                task.setParentProject(((PrimaveraDbSettings) super.settings).getProject());
                ++nextId;
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }

    /**
     * Selects the rows of the configured project ID and then runs the merge steps. The order
     * matters: IDs are assigned before the tasks join the shared collection, parents are linked
     * only once every task is present, and summaries run last because they read the children and
     * the dates of linked tasks. Any SQLException from the query or from a calendar load is passed
     * on to the caller.
     */
    public final Collection2<Task> openConnection()throws SQLException
    {
        ItemList<Task> newTasks = selectWhere(StringUtil.format(StringDecoder.decode(new byte[] {}), 
            new Object[]{Integer.valueOf(((PrimaveraDbSettings) super.settings).getProjectId())}));
        assignIds(newTasks);
        addTasks(newTasks);
        linkChildTasks();
        assignCalendars();
        // Summaries are computed over the whole shared collection, not only the rows just read, so
        // earlier summary tasks are recalculated too.
        computeSummaries(tasks);
        return tasks;
    }

    static
    {
        // Decoded once when the class is loaded, so every getTableName call reuses the same text.
        queryText = StringDecoder.decode(new byte[]{});
    }
}
