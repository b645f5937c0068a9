/*
 * Turns the project's tasks into string rows for a Primavera table. prepareData runs
 * ActiveTaskFilter2 over the tree from the root task and allocates one row per matched task in
 * match order. It then hands each task with its index to fillTaskRow, which fills columns from
 * task fields, project fields and fixed values. Row length follows the headers array.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;

class TaskRowsWriter extends PrimaveraTableWriter {
    public TaskRowsWriter(Project proj, PrimaveraSaveOptions primaveraSaveOptions) {
        super(proj, primaveraSaveOptions);
        this.setTitle(StringDecoder.decode(new byte[]{}));
        this.setHeaders(new String[]{});
    }

    @Override
    protected void prepareData() {
        ActiveTaskFilter2 filter = new ActiveTaskFilter2();

        TaskUtils.apply(this.getProject().getRootTask(), filter, 0);
        this.setRows(new String[filter.getMatchedTasks().size()][]);

        for(int i = 0; i < filter.getMatchedTasks().size(); ++i) {
            Task t = (Task)filter.getMatchedTasks().get(i);
            String[] row = new String[this.getHeaders().length];
            this.getRows()[i] = row;
            // The index i is the task's position in match order and drives activity-ID
            // renumbering.
            this.fillTaskRow(t, i, row);
        }

    }

    private void fillTaskRow(Task task, int t, String[] row) {
        row[0] = IntParser.format(task.get(Tsk.UID.Clone()).intValue());
        String prjGuid = this.getProject().get(Prj.UID.Clone());
        if (prjGuid == null) {
            prjGuid = StringDecoder.decode(new byte[]{});
        }

        row[1] = prjGuid;
        // Requires each matched task to have a parent task, whose UID fills this column.
        row[2] = IntParser.format(task.getParentTask().get(Tsk.UID.Clone()).intValue());
        // Three cases: no calendar gives the fallback text, a calendar equal to the project's
        // leaves column 3 null, and any other calendar writes its UID.
        if (task.get(Tsk.CALENDAR.Clone()) != null) {
            if (!task.get(Tsk.CALENDAR.Clone()).equals(this.getProject().get(Prj.CALENDAR.Clone()))) {
                row[3] = IntParser.format(task.get(Tsk.CALENDAR.Clone()).getUid());
            }
        } else {
            row[3] = StringDecoder.decode(new byte[]{});
        }

        // Unlike the other integers, the percent is formatted with the current culture.
        row[4] = IntParser.format(task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue(), CultureInfo.getCurrentCulture());
        row[5] = FieldTextTables.booleanText(false);
        row[6] = FieldTextTables.booleanText(false);
        row[7] = FieldTextTables.booleanText(true);
        row[8] = StringDecoder.decode(new byte[]{});
        // Column 9 picks one of two fixed texts by the milestone flag.
        row[9] = task.get(Tsk.IS_MILESTONE.Clone()).getValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
        row[10] = (String)FieldTextTables.getTableH().get_Item(task.get(Tsk.TYPE.Clone()));
        row[11] = FieldTextTables.percentCompleteLabel(task);
        String name = task.get(Tsk.ACTIVITY_ID.Clone());
        // A missing activity ID falls back to the task UID, which is used only when renumbering is
        // off.
        if (name == null) {
            name = IntParser.format(task.get(Tsk.UID.Clone()).intValue());
        }
        // With renumbering, the ID is the prefix followed by suffix + increment * t; prefix "A",
        // suffix 1000, increment 10 and t of 3 give "A1030".
        row[12] = this.getSaveOptions().getRenumberActivityIds() ? StringUtil.concat(new String[]{this.getSaveOptions().getActivityIdPrefix(), IntParser.format(this.getSaveOptions().getActivityIdSuffix() + this.getSaveOptions().getActivityIdIncrement() * t)}) : name;
        row[13] = this.quoteField(task.get(Tsk.NAME.Clone()));
        row[14] = StringUtil.EMPTY;
        // Slack values go through formatDateTime, while the durations and work below go through
        // formatDuration.
        row[15] = this.formatDateTime(task.get(Tsk.TOTAL_SLACK_TIME_SPAN).copy());
        row[16] = this.formatDateTime(task.get(Tsk.FREE_SLACK_TIME_SPAN).copy());
        row[17] = this.formatDuration(task.get(Tsk.REMAINING_DURATION.Clone()).Clone());
        row[18] = this.formatDuration(task.get(Tsk.ACTUAL_WORK.Clone()).Clone());
        row[19] = this.formatDuration(task.get(Tsk.REMAINING_WORK.Clone()).Clone());
        row[20] = this.formatDuration(task.get(Tsk.WORK.Clone()).Clone());
        row[21] = this.formatDuration(task.get(Tsk.DURATION.Clone()).Clone());
        row[22] = StringUtil.EMPTY;
        row[23] = StringUtil.EMPTY;
        row[24] = StringUtil.EMPTY;
        row[25] = FieldTextTables.textValue(task.getDateValue(Tsk.CONSTRAINT_DATE).copy());
        row[26] = FieldTextTables.textValue(task.getDateValue(Tsk.ACTUAL_START).copy());
        row[27] = FieldTextTables.textValue(task.getDateValue(Tsk.ACTUAL_FINISH).copy());
        row[28] = FieldTextTables.textValue(task.getDateValue(Tsk.LATE_START).copy());
        row[29] = FieldTextTables.textValue(task.getDateValue(Tsk.LATE_FINISH).copy());
        row[30] = FieldTextTables.textValue(task.getDateValue(Tsk.FINISH).copy());
        row[31] = FieldTextTables.textValue(task.getDateValue(Tsk.EARLY_START).copy());
        row[32] = FieldTextTables.textValue(task.getDateValue(Tsk.EARLY_FINISH).copy());
        row[33] = StringUtil.EMPTY;
        row[34] = StringUtil.EMPTY;
        // Start and finish are written again in columns 35 and 36, so finish also appears in
        // column 30.
        row[35] = FieldTextTables.textValue(task.getDateValue(Tsk.START).copy());
        row[36] = FieldTextTables.textValue(task.getDateValue(Tsk.FINISH).copy());
        row[37] = StringUtil.EMPTY;
        row[38] = StringUtil.EMPTY;
        row[39] = (String)FieldTextTables.getTableB().get_Item(task.get(Tsk.CONSTRAINT_TYPE.Clone()));
        row[40] = FieldTextTables.rangeLabel(task.get(Tsk.PRIORITY.Clone()).intValue());
        row[41] = FieldTextTables.textValue(task.getDateValue(Tsk.STOP).copy());
        row[42] = FieldTextTables.textValue(task.getDateValue(Tsk.RESUME).copy());
        row[43] = StringUtil.EMPTY;
        row[44] = StringUtil.EMPTY;
        // The GUID text is parsed into a CalendarUid before it is rendered.
        row[45] = FieldTextTables.decodeString(new CalendarUid(task.get(Tsk.GUID.Clone())));
        row[46] = StringUtil.EMPTY;
        row[47] = StringUtil.EMPTY;
        row[48] = StringUtil.EMPTY;
        row[49] = FieldTextTables.booleanText(false);
        row[50] = StringUtil.EMPTY;
        row[51] = StringUtil.EMPTY;
        row[52] = StringUtil.EMPTY;
        row[53] = StringUtil.EMPTY;
        row[54] = FieldTextTables.textValue(task.getDateValue(Tsk.CREATED).copy());
        row[55] = StringUtil.EMPTY;
        // The author columns repeat the project's values on every row.
        row[56] = this.getProject().get(Prj.AUTHOR.Clone());
        row[57] = this.getProject().get(Prj.LAST_AUTHOR.Clone());
        row[58] = StringUtil.EMPTY;
    }
}
