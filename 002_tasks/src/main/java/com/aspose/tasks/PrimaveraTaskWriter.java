/*
 * Builds one text row per task for a task table: the project root first, then every child task
 * that passes the summary-task filter and is not a null task. The constructor fixes the title and
 * header list. prepare() then fills each row's columns from task and project fields, writing empty
 * strings for columns it does not supply.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Writes the project's tasks as rows of a Primavera table.
 */
class PrimaveraTaskWriter extends TextTableWriter {
    /**
     * Initializes a new instance of the class.
     * 
     * @param project
     *            The project.
     * @param options
     *            The save options.
     */
    public PrimaveraTaskWriter(Project project, PrimaveraSaveOptions options) {
        super(project, options);
        setTitle(StringDecoder.decode(new byte[] {
            }));
        setHeaders(new String[] {
            });
    }

    /**
     * Prepare table.
     */
    @Override
    protected void prepare() {
        // Collects all child tasks under the root and keeps those that satisfy
        // SummaryTaskCondition and are not null tasks; the root is not part of this filtered list.
        ItemList<Task> tasks = CommonUtils.filterItems(Task.collectChildTasks(getProject().getRootTask()),
            new And(new SummaryTaskCondition() , new Not<Task>(new NullTaskCondition())));
        // Putting the root at index 0 makes it the first row, which is the only row whose column 4
        // flag is true.
        tasks.insertItem(0, getProject().getRootTask());
        // There is one row per task, so with the root plus two kept child tasks the table has
        // three rows.
        setRows(new String[tasks.size()][]);
        for (int i = 0; i < tasks.size(); i++) {
            final Task task = tasks.get(i);
            // Each row is as wide as the header array, so any column index written below must be
            // smaller than the number of headers.
            getRows()[i] = new String[getHeaders().length];
            getRows()[i][0] = IntParser.format(
                task.get(Tsk.UID.Clone()).intValue());
            String value;
            // The project UID is copied into every row; when the project has none, a fixed decoded
            // text is used and held in value.
            getRows()[i][1] = value = getProject().get(
                Prj.UID.Clone());
            if (value == null) {
                getRows()[i][1] = value = StringDecoder.decode(new byte[] {
                    });
            }

            getRows()[i][2] = getProject().get(
                Prj.AUTHOR.Clone());
            getRows()[i][3] = StringUtil.EMPTY;
            // The flag is set only when this task is the project's root task.
            getRows()[i][4] =
                FieldMappings.flagToText(task.equals(getProject().getRootTask()));
            getRows()[i][5] = FieldMappings.flagToText(true);
            getRows()[i][6] = StringDecoder.decode(new byte[] {
                });
            // A missing WBS or name falls back to a fixed decoded text rather than leaving null in
            // the row.
            getRows()[i][7] = value = task.getStringValue(Tsk.WBS.Clone());
            if (value == null) {
                getRows()[i][7] = value = StringDecoder.decode(new byte[] {
                    });
            }

            getRows()[i][8] = value = task.getStringValue(Tsk.NAME.Clone());
            if (value == null) {
                getRows()[i][8] = value = StringDecoder.decode(new byte[] {
                    });
            }

            getRows()[i][9] = StringUtil.EMPTY;
            // Holds the parent task's UID as an integer string; a task with no parent, such as the
            // root, gets an empty column.
            getRows()[i][10] = task.getParentTask() != null
                ? IntParser.format(task.getParentTask()
                    .get(Tsk.UID.Clone()).intValue())
                : StringUtil.EMPTY;
            getRows()[i][11] = StringUtil.EMPTY;
            getRows()[i][12] = StringUtil.EMPTY;
            // Cost is formatted with the current culture, so the decimal separator in the output
            // depends on the running locale.
            getRows()[i][13] = task.getCostValue(Tsk.COST)
                .toString(CultureInfo.getCurrentCulture());
            getRows()[i][14] = StringUtil.EMPTY;
            getRows()[i][15] = StringUtil.EMPTY;
            getRows()[i][16] = StringUtil.EMPTY;
            getRows()[i][17] = StringUtil.EMPTY;
            getRows()[i][18] = FieldMappings.formatValue(task.getDateValue(Tsk.START)
                .copy());
            getRows()[i][19] = FieldMappings.formatValue(task.getDateValue(Tsk.FINISH)
                .copy());
            getRows()[i][20] = StringUtil.EMPTY;
            getRows()[i][21] = StringUtil.EMPTY;
            // Removes every occurrence of a decoded substring from the task GUID before writing
            // it.
            getRows()[i][22] = StringUtil.replace(
                task.getStringValue(Tsk.GUID.Clone()),
                StringDecoder.decode(new byte[] {
                    }), StringUtil.EMPTY);
            getRows()[i][23] = StringUtil.EMPTY;
            getRows()[i][24] = StringUtil.EMPTY;
        }
    }
}
