/*
 * Builds one Task from each table row passed to readTask, matching each column name against a
 * fixed name table whose position selects the case that reads it. Most columns set task fields or
 * Primavera-specific properties; the parent column records the task under its parent in
 * childTasksByParent, and the calendar column resolves a calendar from the supplied list. A parent
 * must already be in tasksByUid when a child row naming it is read, or a TasksReadingException is
 * thrown. The child map is filled as rows are read, so callers read it after the last row.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class PrimaveraTaskReader3
{

    /**
     * Returns the live map, not a copy, so it reflects every row read so far.
     */
    public final Dictionary<Task, ItemList<Task>> getChildTasksByParent()
    {
        return childTasksByParent;
    }

    private void setChildTasksByParent(Dictionary<Task, ItemList<Task>> childTasksByParent)
    {
        this.childTasksByParent = childTasksByParent;
    }

    PrimaveraTaskReader3(Project project, GenericDictionary<Integer, Task> tasksByUid, ItemList<Calendar> calendars, String columnNames[], int uidFilter)
    {
        this.project = project;
        this.tasksByUid = tasksByUid;
        this.calendars = calendars;
        this.columnNames = columnNames;
        setChildTasksByParent(new Dictionary<Task, ItemList<Task>>());
        this.uidFilter = uidFilter;
        // The column used by the row filter is found once by name here, not for each row.
        uidColumnIndex = ArrayHelper.indexOf(this.columnNames, StringDecoder.decode(new byte[]{}));
    }

    final Task readTask(FieldValueReader rowReader)
    {
        // Rows whose filter column does not match the requested value are skipped
        int uid = rowReader.getInteger(uidColumnIndex);
        // A uidFilter of 0 or less disables filtering; with uidFilter 12 and a row value of 7, the
        // row yields null and records no parent link.
        if (uidFilter > 0 && uid != uidFilter)
        {
            return null;
        }
        // Holds the calendar resolved from the calendar column so it can be attached after the
        // loop.
        Calendar calendar = null;
        Task task;
        task = new Task(project);
        task.setPrimaveraProperties(new PrimaveraTaskProperties());
        // These defaults are set before the columns are read, so a matching column can overwrite
        // them.
        task.set(Tsk.IS_SUMMARY.Clone(), Boolean.valueOf(false));
        task.set(Tsk.IS_ACTIVE.Clone(), new NullableBool(true));
        task.set(Tsk.IS_NULL.Clone(), new NullableBool(false));
        // Reading starts at column 1, so the name in column 0 is never matched to a case.
        int i = 1;
        do
        {
            if (i >= columnNames.length)
            {
                break;
            }
            // A column's case number is its name's position in columnIndex; names matching no case
            // fall to default and are ignored.
            switch (columnIndex.indexOf(columnNames[i]))
            {
            default:
                break;

            case 0:
                task.set(Tsk.UID.Clone(), Integer.valueOf(rowReader.getInteger(i)));
                break;

            case 1:
                addChildTask(rowReader, i, task);
                break;

            case 2:
                // The one-element array lets readCalendar hand the resolved calendar back to this
                // method.
                Calendar[] calendarHolder = {calendar};
                readCalendar(rowReader, i, task, calendarHolder);
                calendar = calendarHolder[0];
                break;

            case 3:
                task.getPrimaveraProperties().setPhysicalPercentComplete(rowReader.getNumber(i));
                // The stored percentage is also written to the task as an integer field.
                task.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(), Integer.valueOf(TypeUtil.toInt(Double.valueOf(task.getPrimaveraProperties().getPhysicalPercentComplete()), 0xe)));
                break;

            case 4:
                task.getPrimaveraProperties().setRawCompletePercentType(rowReader.getString(i));
                task.getPrimaveraProperties().setPercentCompleteType(rowReader.getKind(i));
                break;

            case 5:
                // One activity-type column fills the milestone flag, the ignore-resource-calendar
                // flag, and both the raw and parsed activity type.
                task.set(Tsk.IS_MILESTONE.Clone(), rowReader.getNullableFlag(i).Clone());
                task.set(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(), rowReader.getNullableBool(i).Clone());
                task.getPrimaveraProperties().setRawActivityType(rowReader.getString(i));
                task.getPrimaveraProperties().setActivityType(rowReader.getLevel(i));
                break;

            case 6:
                task.getPrimaveraProperties().setRawDurationType(rowReader.getString(i));
                task.getPrimaveraProperties().setDurationType(rowReader.getCountCode(i));
                // A result of -1 means no task type matches, and the TYPE field is left as it is.
                int j = rowReader.getOrdinal(i);
                if (j != -1)
                {
                    task.set(Tsk.TYPE.Clone(), Integer.valueOf(j));
                }
                break;

            case 7:
                task.getPrimaveraProperties().setRawStatus(rowReader.getString(i));
                break;

            case 8:
                task.getPrimaveraProperties().setActivityId(rowReader.getString(i));
                task.set(Tsk.ACTIVITY_ID.Clone(), task.getPrimaveraProperties().getActivityId());
                break;

            case 9:
                task.set(Tsk.NAME.Clone(), rowReader.getString(i));
                break;

            case 10:
                // The cell is a count of minutes, so 480 becomes a span of 480 minutes.
                task.set(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), ValueAccumulator.fromMinutes(rowReader.getNumber(i)));
                break;

            case 11:
                task.set(Tsk.FREE_SLACK_TIME_SPAN.Clone(), ValueAccumulator.fromMinutes(rowReader.getNumber(i)));
                break;

            case 12:
                task.set(Tsk.REMAINING_DURATION.Clone(), rowReader.getTimeSpan(i, project).Clone());
                break;

            case 13:
                task.set(Tsk.ACTUAL_WORK.Clone(), rowReader.getTimeSpan(i, project).Clone());
                // The same cell supplies both a time span and the raw number of labor units.
                task.getPrimaveraProperties().setActualLaborUnits(rowReader.getNumber(i));
                break;

            case 14:
                task.set(Tsk.REMAINING_WORK.Clone(), rowReader.getTimeSpan(i, project).Clone());
                task.getPrimaveraProperties().setRemainingLaborUnits(rowReader.getNumber(i));
                break;

            case 15:
                task.set(Tsk.WORK.Clone(), rowReader.getTimeSpan(i, project).Clone());
                break;

            case 16:
                task.getPrimaveraProperties().setActualNonLaborUnits(rowReader.getNumber(i));
                break;

            case 17:
                task.getPrimaveraProperties().setRemainingNonLaborUnits(rowReader.getNumber(i));
                break;

            case 18:
                task.set(Tsk.DURATION.Clone(), rowReader.getTimeSpan(i, project).Clone());
                break;

            case 19:
                DateTimeValue datevalue = rowReader.getDate(i);
                // The task attribute and the primary constraint property each get their own copy()
                // of the date.
                task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), datevalue.copy());
                task.getPrimaveraProperties().setPrimaryConstraintDate(datevalue.copy());
                break;

            case 20:
                task.getPrimaveraProperties().setSecondaryConstraintDate(rowReader.getDate(i));
                break;

            case 21:
                task.setDateAttribute(Tsk.ACTUAL_START.Clone(), rowReader.getDate(i));
                break;

            case 22:
                task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), rowReader.getDate(i));
                break;

            case 23:
                task.setDateAttribute(Tsk.LATE_START.Clone(), rowReader.getDate(i));
                break;

            case 24:
                task.setDateAttribute(Tsk.LATE_FINISH.Clone(), rowReader.getDate(i));
                break;

            case 25:
                task.setDateAttribute(Tsk.EARLY_START.Clone(), rowReader.getDate(i));
                break;

            case 26:
                task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), rowReader.getDate(i));
                break;

            case 27:
                task.getPrimaveraProperties().setRemainingLateStart(rowReader.getDate(i));
                break;

            case 28:
                task.getPrimaveraProperties().setRemainingLateFinish(rowReader.getDate(i));
                break;

            case 29:
                task.setDateAttribute(Tsk.START.Clone(), rowReader.getDate(i));
                break;

            case 30:
                task.setDateAttribute(Tsk.FINISH.Clone(), rowReader.getDate(i));
                break;

            case 31:
                // The constraint name is turned into a code, kept raw on the properties, and
                // mapped to the task's constraint type.
                int k = CodeTables.codeFromName(rowReader.getString(i));
                task.getPrimaveraProperties().setPrimaryConstraintType(k);
                task.set(Tsk.CONSTRAINT_TYPE.Clone(), Integer.valueOf(ConstraintTypeMapper.mapConstraintCode(k)));
                break;

            case 32:
                int l = CodeTables.codeFromName(rowReader.getString(i));
                task.getPrimaveraProperties().setSecondaryConstraintType(l);
                break;

            case 33:
                task.set(Tsk.PRIORITY.Clone(), Integer.valueOf(rowReader.getByte(i)));
                break;

            case 34:
                task.setDateAttribute(Tsk.STOP.Clone(), rowReader.getDate(i));
                break;

            case 35:
                task.setDateAttribute(Tsk.RESUME.Clone(), rowReader.getDate(i));
                break;

            case 36:
                task.getPrimaveraProperties().setRemainingEarlyStart(rowReader.getDate(i));
                break;

            case 37:
                task.getPrimaveraProperties().setRemainingEarlyFinish(rowReader.getDate(i));
                break;

            case 38:
                task.set(Tsk.GUID.Clone(), StringUtil.normalize(rowReader.getUniqueId(i)));
                break;

            case 39:
                task.setDateAttribute(Tsk.CREATED.Clone(), rowReader.getDate(i));
                break;

            case 40:
                // These columns write project-level fields, so each row read overwrites them and
                // the last row wins.
                project.set(Prj.AUTHOR.Clone(), rowReader.getString(i));
                break;

            case 41:
                project.set(Prj.LAST_AUTHOR.Clone(), rowReader.getString(i));
                break;
            }
            i++;
        } while (true);
        // Attaches the resolved calendar only when the task ignores resource calendars and has
        // none yet; this also covers a calendar that readCalendar did not set because its uid
        // matched project.getUidCounter().
        if (task.getIgnoreResourceCalendar().getValue() && task.getCalendar() == null && calendar != null)
        {
            task.setCalendar(calendar);
        }
        return task;
    }

    /**
     * An empty cell clears the holder; otherwise the calendar is looked up by uid in the supplied
     * list and, when found, returned through calendars[0].
     */
    private void readCalendar(FieldValueReader reader, int columnIndex, Task task, Calendar calendars[])
    {
        if (StringUtil.isNullOrEmpty(reader.getString(columnIndex)))
        {
            calendars[0] = null;
            return;
        }
        calendars[0] = ConstantMapper.findCalendarByUid(reader.getInteger(columnIndex), this.calendars);
        // Only a calendar other than the project's one is set on the task
        if (calendars[0] != null && project.getUidCounter() != calendars[0].getUid())
        {
            task.set(Tsk.CALENDAR.Clone(), calendars[0]);
        }
    }

    /**
     * An empty cell means the row has no parent; an unknown parent uid throws
     * TasksReadingException, and children are added to their parent's list in row order.
     */
    private void addChildTask(FieldValueReader reader, int i, Task task)
    {
        if (StringUtil.isNullOrEmpty(reader.getString(i)))
        {
            return;
        }
        int uid = reader.getInteger(i);
        Task value = DictionaryHelper.get(tasksByUid, uid);
        if (value == null)
        {
            throw new TasksReadingException(StringUtil.concat(new Object[]{}));
        }
        ItemList[] aitemlist = new ItemList[1];
        // tryGetValue fills the array when a list exists; false means this is the parent's first
        // child, so a new list is created and registered.
        boolean flag = !getChildTasksByParent().tryGetValue(value, aitemlist);
        ItemList itemlist = aitemlist[0];
        if (flag)
        {
            itemlist = new ItemList();
            getChildTasksByParent().addItem(value, itemlist);
        }
        itemlist.addItem(task);
    }

    private final Project project;
    private final GenericDictionary<Integer, Task> tasksByUid;
    private final ItemList<Calendar> calendars;
    private final String columnNames[];
    private Dictionary<Task, ItemList<Task>> childTasksByParent;
    /**
     * Entry order fixes the case numbers in readTask: the 42 names map to cases 0 to 41, so
     * inserting or reordering names shifts every case that follows.
     */
    private static final NameTable columnIndex = new NameTable(new String[] {
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})
    });
    private final int uidColumnIndex;
    /**
     * Values of 0 or less turn off the row filter in readTask.
     */
    private final int uidFilter;
}
