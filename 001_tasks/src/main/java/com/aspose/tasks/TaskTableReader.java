/*
 * Builds the project's task list from a tabular context: each non-empty row of getGroups() becomes
 * a Task, and each column's token, looked up in a fixed name table, picks which attribute the cell
 * fills. initialize runs four steps in a fixed order. createTasks parses the rows and also records
 * predecessor strings and parent/child keys in two dictionaries. addPredecessors turns the
 * recorded strings into TaskLinks, linkChildren attaches children to parents, and setRootTask
 * sorts the list and makes its first task the project root. The list and both dictionaries are
 * instance state that createTasks fills and the later steps only read, so the steps must not be
 * reordered.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 * Reader that fills a Project's tasks, links and hierarchy from the context's token row and group
 * rows; the Project and string table come through ProjectContextBase.
 */
class TaskTableReader extends ProjectContextBase {
    /**
     * Column name table whose position for each name is the case number in the switch of
     * createTasks. Position 0 maps to ID, position 13 to UID, and so on up to 107. Inserting or
     * removing an entry shifts every later case, so the table and the switch must be edited
     * together.
     */
    private static final NameTable COLUMN_NAMES = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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

    /**
     * Keys are integers parsed from the case 8 column, and each value lists the integers recorded
     * for that key in row order. linkChildren reads this map after createTasks has filled it.
     */
    private final Dictionary<java.lang.Integer, ItemList<java.lang.Integer>> parentToChildRows = new Dictionary<java.lang.Integer, ItemList<java.lang.Integer>>();
    /**
     * Task being filled for the row now in progress; it is replaced at the start of each non-empty
     * row, and case 77 reads back from it.
     */
    private Task currentTask;
    /**
     * Raw predecessor text per row, keyed by that row's parsed UID column. addPredecessors hands
     * each entry to createLinks once every task exists, so links can point at tasks from later
     * rows.
     */
    private final Dictionary<java.lang.Integer, java.lang.String> predecessorsByRow = new Dictionary<java.lang.Integer, java.lang.String>();
    /**
     * Tasks built in row order; createLinks and linkChildren search it, and setRootTask sorts it
     * in place.
     */
    private ItemList<com.aspose.tasks.Task> tasks;

    /**
     * Stores the project and localized string table in the base class; no parsing happens until
     * initialize is called.
     */
    TaskTableReader(com.aspose.tasks.Project project, LocalizedStringTable stringTable) {
        super(project, stringTable);
    }

    /**
     * Order matters: links and child attachment look tasks up in the list, so createTasks must run
     * first, and sorting happens last so the lookups work on the row-ordered list.
     */
    @Override
    void initialize() {
        createTasks();
        addPredecessors();
        linkChildren();
        setRootTask();
    }

    /**
     * Appends rowIndex to the list kept under the key parsed from value, creating the list on
     * first use. For example, two calls whose values parse to 7, with row indices 3 then 5, leave
     * key 7 mapped to [3, 5].
     */
    private void addRowIndex(String value, int rowIndex) {
        int uid = ExtendedAttributeParser.parseInt(value);
        // The containsKey check keeps one list per key, so repeated keys accumulate instead of
        // replacing the earlier entries.
        if (!parentToChildRows.containsKey(uid)) {
            ItemList<Integer> rowList = new ItemList<Integer>();
            rowList.addItem(rowIndex);
            parentToChildRows.addItem(uid, rowList);
        } else {
            parentToChildRows.get_Item(uid).addItem(rowIndex);
        }
    }

    /**
     * Walks every group row and makes one Task per non-empty row. Each cell is routed to an
     * attribute setter by the index its column token has in COLUMN_NAMES. Predecessor and parent
     * cells are only recorded here, because the tasks they name may come from later rows.
     */
    private void createTasks() {
        // A fresh list is assigned before the early return, so the later steps see an empty list
        // rather than null when the required columns are absent.
        tasks = new ItemList<com.aspose.tasks.Task>();

        // Both the parent column and the UID column must exist in the token row. A negative index
        // from either lookup means the table cannot be read, and the method returns with no tasks.
        int parentColumn = getContext().indexOf(StringDecoder.decode(new byte[]{}));
        int uidColumn = getContext().indexOf(StringDecoder.decode(new byte[]{}));
        // On this early return setIdFromTasks is skipped as well, and setRootTask later sets a
        // null root because the list is empty.
        if (parentColumn < 0 || uidColumn < 0) {
            return;
        }

        // Running maximum of the parsed UID values across all rows, starting from 0.
        int maxUid = 0;

        // Each element of getGroups() is one row, a list of cell strings indexed like the token
        // row.
        Iterator iterator = getContext().getGroups().iterator();
        try {
            while (iterator.hasNext()) {
                // The loop below reads row.get(column) for every token, so each non-empty row
                // needs at least as many cells as there are tokens.
                ItemList<java.lang.String> row = (ItemList<java.lang.String>) iterator.next();

                // Empty rows produce no task and record no predecessor or parent data.
                if (row.size() > 0) {
                    // A new Task is created per row even before any cell is read; cells whose
                    // token matches no case leave it with only what the constructor set.
                    currentTask = new Task(getProject());
                    // Parent and UID are parsed up front because later cases need them: case 5
                    // keys the predecessor text by uid, and case 8 passes parentId to addRowIndex.
                    int parentId = ExtendedAttributeParser.parseInt(row.get(parentColumn));
                    int uid = ExtendedAttributeParser.parseInt(row.get(uidColumn));
                    maxUid = MathHelper.max(maxUid, uid);
                    // Columns are visited in token order, and each cell is handled independently
                    // except for case 77, which depends on state left by an earlier column.
                    for (int column = 0; column < getContext().getTokens().size(); ++column) {
                        // A token's position in COLUMN_NAMES selects the case. For example, if the
                        // token at column 2 sits at position 13 in the table, row.get(2) is parsed
                        // as an integer and stored as the task's UID. A position with no case
                        // leaves that column ignored, since the switch has no default.
                        switch (COLUMN_NAMES.indexOf((String) getContext().getTokens().get(column))) {
                            case 0:
                                // Integer cells such as ID, priority, outline level and the
                                // percent values all go through ExtendedAttributeParser.parseInt
                                // before being stored.
                                currentTask.set(Tsk.ID.Clone(), ExtendedAttributeParser.parseInt(row.get(column)));
                                break;
                            case 1:
                                currentTask.set(Tsk.NAME.Clone(), row.get(column));
                                break;
                            case 2:
                                // Duration-like cells (duration, work, variances, actual and
                                // remaining values) are converted with the project passed in, so
                                // their result can depend on project settings, and a cloned value
                                // is stored.
                                currentTask.set(Tsk.DURATION.Clone(), ExtendedAttributeParser.createDuration(getProject(), row.get(column)).Clone());
                                break;
                            case 3:
                                // Date cells go through setDateAttribute with a copy of the parsed
                                // value rather than through set; every date column in this switch
                                // uses this path.
                                currentTask.setDateAttribute(Tsk.START.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(column)).copy());
                                break;
                            case 4:
                                currentTask.setDateAttribute(Tsk.FINISH.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(column)).copy());
                                break;
                            case 5:
                                // The predecessor cell is kept as raw text under this row's uid.
                                // It is parsed only in createLinks, after all tasks exist.
                                predecessorsByRow.addItem(uid, row.get(column));
                                break;
                            case 6:
                                // Cost cells use setCostAttribute with a copied parsed value,
                                // separate from the set path used for most other attributes.
                                currentTask.setCostAttribute(Tsk.COST.Clone(), ExtendedAttributeParser.parseNumberFormat(row.get(column)).copy());
                                break;
                            case 7:
                                currentTask.set(Tsk.WORK.Clone(), ExtendedAttributeParser.createDuration(getProject(), row.get(column)).Clone());
                                break;
                            case 8:
                                // Records hierarchy data for linkChildren: the cell's parsed value
                                // becomes the dictionary key and this row's parentId is appended
                                // to that key's list.
                                addRowIndex(row.get(column), parentId);
                                break;
                            case 9:
                                currentTask.setDateAttribute(Tsk.LATE_START.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(column)).copy());
                                break;
                            case 10:
                                currentTask.setDateAttribute(Tsk.LATE_FINISH.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(column)).copy());
                                break;
                            case 11:
                                currentTask.set(Tsk.TYPE.Clone(), ExtendedAttributeParser.parseRateUnit(row.get(column)));
                                break;
                            case 12:
                                currentTask.set(Tsk.DURATION_FORMAT.Clone(), ExtendedAttributeParser.parseFieldIndex(row.get(column)));
                                break;
                            case 13:
                                currentTask.set(Tsk.UID.Clone(), ExtendedAttributeParser.parseInt(row.get(column)));
                                break;
                            case 14:
                                // The calendar is resolved by UID against the project's existing
                                // calendars, so calendars must already be loaded when this reader
                                // runs.
                                currentTask.set(Tsk.CALENDAR.Clone(), getProject().getCalendars().getByUid(ExtendedAttributeParser.parseInt(row.get(column))));
                                break;
                            case 15:
                                // Slack values are stored through putValue as time spans converted
                                // with the project, unlike the duration cells, which use set.
                                currentTask.putValue(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), ExtendedAttributeParser.toTimeSpan(row.get(column), getProject()).copy());
                                break;
                            case 16:
                                currentTask.setDateAttribute(Tsk.CREATED.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(column)).copy());
                                break;
                            case 17:
                                currentTask.set(Tsk.CONTACT.Clone(), row.get(column));
                                break;
                            case 18:
                                currentTask.set(Tsk.WBS.Clone(), row.get(column));
                                break;
                            case 19:
                                currentTask.set(Tsk.WBS_LEVEL.Clone(), row.get(column));
                                break;
                            case 20:
                                currentTask.set(Tsk.OUTLINE_NUMBER.Clone(), row.get(column));
                                break;
                            case 21:
                                currentTask.set(Tsk.OUTLINE_LEVEL.Clone(), ExtendedAttributeParser.parseInt(row.get(column)));
                                break;
                            case 22:
                                currentTask.set(Tsk.PRIORITY.Clone(), ExtendedAttributeParser.parseInt(row.get(column)));
                                break;
                            case 23:
                                currentTask.set(Tsk.DURATION_VARIANCE.Clone(), ExtendedAttributeParser.createDuration(getProject(), row.get(column)).Clone());
                                break;
                            case 24:
                                currentTask.set(Tsk.FIXED_COST_ACCRUAL.Clone(), ExtendedAttributeParser.parseFormatCode(row.get(column)));
                                break;
                            case 25:
                                currentTask.setDateAttribute(Tsk.STOP.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(column)).copy());
                                break;
                            case 26:
                                currentTask.setDateAttribute(Tsk.RESUME.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(column)).copy());
                                break;
                            case 27:
                                // Flag cells parsed by parseNullableBool store a cloned nullable
                                // value, while the cases using isNullValue store that method's
                                // result directly.
                                currentTask.set(Tsk.IS_RESUME_VALID.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(column)).Clone());
                                break;
                            case 28:
                                currentTask.set(Tsk.IS_EFFORT_DRIVEN.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(column)).Clone());
                                break;
                            case 29:
                                currentTask.set(Tsk.IS_RECURRING.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(column)).Clone());
                                break;
                            case 30:
                                currentTask.set(Tsk.IS_SUMMARY.Clone(), ExtendedAttributeParser.isNullValue(row.get(column)));
                                break;
                            case 31:
                                currentTask.set(Tsk.IS_OVERALLOCATED.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(column)).Clone());
                                break;
                            case 32:
                                currentTask.set(Tsk.IS_ESTIMATED.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(column)).Clone());
                                break;
                            case 33:
                                currentTask.set(Tsk.IS_MILESTONE.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(column)).Clone());
                                break;
                            case 34:
                                currentTask.set(Tsk.IS_CRITICAL.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(column)).Clone());
                                break;
                            case 35:
                                currentTask.set(Tsk.IS_SUBPROJECT.Clone(), ExtendedAttributeParser.isNullValue(row.get(column)));
                                break;
                            case 36:
                                currentTask.set(Tsk.IS_SUBPROJECT_READ_ONLY.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(column)).Clone());
                                break;
                            case 37:
                                currentTask.set(Tsk.IS_MARKED.Clone(), ExtendedAttributeParser.isNullValue(row.get(column)));
                                break;
                            case 38:
                                currentTask.set(Tsk.IGNORE_WARNINGS.Clone(), ExtendedAttributeParser.isNullValue(row.get(column)));
                                break;
                            case 39:
                                currentTask.set(Tsk.IS_EXTERNAL_TASK.Clone(), ExtendedAttributeParser.isNullValue(row.get(column)));
                                break;
                            case 40:
                                currentTask.set(Tsk.EXTERNAL_TASK_PROJECT.Clone(), row.get(column));
                                break;
                            case 41:
                                currentTask.set(Tsk.EXTERNAL_ID.Clone(), ExtendedAttributeParser.parseInt(row.get(column)));
                                break;
                            case 42:
                                currentTask.setDateAttribute(Tsk.EARLY_START.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(column)).copy());
                                break;
                            case 43:
                                currentTask.setDateAttribute(Tsk.EARLY_FINISH.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(column)).copy());
                                break;
                            case 44:
                                currentTask.set(Tsk.START_VARIANCE.Clone(), ExtendedAttributeParser.createDuration(getProject(), row.get(column)).Clone());
                                break;
                            case 45:
                                currentTask.set(Tsk.FINISH_VARIANCE.Clone(), ExtendedAttributeParser.createDuration(getProject(), row.get(column)).Clone());
                                break;
                            case 46:
                                currentTask.set(Tsk.WORK_VARIANCE.Clone(), ExtendedAttributeParser.createDuration(getProject(), row.get(column)).Clone());
                                break;
                            case 47:
                                currentTask.set(Tsk.COST_VARIANCE.Clone(), ExtendedAttributeParser.parseRawDuration(row.get(column)));
                                break;
                            case 48:
                                currentTask.putValue(Tsk.START_SLACK_TIME_SPAN.Clone(), ExtendedAttributeParser.toTimeSpan(row.get(column), getProject()).copy());
                                break;
                            case 49:
                                currentTask.putValue(Tsk.FINISH_SLACK_TIME_SPAN.Clone(), ExtendedAttributeParser.toTimeSpan(row.get(column), getProject()).copy());
                                break;
                            case 50:
                                currentTask.putValue(Tsk.FREE_SLACK_TIME_SPAN.Clone(), ExtendedAttributeParser.toTimeSpan(row.get(column), getProject()).copy());
                                break;
                            case 51:
                                currentTask.set(Tsk.IS_NULL.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(column)).Clone());
                                break;
                            case 52:
                                currentTask.set(Tsk.FIXED_COST.Clone(), ExtendedAttributeParser.parseRawDuration(row.get(column)));
                                break;
                            case 53:
                                currentTask.set(Tsk.PERCENT_COMPLETE.Clone(), ExtendedAttributeParser.parseInt(row.get(column)));
                                break;
                            case 54:
                                currentTask.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), ExtendedAttributeParser.parseInt(row.get(column)));
                                break;
                            case 55:
                                currentTask.setCostAttribute(Tsk.OVERTIME_COST.Clone(), ExtendedAttributeParser.parseNumberFormat(row.get(column)).copy());
                                break;
                            case 56:
                                currentTask.setDateAttribute(Tsk.ACTUAL_START.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(column)).copy());
                                break;
                            case 57:
                                currentTask.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(column)).copy());
                                break;
                            case 58:
                                currentTask.set(Tsk.ACTUAL_DURATION.Clone(), ExtendedAttributeParser.createDuration(getProject(), row.get(column)).Clone());
                                break;
                            case 59:
                                currentTask.setCostAttribute(Tsk.ACTUAL_COST.Clone(), ExtendedAttributeParser.parseNumberFormat(row.get(column)).copy());
                                break;
                            case 60:
                                currentTask.setCostAttribute(Tsk.ACTUAL_OVERTIME_COST.Clone(), ExtendedAttributeParser.parseNumberFormat(row.get(column)).copy());
                                break;
                            case 61:
                                currentTask.set(Tsk.ACTUAL_WORK.Clone(), ExtendedAttributeParser.createDuration(getProject(), row.get(column)).Clone());
                                break;
                            case 62:
                                currentTask.set(Tsk.ACTUAL_OVERTIME_WORK.Clone(), ExtendedAttributeParser.createDuration(getProject(), row.get(column)).Clone());
                                break;
                            case 63:
                                currentTask.set(Tsk.REGULAR_WORK.Clone(), ExtendedAttributeParser.createDuration(getProject(), row.get(column)).Clone());
                                break;
                            case 64:
                                currentTask.set(Tsk.OVERTIME_WORK.Clone(), ExtendedAttributeParser.createDuration(getProject(), row.get(column)).Clone());
                                break;
                            case 65:
                                currentTask.set(Tsk.REMAINING_DURATION.Clone(), ExtendedAttributeParser.createDuration(getProject(), row.get(column)).Clone());
                                break;
                            case 66:
                                currentTask.setCostAttribute(Tsk.REMAINING_COST.Clone(), ExtendedAttributeParser.parseNumberFormat(row.get(column)).copy());
                                break;
                            case 67:
                                currentTask.set(Tsk.REMAINING_WORK.Clone(), ExtendedAttributeParser.createDuration(getProject(), row.get(column)).Clone());
                                break;
                            case 68:
                                currentTask.set(Tsk.REMAINING_OVERTIME_WORK.Clone(), ExtendedAttributeParser.createDuration(getProject(), row.get(column)).Clone());
                                break;
                            case 69:
                                currentTask.set(Tsk.ACWP.Clone(), ExtendedAttributeParser.parseRawDuration(row.get(column)));
                                break;
                            case 70:
                                currentTask.set(Tsk.CV.Clone(), ExtendedAttributeParser.parseRawDuration(row.get(column)));
                                break;
                            case 71:
                                currentTask.set(Tsk.CONSTRAINT_TYPE.Clone(), ExtendedAttributeParser.parseConstraintCode(row.get(column)));
                                break;
                            case 72:
                                currentTask.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(column)).copy());
                                break;
                            case 73:
                                currentTask.setDateAttribute(Tsk.DEADLINE.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(column)).copy());
                                break;
                            case 74:
                                currentTask.set(Tsk.LEVEL_ASSIGNMENTS.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(column)).Clone());
                                break;
                            case 75:
                                currentTask.set(Tsk.LEVELING_CAN_SPLIT.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(column)).Clone());
                                break;
                            case 76:
                                currentTask.set(Tsk.LEVELING_DELAY.Clone(), ExtendedAttributeParser.createDuration(getProject(), row.get(column)).Clone());
                                break;
                            case 77:
                                // Leveling-delay format: instead of setting a separate attribute,
                                // this converts the delay already on the task to the parsed unit.
                                // The result therefore depends on whether the case 76 column came
                                // earlier in the token order.
                                byte unit = ExtendedAttributeParser.parseFieldIndex(row.get(column));
                                // Reads the current leveling delay, converts a clone of it to the
                                // new unit and writes it back, so the delay's amount carries over
                                // into the new unit.
                                currentTask.setLevelingDelay(currentTask.getLevelingDelay().Clone().convert(unit).Clone());
                                break;
                            case 78:
                                currentTask.setDateAttribute(Tsk.PRELEVELED_FINISH.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(column)).copy());
                                break;
                            case 79:
                                currentTask.set(Tsk.HYPERLINK.Clone(), row.get(column));
                                break;
                            case 80:
                                currentTask.set(Tsk.HYPERLINK_ADDRESS.Clone(), row.get(column));
                                break;
                            case 81:
                                currentTask.set(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(column)).Clone());
                                break;
                            case 82:
                                currentTask.set(Tsk.HIDE_BAR.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(column)).Clone());
                                break;
                            case 83:
                                currentTask.set(Tsk.IS_ROLLUP.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(column)).Clone());
                                break;
                            case 84:
                                currentTask.set(Tsk.BCWS.Clone(), ExtendedAttributeParser.parseRawDuration(row.get(column)));
                                break;
                            case 85:
                                currentTask.set(Tsk.BCWP.Clone(), ExtendedAttributeParser.parseRawDuration(row.get(column)));
                                break;
                            case 86:
                                currentTask.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(), ExtendedAttributeParser.parseInt(row.get(column)));
                                break;
                            case 87:
                                currentTask.set(Tsk.EARNED_VALUE_METHOD.Clone(), ExtendedAttributeParser.parseBinaryFlag(row.get(column)));
                                break;
                            case 88:
                                currentTask.set(Tsk.ACTUAL_WORK_PROTECTED.Clone(), ExtendedAttributeParser.createDuration(getProject(), row.get(column)).Clone());
                                break;
                            case 89:
                                currentTask.set(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), ExtendedAttributeParser.createDuration(getProject(), row.get(column)).Clone());
                                break;
                            case 90:
                                currentTask.set(Tsk.IS_PUBLISHED.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(column)).Clone());
                                break;
                            case 91:
                                currentTask.set(Tsk.STATUS_MANAGER.Clone(), row.get(column));
                                break;
                            case 92:
                                currentTask.setDateAttribute(Tsk.COMMITMENT_START.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(column)).copy());
                                break;
                            case 93:
                                currentTask.setDateAttribute(Tsk.COMMITMENT_FINISH.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(column)).copy());
                                break;
                            case 94:
                                currentTask.set(Tsk.COMMITMENT_TYPE.Clone(), ExtendedAttributeParser.parseInt(row.get(column)));
                                break;
                            case 95:
                                currentTask.set(Tsk.IS_MANUAL.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(column)).Clone());
                                break;
                            case 96:
                                currentTask.set(Tsk.IS_EXPANDED.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(column)).Clone());
                                break;
                            case 97:
                                currentTask.set(Tsk.GUID.Clone(), row.get(column));
                                break;
                            case 98:
                                currentTask.setDateAttribute(Tsk.MANUAL_START.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(column)).copy());
                                break;
                            case 99:
                                currentTask.setDateAttribute(Tsk.MANUAL_FINISH.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(column)).copy());
                                break;
                            case 100:
                                currentTask.set(Tsk.MANUAL_DURATION.Clone(), ExtendedAttributeParser.createDuration(getProject(), row.get(column)).Clone());
                                break;
                            case 101:
                                currentTask.set(Tsk.BUDGET_WORK.Clone(), ExtendedAttributeParser.createDuration(getProject(), row.get(column)).Clone());
                                break;
                            case 102:
                                currentTask.setCostAttribute(Tsk.BUDGET_COST.Clone(), ExtendedAttributeParser.parseNumberFormat(row.get(column)).copy());
                                break;
                            case 103:
                                currentTask.set(Tsk.DISPLAY_AS_SUMMARY.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(column)).Clone());
                                break;
                            case 104:
                                currentTask.set(Tsk.IS_ACTIVE.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(column)).Clone());
                                break;
                            case 105:
                                currentTask.set(Tsk.START_TEXT.Clone(), row.get(column));
                                break;
                            case 106:
                                currentTask.set(Tsk.FINISH_TEXT.Clone(), row.get(column));
                                break;
                            case 107:
                                currentTask.set(Tsk.NOTES_TEXT.Clone(), row.get(column));
                                break;
                        }
                    }

                    // The task is appended even if few of its columns matched, so the list holds
                    // one task per non-empty row, in row order.
                    tasks.addItem(currentTask);
                }
            }
        } finally {
            // Disposing in finally releases a closable iterator even when parsing a cell throws
            // partway through the rows.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // The finished list goes to the project's event dispatcher only after every row is parsed,
        // so the dispatcher sees all tasks at once.
        getProject().eventDispatcher.setIdFromTasks(tasks);
    }

    /**
     * Turns one predecessor string into TaskLinks that point into the task whose key is parentUid.
     * Two parallel lists are split from the same text: the source ids and the per-link values.
     * Entry i of both lists describes link i.
     */
    private void createLinks(int parentUid, String predecessors) {
        Task parent = ExtendedAttributeParser.findTaskById(parentUid, tasks);
        // The loop runs once per source id, so the values list must have at least as many entries
        // for linkValues.get(index) to succeed.
        ItemList<Integer> sourceUids = ExtendedAttributeParser.splitIntegers(predecessors);
        ItemList<String> linkValues = ExtendedAttributeParser.splitValues(predecessors);
        for (int index = 0; index < sourceUids.size(); ++index) {

            // Each source task is looked up in the complete list built by createTasks, which is
            // why links are created only after all rows are parsed.
            Task predecessor = ExtendedAttributeParser.findTaskById(sourceUids.get(index), tasks);
            TaskLink link;

            // A non-empty value supplies the link type, and possibly a lag. An empty value falls
            // to the else branch and its fixed constructor arguments.
            if (!StringUtil.isNullOrEmpty(linkValues.get(index))) {
                // The link type comes from parseTwoCharCode applied to the value text.
                link = new TaskLink(predecessor, parent, ExtendedAttributeParser.parseTwoCharCode(linkValues.get(index)));
                // Lag is set only when hasContent reports more in the value; otherwise the link
                // keeps the lag its constructor gave it.
                if (ExtendedAttributeParser.hasContent(linkValues.get(index))) {
                    link.setLagFormat(ExtendedAttributeParser.parseLagUnit(linkValues.get(index)));
                    // setLagFormat must run first, because the lag in minutes is computed with
                    // getLagFormat and so uses the unit just parsed.
                    link.setLinkLag(ExtendedAttributeParser.toMinutes(linkValues.get(index), getProject(), link.getLagFormat()));
                }
            } else {
                // With no value text the link is built with 0 and true; for example, if splitting
                // yields two ids and only value 0 is empty, link 0 takes this branch and link 1
                // takes its type from parseTwoCharCode.
                link = new TaskLink(predecessor, parent, 0, true);
            }
            // Each link is added to the project's link collection as soon as it is built, one per
            // source id.
            getProject().getTaskLinks().addLink(link);
        }
    }

    /**
     * Sorts the task list with TaskComparator2 and makes the first task the root. With no tasks
     * the root is set to null; with three tasks, whichever sorts first becomes the root.
     */
    private void setRootTask() {
        // The list is sorted in place, so after initialize its order follows the comparator rather
        // than the row order.
        tasks.sort(new TaskComparator2());
        getProject().setRootTask(tasks.size() > 0 ? tasks.get(0) : null);
    }

    /**
     * Attaches children to parents using the map filled by case 8. Both the key and each listed
     * integer are resolved with findTaskByUid against the task list.
     */
    private void linkChildren() {
        Iterator iterator = parentToChildRows.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<java.lang.Integer, ItemList<java.lang.Integer>> entry = (KeyValuePair<java.lang.Integer, ItemList<java.lang.Integer>>) iterator.next();

                // A key that matches no task is skipped whole, along with all the integers listed
                // under it.
                Task parent = ExtendedAttributeParser.findTaskByUid(entry.getKey(), tasks);
                // A null list is skipped as well, so only resolved parents with a list get
                // children attached.
                if (parent == null || entry.getValue() == null) {
                    continue;
                }

                Iterator childIterator = entry.getValue().iterator();
                try {
                    while (childIterator.hasNext()) {
                        // Each listed integer is cast to int and looked up. One that matches no
                        // task is skipped without stopping the rest of the list.
                        Task child = ExtendedAttributeParser.findTaskByUid(TypeUtil.cast(childIterator.next(), int.class).intValue(), tasks);
                        if (child != null) {
                            parent.getChildren().attachTask(child);
                        }
                    }
                } finally {
                    // The inner iterator is disposed in its own finally, so it is released even if
                    // attaching a child throws, before the outer iterator's cleanup.
                    if (TypeUtil.isInstance(childIterator, ClosableIterator.class)) {
                        ((ClosableIterator) childIterator).dispose();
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
     * Feeds every recorded predecessor entry, keyed by the row's uid, to createLinks. It must run
     * after createTasks, since both the entries and the tasks they refer to come from there.
     */
    private void addPredecessors() {
        Iterator iterator = predecessorsByRow.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<java.lang.Integer, java.lang.String> entry = (KeyValuePair<java.lang.Integer, java.lang.String>) iterator.next();
                // Each dictionary entry holds one row's full predecessor text and may produce
                // several links.
                createLinks(entry.getKey(), entry.getValue());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
