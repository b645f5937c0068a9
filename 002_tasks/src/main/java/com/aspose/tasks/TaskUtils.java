package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.data.DataBlock;
import com.aspose.tasks.private_.data.DataEntry;
import com.aspose.tasks.private_.data.DataNode;
import com.aspose.tasks.private_.runtime.BitOps;
import com.aspose.tasks.private_.runtime._nameLabels;

import java.util.Iterator;

class TaskUtils
{
    static void updateDurations(Task task, Project project)
    {

        Calendar projectCalendar = project.get(Prj.CALENDAR.Clone());

        Calendar projCalendar = projectCalendar;
        if (projectCalendar == null)
        {
            projCalendar = Calendar.createDefault();
        }

        List<Task> tasks = Task.toNestedList(task);
        tasks.insertItem(0, task);

        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task t = (Task) iterator.next();

                if (TimeUnits.isEqual(t.get(Tsk.DURATION.Clone()).getTimeSpanCopy(), TimeUnits.ZERO)) {
                    continue;
                }

                DateTicks taskStart = t.getDateValue(Tsk.START).Clone();
                DateTicks taskFinish = t.getDateValue(Tsk.FINISH).Clone();
                Calendar taskCalendar = t.get(Tsk.CALENDAR.Clone());
                TimeUnits workTimeSpan = projCalendar.getWorkBetweenInCalendar(taskStart, taskFinish, taskCalendar).Clone();

                t.set(Tsk.DURATION.Clone(), new Duration(project, workTimeSpan.Clone(), 2));
            }
        }
        finally
        {
            if (BitOps.isInstance(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }

    }

    private static void updateFinishFromChildren(Task parent)
    {
        List<Task> children = Task.toNestedList(parent);
        parent.setDateValue(Tsk.FINISH.Clone(), latestFinish(children).Clone());
    }

    static void syncStartAndFinish(Task root)
    {
        List<Task> tasks = Task.toNestedList(root);
        tasks.insertItem(0, root);

        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task t = (Task) iterator.next();

                if (DateTicks.isEqual(t.getDateValue(Tsk.START), DateTicks.MIN_VALUE))
                {
                    updateStartFromChildren(t);
                }

                if (DateTicks.isEqual(t.getDateValue(Tsk.FINISH), DateTicks.MIN_VALUE))
                {
                    updateFinishFromChildren(t);
                }
            }
        }
        finally
        {
            if (BitOps.isInstance(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private static void updateStartFromChildren(Task parent)
    {
        List<Task> children = Task.toNestedList(parent);
        parent.setDateValue(Tsk.START.Clone(), earliestStart(children).Clone());
    }

    // Returns the first value later than the minimum date, or the minimum date when there is none.
    private static DateTicks findFirstSetValue(
            IGenericEnumerable<Task> tasks,
            ValueConverterEntry<DateTicks, Integer, ?> field)
    {
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task t = (Task) iterator.next();
                if (DateTicks.isGreater(t.getValue(field), DateTicks.MIN_VALUE))
                {
                    return t.getValue(field);
                }
            }
        }
        finally
        {
            if (BitOps.isInstance(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }
        return DateTicks.MIN_VALUE.Clone();
    }

    static DateTicks earliestStart(List<Task> tasks)
    {
        DateTicks earliest = findFirstSetValue(tasks, Tsk.START.getConverterEntry()).Clone();

        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task t = (Task) iterator.next();
                DateTicks start = t.getDateValue(Tsk.START);

                if (DateTicks.isLess(start, earliest) && DateTicks.isNotEqual(start, DateTicks.MIN_VALUE))
                {
                    t.getDateValue(Tsk.START).CloneTo(earliest);
                }
            }
        }
        finally
        {
            if (BitOps.isInstance(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }
        return earliest;
    }

    static DateTicks latestFinish(List<Task> tasks)
    {
        DateTicks latest = findFirstSetValue(tasks, Tsk.FINISH.getConverterEntry()).Clone();
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task t = (Task) iterator.next();
                if (DateTicks.isGreater(t.getDateValue(Tsk.FINISH), latest))
                {
                    t.getDateValue(Tsk.FINISH).CloneTo(latest);
                }
            }
        }
        finally
        {
            if (BitOps.isInstance(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }
        return latest;
    }

    static Task createTask(Project project)
    {
        Task task = new Task(project);
        task.set(Tsk.CALENDAR.Clone(), project.get(Prj.CALENDAR.Clone()));
        task.set(Tsk.DURATION.Clone(),
                new Duration(project, TimeUnits.ZERO.Clone(), 2));

        return task;
    }

    static Task findTaskByName(
            IGenericEnumerable<Task> tasks,
            String name)
    {
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task t = (Task) iterator.next();
                if (StringHelper.areEqual(t.getStringValue(Tsk.NAME.Clone()), name))
                {
                    return t;
                }
            }
        }
        finally
        {
            if (BitOps.isInstance(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }
        return null;
    }

    static Calendar findCalendarByUid(
            IGenericEnumerable<Calendar> calendars,
            int uid)
    {
        Iterator iterator = calendars.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Calendar c = (Calendar) iterator.next();
                if (c.getUid() == uid)
                {
                    return c;
                }
            }
        }
        finally
        {
            if (BitOps.isInstance(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }
        return null;
    }

    static String trimLeadingWord(String value)
    {
        if (!StringHelper.isNullOrEmpty(value))
        {
            int spaceIndex = StringHelper.indexOf(value, ' ');
            if (spaceIndex != -1)
            {
                String[] parts = StringHelper.split(value, ' ');
                return parts[1];
            }
            return value;
        }
        else
        {
            return StringHelper.EMPTY;
        }
    }

    static int parseConstraintType(String value)
    {
        switch (nameIndex.getIndex(value))
        {
            case 16:
                return 0;
            case 17:
                return 2;
            case 18:
                return 3;
            case 19:
                return 1;
            default:
            {
                return 2;
            }
        }
    }

    static int parseLevelIndent(String value)
    {
        switch (nameIndex.getIndex(value))
        {
            case 0: return 0;
            case 1: return 200;
            case 2: return 400;
            case 3: return 600;
            case 4: return 800;
            default: return 0;
        }
    }

    static Task findTaskByUid(
            IGenericEnumerable<Task> tasks,
            int targetUid)
    {
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task t = (Task) iterator.next();
                if (t.get(Tsk.UID.Clone()).intValue() == targetUid)
                {
                    return t;
                }
            }
        }
        finally
        {
            if (BitOps.isInstance(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }
        return null;
    }

    static DataBlock findByIndex(
            DataEntry entries, int indexValue)
    {
        if (indexValue == -1)
        {
            return null;
        }

        Iterator iterator = entries.iterator();
        try
        {
            while (iterator.hasNext())
            {
                DataBlock dm = (DataBlock) iterator.next();

                if (matchesUid(dm, indexValue))
                {
                    return dm;
                }
            }
        }
        finally
        {
            if (BitOps.isInstance(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }
        return null;
    }

    private static boolean matchesUid(DataBlock dm, int indexValue)
    {
        String uidStr = MspdiXmlHelper.getAttribute(dm, StringDecoder.decode(new byte[]{}));

        return MspdiXmlHelper.parseInt(uidStr) == indexValue;
    }

    static int parseTypeCode(String value)
    {
        switch (nameIndex.getIndex(value))
        {
            case 20: return 1;
            case 21: return 2;
            case 22: return 0;
            default: return 1;
        }
    }

    static Resource findResourceByUid(
            IGenericEnumerable<Resource> resources,
            int targetUid)
    {
        Iterator iterator = resources.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Resource r = (Resource) iterator.next();
                if (r.get(Rsc.UID.Clone()).intValue() == targetUid)
                {
                    return r;
                }
            }
        }
        finally
        {
            if (BitOps.isInstance(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }
        return null;
    }

    static void applyDefaultTaskType(String value, Project prj)
    {
        switch (nameIndex.getIndex(value))
        {
        case 5:
            prj.set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(1));
            NullableBool bool1 = new NullableBool(true);
            prj.set(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), bool1.Clone());
            break;

        case 6:
            prj.set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(1));
            NullableBool bool2 = new NullableBool(false);
            prj.set(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), bool2.Clone());
            break;

        case 7:
            prj.set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(2));
            break;

        case 8:
            prj.set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(0));
            break;

        default:
            prj.set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(-1));
            break;
        }
    }

    static void applyTaskType(String value, Task task)
    {
        switch (nameIndex.getIndex(value))
        {
        case 5:
            task.set(Tsk.TYPE.Clone(), Integer.valueOf(1));
            task.set(Tsk.IS_EFFORT_DRIVEN.Clone(), new NullableBool(true));
            break;

        case 6:
            task.set(Tsk.TYPE.Clone(), Integer.valueOf(1));
            task.set(Tsk.IS_EFFORT_DRIVEN.Clone(), new NullableBool(false));
            break;

        case 7:
            task.set(Tsk.TYPE.Clone(), Integer.valueOf(2));
            break;

        case 8:
            task.set(Tsk.TYPE.Clone(), Integer.valueOf(0));
            break;

        default:
            task.set(Tsk.TYPE.Clone(), Integer.valueOf(0));
            break;
        }
    }

    static void applyEvMethod(String value, Project prj)
    {
        prj.set(Prj.DEFAULT_TASK_EV_METHOD.Clone(),
                Integer.valueOf(StringDecoder.decode(new byte[]{}).equals(value) ? 1 : 0));
    }

    static void applyEffortDriven(String value, Project prj)
    {
        NullableBool bool1 = new NullableBool(MspdiXmlHelper.parseBool(value));
        prj.set(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), bool1.Clone());
    }

    // Moves each listed task under the task named by its parent attribute, or under the root.
    static void attachChildTasks(List<Task> tasks, Task root, DataEntry nodes)
    {
        Iterator iterator = nodes.iterator();
        try
        {
            while (iterator.hasNext())
            {
                DataBlock node = BitOps.asType((DataNode) iterator.next(), DataBlock.class);
                if (node == null)
                {
                    continue;
                }

                Task parent = null;
                Task child = null;
                String childUid = MspdiXmlHelper.getAttribute(node, StringDecoder.decode(new byte[]{}));
                if (!StringHelper.isNullOrEmpty(childUid))
                {
                    child = findTaskByUid(tasks, MspdiXmlHelper.parseInt(childUid));
                }

                if (child == null)
                {
                    continue;
                }

                String parentUid = MspdiXmlHelper.getAttribute(node,
                        StringDecoder.decode(new byte[]{}));
                if (!StringHelper.isNullOrEmpty(parentUid))
                {
                    parent = findTaskByUid(tasks, MspdiXmlHelper.parseInt(parentUid));
                }

                if (parent == null)
                {
                    parent = root;
                }

                if (parent != null && !child.equals(parent))
                {
                    parent.getChildren().addTask(child);
                }
            }
        }
        finally
        {
            if (BitOps.isInstance(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }
    }

    static int parseOutlineCode(String text)
    {
        switch (nameIndex.getIndex(text))
        {
        case 9:
            return 1;
        case 10:
            return 6;
        case 11:
            return 7;
        case 12:
            return 2;
        case 13:
            return 3;
        case 14:
            return 4;
        case 15:
            return 5;
        default:
            return -1;
        }
    }

    static void resolveBaseCalendar(Calendar baseCal, Project prj)
    {
        if (baseCal.getBaseCalendar() != null)
        {
            int baseUid = baseCal.getBaseCalendar().getUid();
            baseCal.setBaseCalendar(prj.getCalendars().getByUid(baseUid));

            if (baseCal.getBaseCalendar() == null
                    && prj.get(Prj.CALENDAR.Clone()) == null)
            {
                Calendar template = new Calendar(baseUid);
                Calendar standard = Calendar.makeStandardCalendar(template);
                prj.set(Prj.CALENDAR.Clone(), standard);

                baseCal.setBaseCalendar(prj.get(Prj.CALENDAR.Clone()));
            }
        }
    }

    static Task getFirstTask(
            List<Task> tasks)
    {
        return (tasks.size() > 0) ? tasks.getItem(0) : null;
    }

    static CalendarHours findEntryById(int id,
            IGenericEnumerable<CalendarHours> timeRange)
    {
        Iterator iterator = timeRange.iterator();
        try
        {
            while (iterator.hasNext())
            {
                CalendarHours entry = (CalendarHours) iterator.next();
                if (entry.getId() == id)
                {
                    return entry;
                }
            }
        }
        finally
        {
            if (BitOps.isInstance(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }
        return null;
    }

    static boolean isNamedValue(String sqf)
    {
        if (StringHelper.isNullOrEmpty(sqf))
        {
            return false;
        }

        return StringHelper.areEqual(sqf, StringDecoder.decode(new byte[]{}));
    }

    static boolean isBooleanFlagValue(String stt)
    {
        return (StringDecoder.decode(new byte[]{}).equals(stt)
                || StringDecoder.decode(new byte[]{}).equals(stt));
    }

    private static final _nameLabels nameIndex = new _nameLabels(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

}
