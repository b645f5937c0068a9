/*
 * Static helpers for a project's task tree and the XML it is read from. They walk the tree with
 * callbacks, recompute durations from calendars and fill unset start and finish dates from
 * descendants. They find tasks, resources, calendars, hours entries and XML records, and attach
 * tasks to parents. Text values become numeric codes by their position in the shared nameIndex
 * table. The explicit-iterator lookups scan in list order, return the first match or null, and
 * dispose a ClosableIterator in a finally block.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNodeList;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.util.NameTable;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class TaskUtils
{
    /**
     * Visits task and every descendant depth first. alg runs on each task, and only tasks with
     * children also get preAlg before their children and postAlg after them. For a root at level 0
     * with one leaf child, the calls are alg(root,0), preAlg(root,0), alg(leaf,1),
     * postAlg(root,0).
     */
    static void apply(Task task, ITreeAlgorithm algorithm, int level)
    {
        algorithm.alg(task, level);
        if (task.getChildren().size() == 0)
        {
            return;
        }

        algorithm.preAlg(task, level);
        for (int i = 0; i < task.getChildren().size(); i++)
        {
            apply(task.getChildren().getTaskAt(i), algorithm, level + 1);
        }
        algorithm.postAlg(task, level);
    }

    static void updateDurations(Task task, Project project)
    {

        // A project without a calendar falls back to a new standard calendar, so the work
        // computation below always has a calendar to call.
        Calendar projectCalendar = project.get(Prj.CALENDAR.Clone());

        Calendar projCalendar = projectCalendar;
        if (projectCalendar == null)
        {
            projCalendar = Calendar.createStandardCalendar();
        }

        ItemList<Task> tasks = Task.collectSubtree(task);
        // task is put at the front so that it is recomputed along with the collected subtree.
        tasks.insertItem(0, task);

        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task t = (Task) iterator.next();

                // Zero durations are left as they are, which includes tasks made by createTask
                // until their duration is set.
                if (ValueAccumulator.areEqual(t.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                    continue;
                }

                DateTimeValue taskStart = t.getDateValue(Tsk.START).copy();
                DateTimeValue taskFinish = t.getDateValue(Tsk.FINISH).copy();
                Calendar taskCalendar = t.get(Tsk.CALENDAR.Clone());
                // The new duration is the working time between the task's start and finish,
                // computed by the project calendar with the task's own calendar passed in.
                ValueAccumulator workTimeSpan = projCalendar.getWorkBetween(taskStart, taskFinish, taskCalendar).copy();

                t.set(Tsk.DURATION.Clone(), new Duration(project, workTimeSpan.copy(), (byte) 2));
            }
        }
        finally
        {
            // Disposal sits in finally, so a ClosableIterator is released whether the loop
            // finishes, returns early or throws; other iterators need nothing. Each
            // explicit-iterator scan in this class repeats this guard.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }

    }

    private static void updateFinishFromChildren(Task parent)
    {
        ItemList<Task> children = Task.collectSubtree(parent);
        // The finish becomes the latest set finish among the collected tasks. If none of them has
        // one, MIN_VALUE is written back.
        parent.setDateAttribute(Tsk.FINISH.Clone(), latestFinish(children).copy());
    }

    static void syncStartAndFinish(Task root)
    {
        ItemList<Task> tasks = Task.collectSubtree(root);
        // The root goes first, so it is filled from descendant dates as they stand before any
        // descendant is filled. A descendant filled later does not feed back into the root.
        tasks.insertItem(0, root);

        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task t = (Task) iterator.next();

                // MIN_VALUE marks an unset date. Only unset starts and finishes are replaced; set
                // ones are kept.
                if (DateTimeValue.areEqual(t.getDateValue(Tsk.START), DateTimeValue.MIN_VALUE))
                {
                    updateStartFromChildren(t);
                }

                if (DateTimeValue.areEqual(t.getDateValue(Tsk.FINISH), DateTimeValue.MIN_VALUE))
                {
                    updateFinishFromChildren(t);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private static void updateStartFromChildren(Task parent)
    {
        ItemList<Task> children = Task.collectSubtree(parent);
        parent.setDateAttribute(Tsk.START.Clone(), earliestStart(children).copy());
    }

    // Returns the first value later than the minimum date, or the minimum date when there is none.
    private static DateTimeValue findFirstSetValue(
            AssignmentList<Task> tasks,
            ValueKeyMapping<DateTimeValue, Byte, ?> field)
    {
        // Which value comes back depends on list order. earliestStart and latestFinish only use it
        // to seed a min or max scan, so their results do not depend on that order.
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task t = (Task) iterator.next();
                if (DateTimeValue.greaterThan(t.getValueInternal(field), DateTimeValue.MIN_VALUE))
                {
                    // Returning inside the try still runs finally, so the iterator is disposed on
                    // an early match too.
                    return t.getValueInternal(field);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return DateTimeValue.MIN_VALUE.copy();
    }

    static DateTimeValue earliestStart(ItemList<Task> tasks)
    {
        // Seeding with a set value keeps the unset MIN_VALUE from winning the comparison. An empty
        // list, or one with no set start, returns MIN_VALUE.
        DateTimeValue earliest = findFirstSetValue(tasks, Tsk.START.getMapping()).copy();

        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task t = (Task) iterator.next();
                DateTimeValue start = t.getDateValue(Tsk.START);

                // Only strictly earlier starts that are set are taken. For starts unset, 5 and 2,
                // the seed is 5 and the scan lowers it to 2.
                if (DateTimeValue.lessThan(start, earliest) && DateTimeValue.notEqual(start, DateTimeValue.MIN_VALUE))
                {
                    t.getDateValue(Tsk.START).copyTo(earliest);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return earliest;
    }

    static DateTimeValue latestFinish(ItemList<Task> tasks)
    {
        DateTimeValue latest = findFirstSetValue(tasks, Tsk.FINISH.getMapping()).copy();
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task t = (Task) iterator.next();
                // No unset check is needed here, because MIN_VALUE is never greater than the seed.
                if (DateTimeValue.greaterThan(t.getDateValue(Tsk.FINISH), latest))
                {
                    t.getDateValue(Tsk.FINISH).copyTo(latest);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return latest;
    }

    static Task createTask(Project project)
    {
        Task task = new Task(project);
        // The task takes the project calendar, which may be null, and a zero duration with the
        // same format code that updateDurations writes.
        task.set(Tsk.CALENDAR.Clone(), project.get(Prj.CALENDAR.Clone()));
        task.set(Tsk.DURATION.Clone(),
                new Duration(project, ValueAccumulator.ZERO.copy(), (byte) 2));

        return task;
    }

    static Task findTaskByName(
            AssignmentList<Task> tasks,
            String name)
    {
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task t = (Task) iterator.next();
                // The first task whose name equals the text wins. Later tasks with the same name
                // are never reached, and null comes back when none matches.
                if (StringUtil.areEqual(t.getStringValue(Tsk.NAME.Clone()), name))
                {
                    return t;
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return null;
    }

    static Calendar findCalendarByUid(
            AssignmentList<Calendar> calendars,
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
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return null;
    }

    static String trimLeadingWord(String value)
    {
        // Null or empty input returns the empty string rather than null.
        if (!StringUtil.isNullOrEmpty(value))
        {
            int spaceIndex = StringUtil.indexOf(value, ' ');
            if (spaceIndex != -1)
            {
                // Only the word right after the first space comes back, not the rest: a b c gives
                // b.
                String[] parts = StringUtil.split(value, ' ');
                return parts[1];
            }
            return value;
        }
        else
        {
            return StringUtil.EMPTY;
        }
    }

    static int parseConstraintType(String value)
    {
        // Positions in nameIndex 16 to 19 give 0, 2, 3 and 1. Unknown text gives 2, the same as
        // position 17.
        switch (nameIndex.indexOf(value))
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
        // Positions 0 to 4 give 0 to 800 in steps of 200, so position 3 gives 600. Unknown text
        // gives 0, the same as position 0.
        switch (nameIndex.indexOf(value))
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
            AssignmentList<Task> tasks,
            int targetUid)
    {
        Iterator iterator = tasks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task t = (Task) iterator.next();
                // Matches on the integer value of the UID field. findResourceByUid below does the
                // same with the resource UID.
                if (t.get(Tsk.UID.Clone()).intValue() == targetUid)
                {
                    return t;
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return null;
    }

    static XmlElement findByIndex(
            XmlNodeList entries, int indexValue)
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
                // Each entry is cast straight to XmlElement, unlike attachChildTasks and
                // toElementList, which skip other node kinds. So the list must hold only elements.
                XmlElement dm = (XmlElement) iterator.next();

                if (matchesUid(dm, indexValue))
                {
                    return dm;
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return null;
    }

    private static boolean matchesUid(XmlElement dm, int indexValue)
    {
        // Reads the text of one fixed child element and compares its integer parse with
        // indexValue.
        String uidStr = ProjectAttributeHelper.getChildText(dm, StringDecoder.decode(new byte[]{}));

        return ProjectAttributeHelper.parseInt(uidStr) == indexValue;
    }

    static int parseTypeCode(String value)
    {
        // Positions 20, 21 and 22 give 1, 2 and 0. Unknown text gives 1, the same as position 20.
        switch (nameIndex.indexOf(value))
        {
            case 20: return 1;
            case 21: return 2;
            case 22: return 0;
            default: return 1;
        }
    }

    static Resource findResourceByUid(
            AssignmentList<Resource> resources,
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
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return null;
    }

    static void applyDefaultTaskType(String value, Project prj)
    {
        // Positions 5 and 6 both give type 1 and differ only in the effort-driven flag. Positions
        // 7 and 8 set the type alone and leave the flag unchanged. Unknown text stores -1.
        switch (nameIndex.indexOf(value))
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
        // This is the same mapping written to the task, except that unknown text falls back to 0,
        // like position 8.
        switch (nameIndex.indexOf(value))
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
        // Stores 1 only when value equals one fixed text, and 0 otherwise, null included.
        prj.set(Prj.DEFAULT_TASK_EV_METHOD.Clone(),
                Integer.valueOf(StringDecoder.decode(new byte[]{}).equals(value) ? 1 : 0));
    }

    static void applyEffortDriven(String value, Project prj)
    {
        NullableBool bool1 = new NullableBool(ProjectAttributeHelper.parseBoolean(value));
        prj.set(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone(), bool1.Clone());
    }

    // Moves each listed task under the task named by its parent attribute, or under the root.
    static void attachChildTasks(ItemList<Task> tasks, Task root, XmlNodeList nodes)
    {
        Iterator iterator = nodes.iterator();
        try
        {
            while (iterator.hasNext())
            {
                // Nodes that are not elements are skipped rather than failing a cast.
                XmlElement node = TypeUtil.as((XmlNode) iterator.next(), XmlElement.class);
                if (node == null)
                {
                    continue;
                }

                Task parent = null;
                Task child = null;
                String childUid = ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{}));
                // Missing or empty child uid text is skipped before parsing. A uid that names no
                // task also skips the node.
                if (!StringUtil.isNullOrEmpty(childUid))
                {
                    child = findTaskByUid(tasks, ProjectAttributeHelper.parseInt(childUid));
                }

                if (child == null)
                {
                    continue;
                }

                String parentUid = ProjectAttributeHelper.getChildText(node,
                        StringDecoder.decode(new byte[]{}));
                if (!StringUtil.isNullOrEmpty(parentUid))
                {
                    parent = findTaskByUid(tasks, ProjectAttributeHelper.parseInt(parentUid));
                }

                // A parent uid that is missing, empty or names no task sends the child to root
                // instead.
                if (parent == null)
                {
                    parent = root;
                }

                // A null root leaves the child unattached. A node naming a task as its own parent
                // is ignored.
                if (parent != null && !child.equals(parent))
                {
                    parent.getChildren().attachTask(child);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    // The elements of a node list, for the readers that take a list of records.
    static ItemList<XmlElement> toElementList(XmlNodeList nodes)
    {
        ItemList<XmlElement> elements = new ItemList<XmlElement>();
        // Order is kept and non-element nodes are dropped; an empty list gives an empty result.
        for (XmlNode node : nodes)
        {
            XmlElement element = TypeUtil.as(node, XmlElement.class);
            if (element != null)
            {
                elements.addItem(element);
            }
        }
        return elements;
    }

    static int parseOutlineCode(String text)
    {
        // Positions 9 to 15 give 1, 6, 7, 2, 3, 4 and 5. Unknown text gives -1, a value that no
        // known position produces.
        switch (nameIndex.indexOf(text))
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
            // The uid is read before the reference is replaced, because after the lookup the base
            // calendar may be null.
            int baseUid = baseCal.getBaseCalendar().getUid();
            // The referenced object is swapped for the calendar the project holds under the same
            // uid, or for null if there is none.
            baseCal.setBaseCalendar(prj.getCalendars().getByUid(baseUid));

            // A standard calendar with that uid is built only when the lookup failed and the
            // project has no calendar. It then becomes both the project calendar and the base. If
            // the project already has a calendar, the base stays null.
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
            ItemList<Task> tasks)
    {
        // Returns null for an empty list instead of raising an index error.
        return (tasks.size() > 0) ? tasks.get(0) : null;
    }

    static CalendarHours findEntryById(int id,
            AssignmentList<CalendarHours> timeRange)
    {
        Iterator iterator = timeRange.iterator();
        try
        {
            while (iterator.hasNext())
            {
                CalendarHours entry = (CalendarHours) iterator.next();
                if (entry.getUid() == id)
                {
                    return entry;
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return null;
    }

    static boolean isNamedValue(String sqf)
    {
        if (StringUtil.isNullOrEmpty(sqf))
        {
            return false;
        }

        return StringUtil.areEqual(sqf, StringDecoder.decode(new byte[]{}));
    }

    static boolean isBooleanFlagValue(String stt)
    {
        // True when stt equals either of two fixed texts; null gives false.
        return (StringDecoder.decode(new byte[]{}).equals(stt)
                || StringDecoder.decode(new byte[]{}).equals(stt));
    }

    /**
     * The parse and apply methods switch on positions in this table: 0 to 4 level indent, 5 to 8
     * task types, 9 to 15 outline codes, 16 to 19 constraints, 20 to 22 type codes. Inserting or
     * reordering entries shifts every later position and breaks those mappings.
     */
    private static final NameTable nameIndex = new NameTable(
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
