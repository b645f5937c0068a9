/*
 * Builds a project's task list from a table of text rows, one Task per non-empty row, and then
 * adds the dependency links, the parent–child tree and the root task. initialize runs four steps
 * in a fixed order. readTasks parses every row and fills two side dictionaries. linkPredecessors
 * turns the stored predecessor text into task links, linkChildTasks attaches children to their
 * parents, and sortTasks orders the list and picks the root. The tasks list and both dictionaries
 * are filled by the first step and used by the later ones, so those steps only have something to
 * work on after readTasks has run.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 * Reads the project and table given to ProjectBinding; the row parsing relies on getTable() giving
 * column header names plus rows whose cell indexes line up with those columns. The two
 * dictionaries are created once in the constructor and never cleared here, so a second initialize
 * call would append to the child lists left by the first.
 */
class TaskTableReader extends ProjectBinding {
    /**
     * Lookup table of the column header names this reader understands. A header's position in this
     * table is the case label that readTasks' switch runs for that column. The order of the
     * entries must therefore stay in step with the case labels: inserting a name in the middle
     * shifts every later column onto the wrong task field.
     */
    private static final NameTable columnNames = new NameTable(StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }));
    /**
     * Maps the integer parsed from the outline-index column (case 8) to the IDs of every row that
     * carried that value, in row order; linkChildTasks treats the key as the ID of the parent
     * task. For example, rows with IDs 4 and 7 both holding "2" give {2: [4, 7]}.
     */
    private final Dictionary<Integer, ItemList<Integer>> childIndexesByKey;

    /**
     * Task being filled for the row now being parsed; readTasks replaces it with a fresh Task at
     * the start of each non-empty row. It is only meaningful during readTasks, and afterwards it
     * still points at the last row's task.
     */
    private Task currentTask;

    /**
     * Raw predecessor text keyed by the successor's UID. It stays unparsed until every row is
     * read, because a predecessor can sit in a later row than the task that names it.
     */
    private final Dictionary<Integer, String> predecessorsByUid;

    /**
     * All tasks read from the table, kept in row order until sortTasks reorders them. It is
     * created at the start of readTasks, so it is null until initialize runs.
     */
    private ItemList<Task> tasks;

    /**
     * Only creates the two empty dictionaries; no table data is read until initialize is called.
     */
    TaskTableReader(Project project, TableData context) {
        super(project, context);
        this.childIndexesByKey = new Dictionary<Integer, ItemList<Integer>>();
        this.predecessorsByUid = new Dictionary<Integer, String>();
    }

    @Override
    void initialize() {
        // Must come first: it creates the task list and fills both dictionaries that the next two
        // steps walk.
        readTasks();
        linkPredecessors();
        linkChildTasks();
        // Runs last, so the root is picked from the complete, sorted list.
        sortTasks();
    }

    /**
     * Parses the outline-index cell into an integer key and files the row's task ID under it. The
     * first row with a key creates a one-element list; later rows with the same key append, so
     * duplicates gather in row order. For example, IDs 4 then 7 with key 2 give [4] and then [4,
     * 7].
     */
    private void addOutlineIndex(String outlineIndex, int taskId) {
        int key = ValueParser.parseInt(outlineIndex);
        if (!childIndexesByKey.containsKey(key)) {
            ItemList<Integer> childTaskIndexes = new ItemList<>();
            childTaskIndexes.addItem(taskId);
            childIndexesByKey.addItem(key, childTaskIndexes);
        } else
            childIndexesByKey.get_Item(key).addItem(taskId);
    }

    private void readTasks() {
        tasks = new ItemList<Task>();
        // Positions of the ID and UID columns are looked up once per call, not once per row.
        int taskIdPosition = getTable().getColumnIndex(StringDecoder.decode(new byte[] { }));
        int taskUidPosition = getTable().getColumnIndex(StringDecoder.decode(new byte[] { }));
        // Without both columns no task can be keyed. The method then returns with an empty list
        // and registers nothing with taskStore; the later steps find empty dictionaries, and
        // sortTasks sets the root to null.
        if (taskIdPosition < 0 || taskUidPosition < 0)
            return;
        int maxTaskUid = 0;
        // Each row is an ItemList of string cells whose index i matches column i of
        // getTable().getColumns().
        Iterator rows = getTable().getRows().iterator();
        try {
            while (rows.hasNext()) {
                ItemList values = (ItemList) rows.next();
                // A row with no cells produces no task and adds no dictionary entries.
                if (values.size() <= 0)
                    continue;
                // A new Task bound to the project is made for every non-empty row, so no field
                // carries over from the previous row.
                currentTask = new Task(getProject());
                // ID and UID are read up front from their fixed positions rather than inside the
                // column loop. The predecessor case (5) and the outline-index case (8) key their
                // entries by these values, and their columns may come before the ID or UID
                // columns. Cases 0 and 13 still set ID and UID on the task itself.
                int taskId = ValueParser.parseInt((String) values.itemAt(taskIdPosition));
                int taskUid = ValueParser.parseInt((String) values.itemAt(taskUidPosition));
                maxTaskUid = MathHelper.max(maxTaskUid, taskUid);
                // each column is mapped by its name to the task field it fills
                for (int i = 0; i < getTable().getColumns().size(); i++) {
                    // The header's position in columnNames picks the case; any position with no
                    // case label skips the column and leaves the task unchanged for it.
                    switch (columnNames.indexOf((String) getTable().getColumns().itemAt(i))) {
                        case 0:
                            currentTask.set(Tsk.ID.Clone(), ValueParser.parseInt((String) values.itemAt(i)));
                            break;
                        case 1:
                            currentTask.set(Tsk.NAME.Clone(), values.itemAt(i));
                            break;
                        case 2:
                            // Duration cells are parsed together with the project rather than as
                            // plain text, and the parsed value is stored on the task.
                            currentTask.set(Tsk.DURATION.Clone(), ValueParser.parseDuration(getProject(), (String) values.itemAt(i)).Clone());
                            break;
                        case 3:
                            // Date cells go through parseDateTime and are then turned into a Date
                            // with toDate before being stored with setInternal.
                            currentTask.setInternal(Tsk.START.Clone(), ValueParser.parseDateTime((String) values.itemAt(i)).toDate());
                            break;
                        case 4:
                            currentTask.setInternal(Tsk.FINISH.Clone(), ValueParser.parseDateTime((String) values.itemAt(i)).toDate());
                            break;
                        case 5:
                            ((Dictionary) predecessorsByUid).addItem(taskUid, values.itemAt(i));
                            break;
                        case 6:
                            // Cost-like cells are parsed as decimals and stored as BigDecimal
                            // through setInternal.
                            currentTask.setInternal(Tsk.COST.Clone(), ValueParser.parseDecimal((String) values.itemAt(i)).toBigDecimal());
                            break;
                        case 7:
                            currentTask.set(Tsk.WORK.Clone(), ValueParser.parseDuration(getProject(), (String) values.itemAt(i)).Clone());
                            break;
                        case 8:
                            // This column sets no task field; it records the row's ID under the
                            // parsed value, and linkChildTasks later turns the entries into
                            // parent–child links.
                            addOutlineIndex((String) values.itemAt(i), taskId);
                            break;
                        case 9:
                            currentTask.setInternal(Tsk.LATE_START.Clone(), ValueParser.parseDateTime((String) values.itemAt(i)).toDate());
                            break;
                        case 10:
                            currentTask.setInternal(Tsk.LATE_FINISH.Clone(), ValueParser.parseDateTime((String) values.itemAt(i)).toDate());
                            break;
                        case 11:
                            currentTask.set(Tsk.TYPE.Clone(), ValueParser.parseTaskType((String) values.itemAt(i)));
                            break;
                        case 12:
                            // The duration format is parsed as a time unit and set through its own
                            // setter, not through set with a Tsk key.
                            currentTask.setDurationFormat(ValueParser.parseTimeUnit((String) values.itemAt(i)));
                            break;
                        case 13:
                            currentTask.set(Tsk.UID.Clone(), ValueParser.parseInt((String) values.itemAt(i)));
                            break;
                        case 14:
                            currentTask.set(Tsk.CALENDAR.Clone(),
                                    getProject().getCalendars().getByUid(ValueParser.parseInt((String) values.itemAt(i))));
                            break;
                        case 15:
                            currentTask.setInternal(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(),
                                    ValueParser.parseSpan((String) values.itemAt(i), getProject()).toTimeSpan());
                            break;
                        case 16:
                            currentTask.setInternal(Tsk.CREATED.Clone(), ValueParser.parseDateTime((String) values.itemAt(i)).toDate());
                            break;
                        case 17:
                            currentTask.set(Tsk.CONTACT.Clone(), values.itemAt(i));
                            break;
                        case 18:
                            currentTask.set(Tsk.WBS.Clone(), values.itemAt(i));
                            break;
                        case 19:
                            currentTask.set(Tsk.WBS_LEVEL.Clone(), values.itemAt(i));
                            break;
                        case 20:
                            currentTask.set(Tsk.OUTLINE_NUMBER.Clone(), values.itemAt(i));
                            break;
                        case 21:
                            currentTask.set(Tsk.OUTLINE_LEVEL.Clone(), ValueParser.parseInt((String) values.itemAt(i)));
                            break;
                        case 22:
                            currentTask.set(Tsk.PRIORITY.Clone(), ValueParser.parseInt((String) values.itemAt(i)));
                            break;
                        case 23:
                            currentTask.set(Tsk.DURATION_VARIANCE.Clone(),
                                    ValueParser.parseDuration(getProject(), (String) values.itemAt(i)).Clone());
                            break;
                        case 24:
                            currentTask.set(Tsk.FIXED_COST_ACCRUAL.Clone(),
                                    ValueParser.parseCostAccrual((String) values.itemAt(i)));
                            break;
                        case 25:
                            currentTask.setInternal(Tsk.STOP.Clone(), ValueParser.parseDateTime((String) values.itemAt(i)).toDate());
                            break;
                        case 26:
                            currentTask.setInternal(Tsk.RESUME.Clone(), ValueParser.parseDateTime((String) values.itemAt(i)).toDate());
                            break;
                        case 27:
                            currentTask.set(Tsk.IS_RESUME_VALID.Clone(),
                                    ValueParser.parseNullableBool((String) values.itemAt(i)).Clone());
                            break;
                        case 28:
                            currentTask.set(Tsk.IS_EFFORT_DRIVEN.Clone(),
                                    ValueParser.parseNullableBool((String) values.itemAt(i)).Clone());
                            break;
                        case 29:
                            currentTask.set(Tsk.IS_RECURRING.Clone(),
                                    ValueParser.parseNullableBool((String) values.itemAt(i)).Clone());
                            break;
                        case 30:
                            // Unlike the nullable flags around it, this flag uses parseBool, which
                            // yields a plain boolean.
                            currentTask.set(Tsk.IS_SUMMARY.Clone(), ValueParser.parseBool((String) values.itemAt(i)));
                            break;
                        case 31:
                            currentTask.set(Tsk.IS_OVERALLOCATED.Clone(),
                                    ValueParser.parseNullableBool((String) values.itemAt(i)).Clone());
                            break;
                        case 32:
                            currentTask.set(Tsk.IS_ESTIMATED.Clone(), ValueParser.parseNullableBool((String) values.itemAt(i)).Clone());
                            break;
                        case 33:
                            currentTask.set(Tsk.IS_MILESTONE.Clone(), ValueParser.parseNullableBool((String) values.itemAt(i)).Clone());
                            break;
                        case 34:
                            currentTask.set(Tsk.IS_CRITICAL.Clone(), ValueParser.parseNullableBool((String) values.itemAt(i)).Clone());
                            break;
                        case 35:
                            currentTask.set(Tsk.IS_SUBPROJECT.Clone(), ValueParser.parseBool((String) values.itemAt(i)));
                            break;
                        case 36:
                            currentTask.set(Tsk.IS_SUBPROJECT_READ_ONLY.Clone(),
                                    ValueParser.parseNullableBool((String) values.itemAt(i)).Clone());
                            break;
                        case 37:
                            currentTask.set(Tsk.IS_MARKED.Clone(), ValueParser.parseBool((String) values.itemAt(i)));
                            break;
                        case 38:
                            currentTask.set(Tsk.IGNORE_WARNINGS.Clone(),
                                    ValueParser.parseBool((String) values.itemAt(i)));
                            break;
                        case 39:
                            currentTask.set(Tsk.IS_EXTERNAL_TASK.Clone(),
                                    ValueParser.parseBool((String) values.itemAt(i)));
                            break;
                        case 40:
                            currentTask.set(Tsk.EXTERNAL_TASK_PROJECT.Clone(), values.itemAt(i));
                            break;
                        case 41:
                            currentTask.set(Tsk.EXTERNAL_ID.Clone(), ValueParser.parseInt((String) values.itemAt(i)));
                            break;
                        case 42:
                            currentTask.setInternal(Tsk.EARLY_START.Clone(), ValueParser.parseDateTime((String) values.itemAt(i)).toDate());
                            break;
                        case 43:
                            currentTask.setInternal(Tsk.EARLY_FINISH.Clone(),
                                    ValueParser.parseDateTime((String) values.itemAt(i)).toDate());
                            break;
                        case 44:
                            currentTask.set(Tsk.START_VARIANCE.Clone(),
                                    ValueParser.parseDuration(getProject(), (String) values.itemAt(i)).Clone());
                            break;
                        case 45:
                            currentTask.set(Tsk.FINISH_VARIANCE.Clone(),
                                    ValueParser.parseDuration(getProject(), (String) values.itemAt(i)).Clone());
                            break;
                        case 46:
                            currentTask.set(Tsk.WORK_VARIANCE.Clone(),
                                    ValueParser.parseDuration(getProject(), (String) values.itemAt(i)).Clone());
                            break;
                        case 47:
                            currentTask.set(Tsk.COST_VARIANCE.Clone(), ValueParser.parseDouble((String) values.itemAt(i)));
                            break;
                        case 48:
                            currentTask.setInternal(Tsk.START_SLACK_TIME_SPAN.Clone(),
                                    ValueParser.parseSpan((String) values.itemAt(i), getProject()).toTimeSpan());
                            break;
                        case 49:
                            currentTask.setInternal(Tsk.FINISH_SLACK_TIME_SPAN.Clone(),
                                    ValueParser.parseSpan((String) values.itemAt(i), getProject()).toTimeSpan());
                            break;
                        case 50:
                            currentTask.setInternal(Tsk.FREE_SLACK_TIME_SPAN.Clone(),
                                    ValueParser.parseSpan((String) values.itemAt(i), getProject()).toTimeSpan());
                            break;
                        case 51:
                            currentTask.set(Tsk.IS_NULL.Clone(), ValueParser.parseNullableBool((String) values.itemAt(i)).Clone());
                            break;
                        case 52:
                            currentTask.set(Tsk.FIXED_COST.Clone(), ValueParser.parseDouble((String) values.itemAt(i)));
                            break;
                        case 53:
                            currentTask.set(Tsk.PERCENT_COMPLETE.Clone(), ValueParser.parseInt((String) values.itemAt(i)));
                            break;
                        case 54:
                            currentTask.set(Tsk.PERCENT_WORK_COMPLETE.Clone(),
                                    ValueParser.parseInt((String) values.itemAt(i)));
                            break;
                        case 55:
                            currentTask.setInternal(Tsk.OVERTIME_COST.Clone(), ValueParser.parseDecimal((String) values.itemAt(i)).toBigDecimal());
                            break;
                        case 56:
                            currentTask.setInternal(Tsk.ACTUAL_START.Clone(),
                                    ValueParser.parseDateTime((String) values.itemAt(i)).toDate());
                            break;
                        case 57:
                            currentTask.setInternal(Tsk.ACTUAL_FINISH.Clone(),
                                    ValueParser.parseDateTime((String) values.itemAt(i)).toDate());
                            break;
                        case 58:
                            currentTask.set(Tsk.ACTUAL_DURATION.Clone(),
                                    ValueParser.parseDuration(getProject(), (String) values.itemAt(i)).Clone());
                            break;
                        case 59:
                            currentTask.setInternal(Tsk.ACTUAL_COST.Clone(), ValueParser.parseDecimal((String) values.itemAt(i)).toBigDecimal());
                            break;
                        case 60:
                            currentTask.setInternal(Tsk.ACTUAL_OVERTIME_COST.Clone(),
                                    ValueParser.parseDecimal((String) values.itemAt(i)).toBigDecimal());
                            break;
                        case 61:
                            currentTask.set(Tsk.ACTUAL_WORK.Clone(),
                                    ValueParser.parseDuration(getProject(), (String) values.itemAt(i)).Clone());
                            break;
                        case 62:
                            currentTask.set(Tsk.ACTUAL_OVERTIME_WORK.Clone(),
                                    ValueParser.parseDuration(getProject(), (String) values.itemAt(i)).Clone());
                            break;
                        case 63:
                            currentTask.set(Tsk.REGULAR_WORK.Clone(),
                                    ValueParser.parseDuration(getProject(), (String) values.itemAt(i)).Clone());
                            break;
                        case 64:
                            currentTask.set(Tsk.OVERTIME_WORK.Clone(),
                                    ValueParser.parseDuration(getProject(), (String) values.itemAt(i)).Clone());
                            break;
                        case 65:
                            currentTask.set(Tsk.REMAINING_DURATION.Clone(),
                                    ValueParser.parseDuration(getProject(), (String) values.itemAt(i)).Clone());
                            break;
                        case 66:
                            currentTask.setInternal(Tsk.REMAINING_COST.Clone(),
                                    ValueParser.parseDecimal((String) values.itemAt(i)).toBigDecimal());
                            break;
                        case 67:
                            currentTask.set(Tsk.REMAINING_WORK.Clone(),
                                    ValueParser.parseDuration(getProject(), (String) values.itemAt(i)).Clone());
                            break;
                        case 68:
                            currentTask.set(Tsk.REMAINING_OVERTIME_WORK.Clone(),
                                    ValueParser.parseDuration(getProject(), (String) values.itemAt(i)).Clone());
                            break;
                        case 69:
                            currentTask.set(Tsk.ACWP.Clone(), ValueParser.parseDouble((String) values.itemAt(i)));
                            break;
                        case 70:
                            currentTask.set(Tsk.CV.Clone(), ValueParser.parseDouble((String) values.itemAt(i)));
                            break;
                        case 71:
                            currentTask.set(Tsk.CONSTRAINT_TYPE.Clone(),
                                    ValueParser.parseConstraintType((String) values.itemAt(i)));
                            break;
                        case 72:
                            currentTask.setInternal(Tsk.CONSTRAINT_DATE.Clone(),
                                    ValueParser.parseDateTime((String) values.itemAt(i)).toDate());
                            break;
                        case 73:
                            currentTask.setInternal(Tsk.DEADLINE.Clone(), ValueParser.parseDateTime((String) values.itemAt(i)).toDate());
                            break;
                        case 74:
                            currentTask.set(Tsk.LEVEL_ASSIGNMENTS.Clone(),
                                    ValueParser.parseNullableBool((String) values.itemAt(i)).Clone());
                            break;
                        case 75:
                            currentTask.set(Tsk.LEVELING_CAN_SPLIT.Clone(),
                                    ValueParser.parseNullableBool((String) values.itemAt(i)).Clone());
                            break;
                        case 76:
                            currentTask.set(Tsk.LEVELING_DELAY.Clone(),
                                    ValueParser.parseDuration(getProject(), (String) values.itemAt(i)).Clone());
                            break;
                        case 77:
                            // This case rewrites the format of the leveling delay already on the
                            // task instead of setting a new value. Cases run in column order, so
                            // the delay column (case 76) has to come earlier in the table.
                            // Otherwise a later case 76 replaces the delay with a freshly parsed
                            // value, and this format change no longer applies to it.
                            byte unit = ValueParser.parseTimeUnit((String) values.itemAt(i));
                            currentTask.setLevelingDelay(
                                    Duration.changeFormat(currentTask.getLevelingDelay().Clone(), unit).Clone());
                            break;
                        case 78:
                            currentTask.setInternal(Tsk.PRELEVELED_FINISH.Clone(),
                                    ValueParser.parseDateTime((String) values.itemAt(i)).toDate());
                            break;
                        case 79:
                            currentTask.set(Tsk.HYPERLINK.Clone(), values.itemAt(i));
                            break;
                        case 80:
                            currentTask.set(Tsk.HYPERLINK_ADDRESS.Clone(), values.itemAt(i));
                            break;
                        case 81:
                            currentTask.set(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(),
                                    ValueParser.parseNullableBool((String) values.itemAt(i)).Clone());
                            break;
                        case 82:
                            currentTask.set(Tsk.HIDE_BAR.Clone(),
                                    ValueParser.parseNullableBool((String) values.itemAt(i)).Clone());
                            break;
                        case 83:
                            currentTask.set(Tsk.IS_ROLLUP.Clone(),
                                    ValueParser.parseNullableBool((String) values.itemAt(i)).Clone());
                            break;
                        case 84:
                            currentTask.set(Tsk.BCWS.Clone(), ValueParser.parseDouble((String) values.itemAt(i)));
                            break;
                        case 85:
                            currentTask.set(Tsk.BCWP.Clone(), ValueParser.parseDouble((String) values.itemAt(i)));
                            break;
                        case 86:
                            currentTask.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(),
                                    ValueParser.parseInt((String) values.itemAt(i)));
                            break;
                        case 87:
                            currentTask.set(Tsk.EARNED_VALUE_METHOD.Clone(),
                                    ValueParser.parseEarnedValueMethod((String) values.itemAt(i)));
                            break;
                        case 88:
                            currentTask.set(Tsk.ACTUAL_WORK_PROTECTED.Clone(),
                                    ValueParser.parseDuration(getProject(), (String) values.itemAt(i)).Clone());
                            break;
                        case 89:
                            currentTask.set(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(),
                                    ValueParser.parseDuration(getProject(), (String) values.itemAt(i)).Clone());
                            break;
                        case 90:
                            currentTask.set(Tsk.IS_PUBLISHED.Clone(),
                                    ValueParser.parseNullableBool((String) values.itemAt(i)).Clone());
                            break;
                        case 91:
                            currentTask.set(Tsk.STATUS_MANAGER.Clone(), values.itemAt(i));
                            break;
                        case 92:
                            currentTask.setInternal(Tsk.COMMITMENT_START.Clone(),
                                    ValueParser.parseDateTime((String) values.itemAt(i)).toDate());
                            break;
                        case 93:
                            currentTask.setInternal(Tsk.COMMITMENT_FINISH.Clone(),
                                    ValueParser.parseDateTime((String) values.itemAt(i)).toDate());
                            break;
                        case 94:
                            currentTask.set(Tsk.COMMITMENT_TYPE.Clone(),
                                    ValueParser.parseInt((String) values.itemAt(i)));
                            break;
                        case 95:
                            currentTask.set(Tsk.IS_MANUAL.Clone(),
                                    ValueParser.parseNullableBool((String) values.itemAt(i)).Clone());
                            break;
                        case 96:
                            currentTask.set(Tsk.IS_EXPANDED.Clone(),
                                    ValueParser.parseNullableBool((String) values.itemAt(i)).Clone());
                            break;
                        case 97:
                            currentTask.set(Tsk.GUID.Clone(), values.itemAt(i));
                            break;
                        case 98:
                            currentTask.setInternal(Tsk.MANUAL_START.Clone(),
                                    ValueParser.parseDateTime((String) values.itemAt(i)).toDate());
                            break;
                        case 99:
                            currentTask.setInternal(Tsk.MANUAL_FINISH.Clone(),
                                    ValueParser.parseDateTime((String) values.itemAt(i)).toDate());
                            break;
                        case 100:
                            currentTask.set(Tsk.MANUAL_DURATION.Clone(),
                                    ValueParser.parseDuration(getProject(), (String) values.itemAt(i)).Clone());
                            break;
                        case 101:
                            currentTask.set(Tsk.BUDGET_WORK.Clone(),
                                    ValueParser.parseDuration(getProject(), (String) values.itemAt(i)).Clone());
                            break;
                        case 102:
                            currentTask.setInternal(Tsk.BUDGET_COST.Clone(), ValueParser.parseDecimal((String) values.itemAt(i)).toBigDecimal());
                            break;
                        case 103:
                            currentTask.set(Tsk.DISPLAY_AS_SUMMARY.Clone(),
                                    ValueParser.parseNullableBool((String) values.itemAt(i)).Clone());
                            break;
                        case 104:
                            currentTask.set(Tsk.IS_ACTIVE.Clone(),
                                    ValueParser.parseNullableBool((String) values.itemAt(i)).Clone());
                            break;
                        case 105:
                            currentTask.set(Tsk.START_TEXT.Clone(), values.itemAt(i));
                            break;
                        case 106:
                            currentTask.set(Tsk.FINISH_TEXT.Clone(), values.itemAt(i));
                            break;
                        case 107:
                            currentTask.set(Tsk.NOTES_TEXT.Clone(), values.itemAt(i));
                            break;
                    }
                }
                // The task is added even when no column matched a case, so each non-empty row
                // yields one task in row order.
                tasks.addItem(currentTask);
            }
        } finally {
            // The row iterator is released in finally, so an exception while parsing a cell still
            // disposes it when it is closable.
            if (TypeUtil.isInstance(rows, ClosableIterator.class))
                ((ClosableIterator) rows).dispose();
        }
        // Registration happens once, after every row is parsed, and only when the ID and UID
        // columns were found.
        getProject().taskStore.register(tasks);
    }

    /**
     * Adds one TaskLink per predecessor listed in the stored text for the successor with UID
     * successorId. The IDs and the per-link texts are parsed from the same string into two lists
     * that are read in parallel by index j. For example, if the IDs come out as [3, 5] and the
     * texts as ["", t], task 3 gets a link built without any type or lag parsing, and task 5 gets
     * a link whose type, and possibly lag, come from t.
     */
    private void addPredecessorLinks(int successorId, String predecessorsData) {
        // The successor is looked up by UID, matching the key under which readTasks stored the
        // text.
        Task toTask = ValueParser.findTaskByUid(successorId, tasks);
        ItemList<Integer> predecessorIds = ValueParser.parsePredecessorIds(predecessorsData);
        ItemList<String> predecessorIdLagTypes = ValueParser.parsePredecessorLinkTexts(predecessorsData);
        for (int j = 0; j < predecessorIds.size(); j++) {
            // Each predecessor is also looked up by UID in the same task list, which is complete
            // by now because readTasks has finished.
            Task fromTask = ValueParser.findTaskByUid(predecessorIds.itemAt(j), tasks);
            TaskLink link;
            // A non-empty link text supplies the link type; the lag is parsed only when hasLag
            // finds one in that text.
            if (!StringUtil.isNullOrEmpty(predecessorIdLagTypes.itemAt(j))) {
                link = new TaskLink(fromTask, toTask,
                        ValueParser.parseLinkType(predecessorIdLagTypes.itemAt(j)));
                if (ValueParser.hasLag(predecessorIdLagTypes.itemAt(j))) {
                    // The lag format is set before the lag is parsed, because parseLag reads it
                    // back through link.getLagFormat().
                    link.setLagFormat(
                            ValueParser.parseLagFormat(predecessorIdLagTypes.itemAt(j)));
                    link.setLinkLag(ValueParser.parseLag(predecessorIdLagTypes.itemAt(j),
                            getProject(), link.getLagFormat()));
                }
            } else
                link = new TaskLink(fromTask, toTask, 0, true);
            // Each link is registered with the project's task links right away, one per
            // predecessor entry.
            getProject().getTaskLinks().addLink(link);
        }
    }

    /**
     * Orders the tasks with TaskComparator, then makes the first task after sorting the project's
     * root, or sets the root to null when the table produced no tasks.
     */
    private void sortTasks() {
        tasks.sort(new TaskComparator());
        getProject().setRootTask(tasks.size() > 0 ? tasks.itemAt(0) : null);
    }

    /**
     * Attaches children to parents from childIndexesByKey. Both the key and the listed values are
     * task IDs, looked up with findTaskById, unlike the UID lookups used for predecessors.
     */
    private void linkChildTasks() {
        Iterator pairs = childIndexesByKey.iterator();
        try {
            while (pairs.hasNext()) {
                KeyValuePair<Integer, ItemList<Integer>> taskPair = (KeyValuePair<Integer, ItemList<Integer>>) pairs.next();
                Task task = ValueParser.findTaskById(taskPair.getKey(), tasks);
                // A key with no matching task is skipped, so the rows filed under it are attached
                // to no parent.
                if (task == null)
                    continue;
                // Entries with a null child list are skipped.
                if (taskPair.getValue() == null)
                    continue;
                Iterator childIds = taskPair.getValue().iterator();
                try {
                    while (childIds.hasNext()) {
                        // Each boxed child ID is cast to int and looked up. Found children are
                        // added in the order their rows appeared, and IDs with no matching task
                        // are skipped.
                        Task childTask = ValueParser.findTaskById(TypeUtil.cast(childIds.next(), int.class).intValue(), tasks);
                        if (childTask != null)
                            task.getChildren().addTask(childTask);
                    }
                } finally {
                    // The inner iterator is disposed in its own finally, so it is released even if
                    // adding a child throws.
                    if (TypeUtil.isInstance(childIds, ClosableIterator.class))
                        ((ClosableIterator) childIds).dispose();
                }
            }
        } finally {
            // The outer iterator is disposed in finally, after all inner iterators have been
            // released.
            if (TypeUtil.isInstance(pairs, ClosableIterator.class))
                ((ClosableIterator) pairs).dispose();
        }
    }

    /**
     * Walks every UID-to-text pair collected by readTasks and makes one addPredecessorLinks call
     * per successor task.
     */
    private void linkPredecessors() {
        Iterator pairs = predecessorsByUid.iterator();
        try {
            while (pairs.hasNext()) {
                KeyValuePair<Integer, String> taskToPredecessors = (KeyValuePair<Integer, String>) pairs.next();
                addPredecessorLinks(taskToPredecessors.getKey(), taskToPredecessors.getValue());
            }
        } finally {
            // The dictionary iterator is disposed in finally when it is closable, even if building
            // a link throws.
            if (TypeUtil.isInstance(pairs, ClosableIterator.class))
                ((ClosableIterator) pairs).dispose();
        }
    }
}
