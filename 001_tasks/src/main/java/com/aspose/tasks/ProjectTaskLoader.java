/*
 * Loads a project's tasks from database rows and wires them into the project model. openConnection
 * runs one query through this reader, whose readRow turns each result-set row into a Task, and
 * keys the tasks by normalized GUID. It then runs the same query through a ResourceRowReader to
 * get link rows, which supply parent and calendar references. Those rows are resolved against the
 * GUID map to build the task tree and set task calendars. Project-level post-load steps and
 * per-task extended attributes come last. The GUID map and the link list are instance state shared
 * by the private steps, so openConnection must run first.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Row reader for task records; the base class supplies the settings, the data source used for
 * column conversion, and selectWhere, whose result items are cast to Task here.
 */
class ProjectTaskLoader extends MspDbReaderBase {

    /**
     * Used only as the first format argument when getTableName builds the table reference,
     * alongside the schema name.
     */
    private static final String queryTemplate = StringUtil.concat(new String[]{});

    /**
     * Calendars supplied by the caller; assignCalendars looks up task calendars by GUID only in
     * this collection, not in the database.
     */
    private final Collection2<Calendar> calendars;
    /**
     * Link rows from the second query, holding a task GUID, a parent GUID and a calendar GUID per
     * row; set in openConnection and read by linkTaskHierarchy and assignCalendars.
     */
    private ItemList<IntegerAttributeType> taskLinks;
    private final Project project;
    /**
     * Normalized task GUID to Task; null until openConnection fills it, and every private step
     * after that depends on it.
     */
    private Dictionary<String, Task> tasksByGuid;

    /**
     * Stores references only; no database access happens until openConnection is called.
     */
    ProjectTaskLoader(Project project, MspDbSettings settings, Collection2<Calendar> calendars) {
        super(settings);
        this.project = project;
        this.calendars = calendars;
    }

    @Override
    protected String getTableName() {
        // Combines the table template with the schema name from the base class, so the same loader
        // can target different schemas.
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{queryTemplate, getSchemaName()});
    }

    /**
     * Despite its name, this runs the whole task load and returns the GUID map. The order matters:
     * tasks must be in the map before links are resolved, the tree and calendars must be set
     * before project post-load updates, and extended attributes are attached last.
     */
    final Dictionary<String, Task> openConnection() throws SQLException {
        // Each item comes from readRow, so each is a Task built by readAll.
        ItemList taskRows = selectWhere(buildQuery());
        // Sized to the row count so the map does not grow while it is filled.
        tasksByGuid = new Dictionary<>(taskRows.size());
        Iterator iterator = taskRows.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                // The key is the GUID that readAll normalized, which matches the normalized GUID
                // strings the link rows are later looked up with.
                tasksByGuid.addItem(task.get(Tsk.GUID.Clone()), task);
            }
        } finally {
            // Iterators that hold resources are released even if adding an item throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Reuses the same query text with a different row reader, so link rows cover the same
        // selection of tasks as the task rows.
        taskLinks = new ResourceRowReader((MspDbSettings) settings).selectWhere(buildQuery());
        linkTaskHierarchy();
        assignCalendars();
        // Must follow linkTaskHierarchy and assignCalendars so the project updates see the
        // finished tree and calendars.
        clearTaskState();
        // Runs after the project updates, so extended attributes are added to tasks that are
        // already formatted.
        saveTasks();
        return tasksByGuid;
    }

    /**
     * Fills the query template with a value read from the settings properties, normalized first;
     * both readers in openConnection use the result.
     */
    private String buildQuery() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{StringUtil.normalize(((MspDbSettings) settings).getProperties().get(StringDecoder.decode(new byte[]{})))});
    }

    /**
     * Maps one result-set row to a new Task field by field. Each column is read by name, converted
     * with convertTo, whose second argument picks the conversion, and stored with set or with
     * putValue plus copy. Columns with the same Java type can use different codes, for example
     * Integer columns use 17, 10, 12, 13, 9 and 8. Values are cloned or copied so the task does
     * not share converted objects.
     */
    protected Task readAll(ResultSet set) throws SQLException {
        ValueConverterBase services = getDataSource();
        Task task = new Task(project);
        // The GUID is converted to a UID type, formatted as a string and normalized, so it has the
        // same form as the keys the link rows are looked up with.
        task.set(Tsk.GUID.Clone(), StringUtil.normalize(services.convertTo(CalendarUid.class, 25, set.getObject(StringDecoder.decode(new byte[]{}))).toString(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.ACWP.Clone(), services.convertTo(Double.class, 5, set.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.BCWP.Clone(), services.convertTo(Double.class, 5, set.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.BCWS.Clone(), services.convertTo(Double.class, 5, set.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.IS_OVERALLOCATED.Clone(), services.convertTo(NullableBool.class, 38, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.OVERTIME_WORK.Clone(), services.convertTo(Duration.class, 44, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.REGULAR_WORK.Clone(), services.convertTo(Duration.class, 44, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        // The raw slack integer goes through tenthsToDuration, for example 4800 becomes 480.0
        // minutes.
        task.putValue(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), tenthsToDuration(services.convertTo(Integer.class, 17, set.getObject(StringDecoder.decode(new byte[]{}))).intValue()).copy());
        task.set(Tsk.UID.Clone(), services.convertTo(Integer.class, 17, set.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.ID.Clone(), services.convertTo(Integer.class, 17, set.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.IS_MILESTONE.Clone(),
                 services.convertTo(NullableBool.class, 38, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.IS_CRITICAL.Clone(), services.convertTo(NullableBool.class, 38, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.IS_SUMMARY.Clone(), services.convertTo(Boolean.class, 4, set.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.IS_ROLLUP.Clone(), services.convertTo(NullableBool.class, 38, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.IS_MARKED.Clone(),
                 services.convertTo(Boolean.class, 4, set.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.IS_SUBPROJECT.Clone(),
                 services.convertTo(Boolean.class, 4, set.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.IS_RECURRING.Clone(), services.convertTo(NullableBool.class, 38, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.IS_EXTERNAL_TASK.Clone(),
                 services.convertTo(Boolean.class, 4, set.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.IS_EFFORT_DRIVEN.Clone(), services.convertTo(NullableBool.class, 38, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.LEVELING_CAN_SPLIT.Clone(), services.convertTo(NullableBool.class, 38, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.IS_ESTIMATED.Clone(), services.convertTo(NullableBool.class, 38, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.putValue(Tsk.EARLY_FINISH.Clone(),
                      services.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.putValue(Tsk.LATE_START.Clone(),
                      services.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.putValue(Tsk.STOP.Clone(), services.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.putValue(Tsk.RESUME.Clone(), services.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.putValue(Tsk.FREE_SLACK_TIME_SPAN.Clone(), tenthsToDuration(services.convertTo(Integer.class, 17, set.getObject(StringDecoder.decode(new byte[]{}))).intValue()).copy());
        task.set(Tsk.OUTLINE_LEVEL.Clone(), services.convertTo(Integer.class, 17, set.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.DURATION.Clone(), services.convertTo(Duration.class, 6, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.ACTUAL_DURATION.Clone(), services.convertTo(Duration.class, 6, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.REMAINING_DURATION.Clone(), services.convertTo(Duration.class, 6, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        // The constraint type is stored as a plain Integer code with no mapping to another type.
        task.set(Tsk.CONSTRAINT_TYPE.Clone(), services.convertTo(Integer.class, 10, set.getObject(StringDecoder.decode(new byte[]{}))));
        task.putValue(Tsk.START.Clone(),
                      services.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.putValue(Tsk.FINISH.Clone(),
                      services.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.putValue(Tsk.ACTUAL_START.Clone(), services.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.putValue(Tsk.ACTUAL_FINISH.Clone(), services.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.putValue(Tsk.CONSTRAINT_DATE.Clone(), services.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.set(Tsk.PRIORITY.Clone(), services.convertTo(Integer.class, 12, set.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.PERCENT_COMPLETE.Clone(), services.convertTo(Integer.class, 8, set.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), services.convertTo(Integer.class, 8, set.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.TYPE.Clone(), services.convertTo(Integer.class, 13, set.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.FIXED_COST_ACCRUAL.Clone(), services.convertTo(Integer.class, 9, set.getObject(StringDecoder.decode(new byte[]{}))));
        task.putValue(Tsk.PRELEVELED_START.Clone(), services.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.putValue(Tsk.PRELEVELED_FINISH.Clone(), services.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.putValue(Tsk.EARLY_START.Clone(), services.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.putValue(Tsk.LATE_FINISH.Clone(), services.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.putValue(Tsk.DEADLINE.Clone(), services.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.set(Tsk.WORK.Clone(), services.convertTo(Duration.class, 44, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.ACTUAL_WORK.Clone(), services.convertTo(Duration.class, 44, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.REMAINING_WORK.Clone(), services.convertTo(Duration.class, 44, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.ACTUAL_OVERTIME_WORK.Clone(), services.convertTo(Duration.class, 44, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.REMAINING_OVERTIME_WORK.Clone(), services.convertTo(Duration.class, 44, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.FIXED_COST.Clone(), services.convertTo(Double.class, 5, set.getObject(StringDecoder.decode(new byte[]{}))));
        task.putValue(Tsk.COST.Clone(), services.convertTo(CostValue.class, 39, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.putValue(Tsk.ACTUAL_COST.Clone(), services.convertTo(CostValue.class, 39, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.putValue(Tsk.REMAINING_COST.Clone(), services.convertTo(CostValue.class, 39, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.putValue(Tsk.OVERTIME_COST.Clone(), services.convertTo(CostValue.class, 39, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.putValue(Tsk.ACTUAL_OVERTIME_COST.Clone(), services.convertTo(CostValue.class, 39, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.putValue(Tsk.REMAINING_OVERTIME_COST.Clone(), services.convertTo(CostValue.class, 39, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.set(Tsk.NAME.Clone(), services.convertTo(String.class, 1, set.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.NOTES_RTF.Clone(), services.convertTo(String.class, 18, set.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(), services.convertTo(Integer.class, 8, set.getObject(StringDecoder.decode(new byte[]{}))));
        task.set(Tsk.CV.Clone(), services.convertTo(Double.class, 40, set.getObject(StringDecoder.decode(new byte[]{}))));
        task.putValue(Tsk.CREATED.Clone(), services.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.set(Tsk.BUDGET_WORK.Clone(), services.convertTo(Duration.class, 44, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.putValue(Tsk.BUDGET_COST.Clone(), services.convertTo(CostValue.class, 39, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.putValue(Tsk.START_SLACK_TIME_SPAN.Clone(), tenthsToDuration(services.convertTo(Integer.class, 17, set.getObject(StringDecoder.decode(new byte[]{}))).intValue()).copy());
        task.putValue(Tsk.FINISH_SLACK_TIME_SPAN.Clone(), tenthsToDuration(services.convertTo(Integer.class, 17, set.getObject(StringDecoder.decode(new byte[]{}))).intValue()).copy());
        task.putValue(Tsk.COMMITMENT_START.Clone(), services.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.putValue(Tsk.COMMITMENT_FINISH.Clone(), services.convertTo(DateTimeValue.class, 2, set.getObject(StringDecoder.decode(new byte[]{}))).copy());
        task.set(Tsk.IS_ACTIVE.Clone(), services.convertTo(NullableBool.class, 38, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.DISPLAY_AS_SUMMARY.Clone(), services.convertTo(NullableBool.class, 38, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.IS_MANUAL.Clone(), services.convertTo(NullableBool.class, 38, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.IS_NULL.Clone(), services.convertTo(NullableBool.class, 38, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        // The duration format byte is set on the task through its own setter rather than stored as
        // a Tsk field.
        task.setDurationFormat(services.convertTo(Byte.class, 43, set.getObject(StringDecoder.decode(new byte[]{}))).byteValue());
        // Leveling delay comes from two columns, an amount and a unit byte, which
        // Duration.withTimeUnit combines before the value is stored.
        Duration duration = services.convertTo(Duration.class, 6, set.getObject(StringDecoder.decode(new byte[]{}))).Clone();
        byte byteValue = services.convertTo(Byte.class, 43, set.getObject(StringDecoder.decode(new byte[]{}))).byteValue();
        task.set(Tsk.LEVELING_DELAY.Clone(), Duration.withTimeUnit(duration.Clone(), byteValue).Clone());
        task.set(Tsk.DURATION_VARIANCE.Clone(), services.convertTo(Duration.class, 6, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.FINISH_VARIANCE.Clone(), services.convertTo(Duration.class, 6, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.START_VARIANCE.Clone(), services.convertTo(Duration.class, 6, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.WORK_VARIANCE.Clone(), services.convertTo(Duration.class, 44, set.getObject(StringDecoder.decode(new byte[]{}))).Clone());
        task.set(Tsk.COST_VARIANCE.Clone(), services.convertTo(Double.class, 40, set.getObject(StringDecoder.decode(new byte[]{}))));
        // The task gets the project from the settings as its parent project, not the project
        // passed to the constructor.
        task.setParentProject(((MspDbSettings) settings).getProject());
        return task;
    }

    /**
     * Adds extended attributes to every loaded task with one loader shared across the whole loop;
     * the iteration order is that of the map's values.
     */
    private void saveTasks() throws SQLException {
        ExtendedAttributeLoader2 extendedAttributeLoader2 = new ExtendedAttributeLoader2((MspDbSettings) settings);
        Iterator iterator = tasksByGuid.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                extendedAttributeLoader2.addExtendedAttributes((Task) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Despite its name, this applies task formatting and then runs the project's post-load
     * updates, in that order, on the project held by the settings.
     */
    private void clearTaskState() {
        ((MspDbSettings) settings).getProject().applyTaskFormatting();
        ((MspDbSettings) settings).getProject().runPostLoadUpdates();
    }

    /**
     * Builds the task tree from the link rows, appending each child to its parent in link-row
     * order.
     */
    private void linkTaskHierarchy() {
        Iterator iterator = taskLinks.iterator();
        try {
            while (iterator.hasNext()) {
                IntegerAttributeType taskLink = (IntegerAttributeType) iterator.next();
                String taskUid = taskLink.getValue(TextKeys.keyTypeZero);
                String sourceTaskUid = taskLink.getValue(TextKeys.keyTypeOne);
                // Rows with a blank parent GUID get no parent and are not made the root task.
                if (!StringUtil.isNullOrWhiteSpace(sourceTaskUid)) {
                    // a task that is its own parent is a top-level task
                    if (StringUtil.equalsIgnoreCase(sourceTaskUid, taskUid)) {
                        ((MspDbSettings) settings).getProject().setRootTask(DictionaryHelper.get(tasksByGuid, taskUid));
                    } else {
                        Task task = DictionaryHelper.get(tasksByGuid, taskUid);
                        Task sourceTask = DictionaryHelper.get(tasksByGuid, sourceTaskUid);
                        // If either GUID is missing from the map, the row is skipped without
                        // error.
                        if (sourceTask != null && task != null) {
                            sourceTask.getChildren().add(task);
                        }
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Sets each task's calendar from the calendar GUID in its link row.
     */
    private void assignCalendars() {
        Iterator iterator = taskLinks.iterator();
        try {
            while (iterator.hasNext()) {
                IntegerAttributeType taskLink = (IntegerAttributeType) iterator.next();
                String calendarGuid = taskLink.getValue(TextKeys.keyTypeTwo);
                // A blank calendar GUID leaves the task's calendar unchanged.
                if (StringUtil.isNullOrWhiteSpace(calendarGuid)) {
                    continue;
                }

                // The calendar is looked up by GUID in the caller's collection only.
                Calendar calendar = ItemFinders.findCalendarByGuid(calendarGuid, calendars);
                Task task = DictionaryHelper.get(tasksByGuid, taskLink.getValue(TextKeys.keyTypeZero));
                if (task != null) {
                    // Whatever the lookup returned is stored; the calendar value itself is not
                    // checked.
                    task.set(Tsk.CALENDAR.Clone(), calendar);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Per-row hook; openConnection casts every result item to Task, so this must keep returning a
     * Task.
     */
    @Override
    protected Object readRow(ResultSet set) throws SQLException {
        return readAll(set);
    }

    // slack values are stored in tenths
    private static ValueAccumulator tenthsToDuration(int tenths) {
        // Divides by 10.0 to keep fractions; 25 tenths gives 2.5 minutes, not 2.
        return ValueAccumulator.fromMinutes(tenths / 10.0);
    }
}
