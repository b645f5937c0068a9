/*
 * Fills the task table for a Primavera export with one row of string cells per task. prepareData
 * puts the project's root task in the first row, followed by the active tasks that pass
 * SummaryTaskCondition. Each row has one cell per header. It mixes task fields, project-wide
 * values repeated on every row, fixed flags and empty cells. The base writer's title, headers and
 * rows are the shared state that this class fills.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Primavera task table writer.
 */
class PrimaveraTaskTableWriter extends PrimaveraTableWriter {

    /**
     * Initializes a new instance of the PrimaveraTaskTableWriter class.
     * 
     * @param prj Project.
     * @param opt Options.
     */
    public PrimaveraTaskTableWriter(final Project prj, final PrimaveraSaveOptions opt) {
        super(prj, opt);
        setTitle(StringDecoder.decode(new byte[]{}));
        setHeaders(new String[]{});
    }

    /**
     * Prepare data to write.
     */
    @Override
    protected void prepareData() {

        // Active tasks under the root are filtered by SummaryTaskCondition. The root is then
        // inserted at index 0, so rows[0] always describes the root task.
        final ItemList<Task> tasks = CollectionUtil.filterByCondition(Task.getActiveTasks(getProject().getRootTask()), new SummaryTaskCondition());
        tasks.insertItem(0, getProject().getRootTask());

        setRows(new String[tasks.size()][]);
        for (int i = 0; i < tasks.size(); i++) {
            final Task t = tasks.get(i);

            getRows()[i] = (new String[getHeaders().length]);

            // The task's UID goes into column 0 and is also what child rows reference in column
            // 10.
            final int taskUid = t.get(Tsk.UID.Clone());

            getRows()[i][0] = IntParser.format(taskUid);

            // The same project UID is repeated on every row; when the project has none, a fixed
            // decoded value is used instead.
            String projectId = getProject().get(
                    Prj.UID.Clone());
            if (projectId == null)
                projectId = StringDecoder.decode(new byte[]{});
            getRows()[i][1] = projectId;

            getRows()[i][2] = getProject().get(
                    Prj.AUTHOR.Clone());
            getRows()[i][3] = StringUtil.EMPTY;

            // True only on the root task's row.
            getRows()[i][4] = FieldTextTables.booleanText(t
                    .equals(getProject().getRootTask()));
            getRows()[i][5] = FieldTextTables.booleanText(true);
            getRows()[i][6] = StringDecoder.decode(new byte[]{});

            String wbs = t.get(Tsk.WBS.Clone());
            if (wbs == null)
                wbs = StringDecoder.decode(new byte[]{});

            getRows()[i][7] = wbs;

            // A non-null name is passed through quoteField; a missing name falls back to a decoded
            // constant.
            getRows()[i][8] = t.get(Tsk.NAME.Clone()) != null ? quoteField(
                    t.get(Tsk.NAME.Clone()))
                    : StringDecoder.decode(new byte[]{});
            getRows()[i][9] = StringUtil.EMPTY;
            // Holds the parent's UID, or an empty cell when the task has no parent.
            getRows()[i][10] = t
                    .getParentTask() != null ? IntParser.format(t
                            .getParentTask().get(Tsk.UID.Clone()).intValue())
                    : StringUtil.EMPTY;
            getRows()[i][11] = StringUtil.EMPTY;
            getRows()[i][12] = StringUtil.EMPTY;

            // Formatted with the current culture, so the decimal separator depends on the machine
            // running the export.
            getRows()[i][13] = t.getCostValue(Tsk.COST).toString(CultureInfo.getCurrentCulture());
            getRows()[i][14] = StringUtil.EMPTY;
            getRows()[i][15] = StringUtil.EMPTY;
            getRows()[i][16] = StringUtil.EMPTY;
            getRows()[i][17] = StringUtil.EMPTY;
            getRows()[i][18] = FieldTextTables.textValue(t.getDateValue(Tsk.START).getDate());
            getRows()[i][19] = FieldTextTables.textValue(t.getDateValue(Tsk.FINISH).getDate());
            getRows()[i][20] = StringUtil.EMPTY;
            getRows()[i][21] = StringUtil.EMPTY;

            // Column 22 is derived from the task's GUID, wrapped in a CalendarUid and rendered as
            // text by FieldTextTables.
            final CalendarUid calUid = new CalendarUid(t.get(Tsk.GUID.Clone()));

            getRows()[i][22] = FieldTextTables.decodeString(calUid);
            getRows()[i][23] = StringUtil.EMPTY;
            getRows()[i][24] = StringUtil.EMPTY;
        }
    }
}
