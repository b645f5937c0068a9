package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.g.CultureInfo;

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
        setTitle(ResourceDecoder.decode(new byte[] {
            }));
        setHeaders(new String[] {
            });
    }

    /**
     * Prepare table.
     */
    @Override
    protected void prepare() {
        List<Task> tasks = CommonUtils.filterItems(Task.collectChildren(getProject().getRootTask()),
            new And(new SummaryTaskCondition() , new Not<Task>(new NullTaskCondition())));
        tasks.insertAt(0, getProject().getRootTask());
        setRows(new String[tasks.size()][]);
        for (int i = 0; i < tasks.size(); i++) {
            final Task task = tasks.itemAt(i);
            getRows()[i] = new String[getHeaders().length];
            getRows()[i][0] = IntParser.toText(
                task.get(Tsk.UID.Clone()).intValue());
            String value;
            getRows()[i][1] = value = getProject().get(
                Prj.UID.Clone());
            if (value == null) {
                getRows()[i][1] = value = ResourceDecoder.decode(new byte[] {
                    });
            }

            getRows()[i][2] = getProject().get(
                Prj.AUTHOR.Clone());
            getRows()[i][3] = StringHelper.EMPTY;
            getRows()[i][4] =
                FieldMappings.flagToText(task.equals(getProject().getRootTask()));
            getRows()[i][5] = FieldMappings.flagToText(true);
            getRows()[i][6] = ResourceDecoder.decode(new byte[] {
                });
            getRows()[i][7] = value = task.getText(Tsk.WBS.Clone());
            if (value == null) {
                getRows()[i][7] = value = ResourceDecoder.decode(new byte[] {
                    });
            }

            getRows()[i][8] = value = task.getText(Tsk.NAME.Clone());
            if (value == null) {
                getRows()[i][8] = value = ResourceDecoder.decode(new byte[] {
                    });
            }

            getRows()[i][9] = StringHelper.EMPTY;
            getRows()[i][10] = task.getParentTask() != null
                ? IntParser.toText(task.getParentTask()
                    .get(Tsk.UID.Clone()).intValue())
                : StringHelper.EMPTY;
            getRows()[i][11] = StringHelper.EMPTY;
            getRows()[i][12] = StringHelper.EMPTY;
            getRows()[i][13] = task.getMoney(Tsk.COST)
                .format(CultureInfo.getFormatCulture());
            getRows()[i][14] = StringHelper.EMPTY;
            getRows()[i][15] = StringHelper.EMPTY;
            getRows()[i][16] = StringHelper.EMPTY;
            getRows()[i][17] = StringHelper.EMPTY;
            getRows()[i][18] = FieldMappings.formatValue(task.getDateTime(Tsk.START)
                .copy());
            getRows()[i][19] = FieldMappings.formatValue(task.getDateTime(Tsk.FINISH)
                .copy());
            getRows()[i][20] = StringHelper.EMPTY;
            getRows()[i][21] = StringHelper.EMPTY;
            getRows()[i][22] = StringHelper.replace(
                task.getText(Tsk.GUID.Clone()),
                ResourceDecoder.decode(new byte[] {
                    }), StringHelper.EMPTY);
            getRows()[i][23] = StringHelper.EMPTY;
            getRows()[i][24] = StringHelper.EMPTY;
        }
    }
}
