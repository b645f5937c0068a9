package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.Collections.Generic.IGenericList;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.Internal.BitOps;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class PrimaveraTaskLoader extends AbstractDatabaseRepository
{
    private static final String queryText;
    private final IGenericList<Calendar> calendars;
    private final PrimaveraCalendarLoader calendarLoader;
    private final IGenericList<Task> tasks;
    private int nextId;

    public PrimaveraTaskLoader(PrimaveraDbSettings settings, IGenericList<Task> tasks,
        IGenericList<Calendar> calendars, PrimaveraCalendarLoader calendarLoader, int nextId)
    {
        super(settings);
        this.nextId = nextId;
        this.tasks = tasks;
        this.calendars = calendars;
        this.calendarLoader = calendarLoader;
    }

    private void addTasks(IGenericEnumerable<Task> tasks)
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
            if (BitOps.isInstanceOf(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
    }

    // Returns the first value of the property that is greater than the minimum date.
    private DateTicks firstValueOf(IGenericEnumerable<Task> tasks, PropertyKey<DateTicks, Integer, ?> fieldDate)
    {
        DateTicks result = DateTicks.MIN_VALUE.copy();
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task task = (Task) iterator.next();
                if (!DateTicks.isGreater(task.getValue(fieldDate), DateTicks.MIN_VALUE))
                    continue;
                task.getValue(fieldDate).copyTo(result);
                break;
            }
        }
        finally
        {
            if (BitOps.isInstanceOf(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        return result;
    }

    @Override
    protected String getTableName()
    {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{PrimaveraTaskLoader.queryText});
    }

    private Duration sumDuration(IGenericEnumerable<Task> tasks)
    {
        Duration result = new Duration(((PrimaveraDbSettings) super.settings).getProject(), 0.0, 2);
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
                result.add(((Task) iterator.next()).get(Tsk.DURATION.Clone()).Clone()).CloneTo(result);
        }
        finally
        {
            if (BitOps.isInstanceOf(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        return result;
    }

    private DateTicks minFinish(List<Task> tasks)
    {
        DateTicks min = firstValueOf(tasks, Tsk.FINISH.getKey()).copy();
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                DateTicks taskFinishDate = ((Task) iterator.next()).getDate(Tsk.FINISH).copy();
                if (!DateTicks.isGreater(taskFinishDate, min))
                    continue;
                taskFinishDate.copyTo(min);
            }
        }
        finally
        {
            if (BitOps.isInstanceOf(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        return min;
    }

    private DateTicks minLateFinish(List<Task> tasks)
    {
        DateTicks min = firstValueOf(tasks, Tsk.LATE_FINISH.getKey()).copy();
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                DateTicks taskLateFinishDate = ((Task) iterator.next()).getDate(Tsk.LATE_FINISH).copy();
                if (!DateTicks.isGreater(taskLateFinishDate, min))
                    continue;
                taskLateFinishDate.copyTo(min);
            }
        }
        finally
        {
            if (BitOps.isInstanceOf(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        return min;
    }

    private DateTicks minLateStart(List<Task> tasks)
    {
        DateTicks min = firstValueOf(tasks, Tsk.LATE_START.getKey()).copy();
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                DateTicks taskLateStart = ((Task) iterator.next()).getDate(Tsk.LATE_START).copy();
                if (!DateTicks.isLess(taskLateStart, min)
                    || !DateTicks.notEqual(taskLateStart, DateTicks.MIN_VALUE))
                    continue;
                taskLateStart.copyTo(min);
            }
        }
        finally
        {
            if (BitOps.isInstanceOf(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        return min;
    }

    private DateTicks minStart(List<Task> tasks)
    {
        DateTicks min = firstValueOf(tasks, Tsk.START.getKey()).copy();
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                DateTicks taskStart = ((Task) iterator.next()).getDate(Tsk.START).copy();
                if (!DateTicks.isLess(taskStart, min)
                    || !DateTicks.notEqual(taskStart, DateTicks.MIN_VALUE))
                    continue;
                taskStart.copyTo(min);
            }
        }
        finally
        {
            if (BitOps.isInstanceOf(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        return min;
    }


    @Override
    protected Task readRow(ResultSet rdr)throws SQLException
    {
        ValueConverter converter = getConverter();
        Task task = new Task();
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
        task.setDate(Tsk.CONSTRAINT_DATE.Clone(), converter.convertTo(
            DateTicks.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDate(Tsk.ACTUAL_START.Clone(), converter.convertTo(
            DateTicks.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDate(Tsk.ACTUAL_FINISH.Clone(), converter.convertTo(
            DateTicks.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDate(Tsk.LATE_START.Clone(), 
            converter.convertTo(DateTicks.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDate(Tsk.LATE_FINISH.Clone(), converter.convertTo(
            DateTicks.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDate(Tsk.EARLY_START.Clone(), converter.convertTo(
            DateTicks.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDate(Tsk.EARLY_FINISH.Clone(), converter.convertTo(
            DateTicks.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDate(Tsk.START.Clone(), converter.convertTo(DateTicks.class, 
            2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDate(Tsk.FINISH.Clone(), 
            converter.convertTo(DateTicks.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDate(Tsk.STOP.Clone(), converter.convertTo(
            DateTicks.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setDate(Tsk.RESUME.Clone(), converter.convertTo(DateTicks.class, 2, rdr.getObject(StringDecoder.decode( new byte[]{}))).copy());
        task.set(Tsk.CONSTRAINT_TYPE.Clone(), converter.convertTo(Integer.class, 10, rdr.getObject(StringDecoder.decode( new byte[]{}))));
        task.set(Tsk.PRIORITY.Clone(), 
            converter.convertTo(Integer.class, 12, rdr.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.GUID.Clone(), 
            converter.convertTo(String.class, 25, rdr.getObject(StringDecoder.decode(new byte[]{}))));
        task.setDate(Tsk.CREATED.Clone(), converter.convertTo(DateTicks.class, 2, rdr.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.setParentUid(converter.convertTo(
            Integer.class, 17, rdr.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        task.setCalendarUid(converter.convertTo(
            Integer.class, 17, rdr.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        return task;
    }

    private void linkChildTasks()
    {
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task t = (Task) iterator.next();
                if (t.getParentUid() == -1)
                    continue;
                Task parent = PrimaveraValueParser.findTaskByUid(t.getParentUid(), tasks);
                if (parent == null)
                    continue;
                parent.getChildren().addChild(t);
            }
        }
        finally
        {
            if (BitOps.isInstanceOf(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
    }

    private void computeSummaries(IGenericEnumerable<Task> tasks)
    {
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
                if (DateTicks.isEqual(task.getDate(Tsk.START), 
                    DateTicks.MIN_VALUE))
                {
                    DateTicks minimumStart = minStart(Task.getChildList(task)).copy();
                    task.setDate(Tsk.START.Clone(), minimumStart.copy());
                }

                if (DateTicks.isEqual(task.getDate(Tsk.FINISH), 
                    DateTicks.MIN_VALUE))
                {
                    DateTicks minimumFinish = minFinish(Task.getChildList(task)).copy();
                    task.setDate(Tsk.FINISH.Clone(), minimumFinish.copy());
                }

                Duration summaryDuration = sumDuration(Task.getChildList(task)).Clone();
                task.set(Tsk.DURATION_FORMAT.Clone(), 2);
                task.set(Tsk.DURATION.Clone(), summaryDuration.Clone());
                DateTicks lateStart = minLateStart(Task.getChildList(task)).copy();
                DateTicks lateFinish = minLateFinish(Task.getChildList(task)).copy();
                task.setDate(Tsk.LATE_START.Clone(), lateStart.copy());
                task.setDate(Tsk.LATE_FINISH.Clone(), lateFinish.copy());
            }
        }
        finally
        {
            if (BitOps.isInstanceOf(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        ((PrimaveraDbSettings) super.settings).getProject().setCalculationMode(prevCalculationMode);
    }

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
            if (BitOps.isInstanceOf(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
    }

    private void assignIds(IGenericEnumerable<Task> tasks)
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
            if (BitOps.isInstanceOf(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
    }

    public final IGenericList<Task> openConnection()throws SQLException
    {
        List<Task> newTasks = findWhere(StringHelper.format(StringDecoder.decode(new byte[] {}), 
            new Object[]{Integer.valueOf(((PrimaveraDbSettings) super.settings).getProjectId())}));
        assignIds(newTasks);
        addTasks(newTasks);
        linkChildTasks();
        assignCalendars();
        computeSummaries(tasks);
        return tasks;
    }

    static
    {
        queryText = StringDecoder.decode(new byte[]{});
    }
}
