/*
 * Builds Task objects from table rows, one per readTask call, by matching each column name against
 * a fixed table of ten keys and sending the value to the matching setter. The constructor locates
 * the key column once, and readTask uses it to skip rows whose key differs from a positive filter
 * value. For each accepted row, readTask walks the columns through readField, which also fills the
 * shared fields currentUid and parentKey. readTask then reads those fields to add the row's UID to
 * the caller's rowsByKey dictionary under the parent id.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/// <p> Reads tasks with Primavera properties from table rows, one column at a time.
/// The UIDs of the rows are collected per parent key.
/// </p>
class TaskRowReader {
    private final String[] columnNames;
    /**
     * The position of each key in this table is the case number in readField, so reordering the
     * keys sends columns to different setters.
     */
    private static final NameTable columnKeys = new NameTable(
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
    private int nextTaskId;
    private String parentKey;
    private final int keyColumnIndex;
    private final Project project;
    private final int filterValue;
    /**
     * Supplied and owned by the caller; readTask adds to it in place, one list of UIDs per parent
     * id.
     */
    private final Dictionary<Integer, ItemList<Integer>> rowsByKey;
    private int currentUid;

    public TaskRowReader(Project project, Dictionary<Integer, ItemList<Integer>> rowsByKey, String[] columnNames, int filterValue) {
        this.project = project;
        this.rowsByKey = rowsByKey;
        this.columnNames = columnNames;
        this.filterValue = filterValue;
        nextTaskId = 0;
        // Resolved once here so readTask can read the filter column from each row without
        // searching the names again.
        keyColumnIndex = StringUtil.indexOf(this.columnNames, StringDecoder.decode(new byte[]{}));
    }

    /// <summary>
    /// Reads a task from the row; the task id is the order of retrieval.
    /// Returns null when a positive filter value is set and the row's key column differs from it.
    /// </summary>
    final Task readTask(FieldValueReader row) {
        int value = row.getInteger(keyColumnIndex);
        // A filter value of zero or less accepts every row; with filter 3 and key 4 the row is
        // skipped and nextTaskId is not advanced.
        if (filterValue > 0 && value != filterValue) {
            return null;
        }

        Task task = new Task(project);
        task.setPrimaveraProperties(new PrimaveraTaskProperties());
        task.set(Tsk.IS_SUMMARY.Clone(), Boolean.valueOf(true));
        task.set(Tsk.IS_NULL.Clone(), new NullableBool(false));
        task.set(Tsk.ID.Clone(), Integer.valueOf(nextTaskId));
        // One wrapper serves all columns of the row; setIndex repositions it before each readField
        // call.
        CachedRowAccessor accessor = new CachedRowAccessor(row);

        // Column 0 is never passed to readField, since the walk starts at index 1.
        int i = 1;
        while (i < columnNames.length) {
            accessor.setIndex(i);
            readField(columnNames[i], accessor, task);
            i++;
        }
        // This must follow the column loop, because readField sets parentKey and currentUid there.
        if(!StringUtil.isNullOrEmpty(this.parentKey))
        {
            int parentId = ProjectHelper.parseIntOrZero(this.parentKey);
            ItemList[] found = {null};
            // The first UID seen for a parent creates its list; later ones append, so UIDs 10 then
            // 11 under parent "5" give rowsByKey[5] = [10, 11].
            boolean missing = !rowsByKey.tryGetValue(Integer.valueOf(parentId), found);
            ItemList list = found[0];
            if (missing) {
                ItemList created = new ItemList();
                created.addItem(currentUid);
                rowsByKey.addItem(Integer.valueOf(parentId), created);
            } else {
                list.addItem(currentUid);
            }
        }

        nextTaskId++;
        return task;
    }

    private void readField(String s, CachedRowAccessor accessor, Task task) {
        // Any name outside the table falls to the default case and is ignored.
        switch (columnKeys.indexOf(s)) {
            case 0:
                currentUid = accessor.getIntValue();
                task.set(Tsk.UID.Clone(), Integer.valueOf(currentUid));
                return;
            case 1:
                // Written to the project, not the task, so each row overwrites the value and the
                // last row read wins.
                project.set(Prj.AUTHOR.Clone(), accessor.getStringValue());
                return;
            case 2:
                task.set(Tsk.WBS.Clone(), accessor.getStringValue());
                return;
            case 3:
                // Only a set value is applied, so an unset cell leaves the task's sequence number
                // and scale unchanged.
                if (accessor.isSet()) {
                    int f = accessor.getIntValue();
                    task.getPrimaveraProperties().setSequenceNumber(f);
                    // The same integer serves as both the Primavera sequence number and the task's
                    // scale.
                    task.setScale((double) f);
                    return;
                }
                return;
            case 4:
                task.set(Tsk.NAME.Clone(), accessor.getStringValue());
                return;
            case 5:
                parentKey = accessor.getStringValue();
                return;
            case 6:
                task.setCostAttribute(Tsk.COST.Clone(), accessor.getCurrencyValue());
                return;
            case 7:
                if (accessor.isSet()) {
                    task.setDateAttribute(Tsk.START.Clone(), accessor.getPointValue());
                    return;
                }
                return;
            case 8:
                if (accessor.isSet()) {
                    task.setDateAttribute(Tsk.FINISH.Clone(), accessor.getPointValue());
                    return;
                }
                return;
            case 9:
                task.set(Tsk.GUID.Clone(), GuidUtil.formatGuid(accessor.getRawValue()));
                return;
            default:
                return;
        }
    }
}
