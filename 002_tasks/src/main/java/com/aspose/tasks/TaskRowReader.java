/*
 * Turns one imported row into a Task, reading each cell by the name of its column and recording
 * parent-to-child uid links in a dictionary supplied by the caller. nextId, uid and parentOutline
 * live on the reader and carry over between calls. Call createTask once per row, in row order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class TaskRowReader {
    /**
     * Column names in row order; entry i names cell i of each RowRecord.
     */
    private final ItemList<String> columns;
    // Maps a column name to the case that reads it in createTask
    private static final NameTable columnMap = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    /**
     * ID given to the next task: 0 for the first row, 1 for the second, and so on.
     */
    private int nextId;
    /**
     * Kept between rows, so a row without this column reuses the previous row's parent.
     */
    private String parentOutline;
    private final Project project;
    private final Dictionary<Integer, ItemList<Integer>> parentTaskIds;
    /**
     * Last uid read, also kept between rows; it is the value recorded under the parent.
     */
    private int uid;

    public TaskRowReader(final Project project, final Dictionary<Integer, ItemList<Integer>> parentTaskIds, final ItemList<String> columns) {
        this.project = project;
        this.parentTaskIds = parentTaskIds;
        this.columns = columns;
        this.nextId = 0;
    }

    final Task createTask(final RowRecord row) {
        final Task task = new Task(this.project);
        // Every task made here is marked as a summary and as not null before any cell is read.
        task.set(Tsk.IS_SUMMARY.Clone(), Boolean.valueOf(true));
        task.set(Tsk.IS_NULL.Clone(), new NullableBool(false));
        task.set(Tsk.ID.Clone(), Integer.valueOf(this.nextId));
        // The first column is skipped
        for (int i = 1; i < this.columns.size(); ++i) {
            // A name whose index matches no case is ignored.
            switch (TaskRowReader.columnMap.indexOf(this.columns.getItemAt(i))) {
                case 0: {
                    task.set(Tsk.UID.Clone(), Integer.valueOf(this.uid = row.getInt(i)));
                    continue;
                }
                case 1: {
                    // Written to the project rather than the task, so each row overwrites the
                    // author and the last row wins.
                    this.project.set(Prj.AUTHOR.Clone(), row.getString(i));
                    continue;
                }
                case 2: {
                    task.set(Tsk.WBS.Clone(), row.getString(i));
                    continue;
                }
                case 3: {
                    task.set(Tsk.NAME.Clone(), row.getString(i));
                    continue;
                }
                case 4: {
                    this.parentOutline = row.getString(i);
                    continue;
                }
                case 5: {
                    task.setValue(Tsk.COST.Clone(), row.getDecimal(i).toJava());
                    continue;
                }
                case 6: {
                    task.setValue(Tsk.START.Clone(), row.getDateTime(i).toJava());
                    continue;
                }
                case 7: {
                    task.setValue(Tsk.FINISH.Clone(), row.getDateTime(i).toJava());
                    continue;
                }
                case 8: {
                    // A fresh GUID is generated for each task; the cell in this column is not
                    // read.
                    task.set(Tsk.GUID.Clone(), com.aspose.tasks.private_.runtime.CalendarUid.newGuid().format(StringDecoder.decode(new byte[]{})));
                    continue;
                }
            }
        }
        // Remember this task's uid under its parent
        if (!StringUtil.isNullOrEmpty(this.parentOutline)) {
            // For parentOutline "5" and uid 12, 12 is appended to the list stored under key 5, and
            // the list is created on first use.
            final int parent = PrimaveraValueParser.parseInt(this.parentOutline);
            ItemList tasks;
            if (this.parentTaskIds.containsKey(parent)) {
                tasks = this.parentTaskIds.get_Item(parent);
            } else {
                this.parentTaskIds.addItem(parent, tasks = new ItemList());
            }
            tasks.addItem(this.uid);
        }
        // Incremented only after the task is built, so this task keeps the value read at the
        // start.
        ++this.nextId;
        return task;
    }

}
