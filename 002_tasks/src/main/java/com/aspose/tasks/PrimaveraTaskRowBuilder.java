/*
 * Builds the rows of a Primavera-style task table by collecting tasks from the project tree with
 * ActiveTaskFilter, starting at the root task, and turning each into a string array. prepareData
 * allocates one row per collected task, sized to the header count set in the constructor. fillRow
 * then fills each column from task fields, project fields and the save options. A task's position
 * in the filter's list is the row index and also drives activity-ID renumbering.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;

class PrimaveraTaskRowBuilder extends PrimaveraTableWriter {
    public PrimaveraTaskRowBuilder(Project project, PrimaveraSaveOptions options) {
        super(project, options);
        {
            // Headers are set here because prepareData sizes every row from getHeaders().length,
            // so headers must be in place before rows are built.
            setTitle(StringDecoder.decode(new byte[] { }));
            setHeaders(new String[] { });
        }
    }

    @Override
    protected void prepareData() {
        ActiveTaskFilter filter = new ActiveTaskFilter();
        // The filter gathers the tasks during this walk, and its list order becomes the row order.
        TaskUtils.apply(getProject().getRootTask(), filter, 0);
        // The outer array is sized once from the filtered count, so row i always holds task i.
        setRows(new String[filter.getTasks().size()][]);
        for (int i = 0; i < filter.getTasks().size(); i++) {
            Task t = (Task)filter.getTasks().get(i);
            String[] rowData = new String[getHeaders().length];
            // The row is attached before it is filled, so fillRow writes straight into the stored
            // array.
            getRows()[i] = rowData;
            fillRow(t, i, rowData);
        }
    }

    // Fills one row with the column values of the given task.
    private void fillRow(Task t, int taskPosition, String[] rowData) {
        rowData[0] = IntParser.format(t.get(Tsk.UID.Clone()).intValue());
        String guid = getProject().get(Prj.UID.Clone());
        if (guid == null) {
            guid = StringDecoder.decode(new byte[] { });
        }
        rowData[1] = guid;
        // The parent's UID is written, so each row records its place in the hierarchy.
        rowData[2] = IntParser.format(t.getParentTask().get(Tsk.UID.Clone()).intValue());
        // When the task's calendar equals the project calendar, column 3 is never assigned and
        // stays null. Only a differing calendar writes its UID, and a missing calendar writes a
        // fixed decoded value.
        if (t.get(Tsk.CALENDAR.Clone()) != null) {
            if (!t.get(Tsk.CALENDAR.Clone()).equals(getProject().get(Prj.CALENDAR.Clone()))) {
                rowData[3] = IntParser.format(t.get(Tsk.CALENDAR.Clone()).getUid());
            }
        }
        else {
            rowData[3] = StringDecoder.decode(new byte[] { });
        }

        // Formatting uses the current culture, so this column can differ between machines with
        // different locale settings.
        rowData[4] = IntParser.format(t.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue(), CultureInfo.getCurrentCulture());
        rowData[5] = ProjectTextHelper.getBooleanLabel(false);
        rowData[6] = ProjectTextHelper.getBooleanLabel(false);
        rowData[7] = ProjectTextHelper.getBooleanLabel(true);
        rowData[8] = StringDecoder.decode(new byte[] { });
        rowData[9] = t.get(Tsk.IS_MILESTONE.Clone()).getValue() ? StringDecoder.decode(new byte[] { })
                : StringDecoder.decode(new byte[] { });
        // The task type is looked up in the source-label map and cast to String.
        rowData[10] = (String)ProjectTextHelper.getSourceLabels().get_Item(t.get(Tsk.TYPE.Clone()));
        rowData[11] = ProjectTextHelper.getCompletionLabel(t);
        String actId = t.get(Tsk.ACTIVITY_ID.Clone());
        // Without an activity ID, the task UID is used, so column 12 always has a value when
        // renumbering is off.
        if (actId == null) {
            actId = IntParser.format(t.get(Tsk.UID.Clone()).intValue());
        }
        // With renumbering on, the ID is prefix plus suffix + increment × position. For example,
        // prefix "A", suffix 1000, increment 10 and position 3 give "A1030". Numbering follows
        // traversal order, not the UIDs.
        rowData[12] = getSaveOptions().getRenumberActivityIds()
                ? StringUtil.concat(new String[] { getSaveOptions().getActivityIdPrefix(),
                IntParser.format(getSaveOptions().getActivityIdSuffix() + getSaveOptions().getActivityIdIncrement() * taskPosition) }) : actId;
        rowData[13] = quoteField(t.get(Tsk.NAME.Clone()));
        rowData[14] = StringUtil.EMPTY;
        // Slack spans are copied before formatting, so the task's stored values are left
        // untouched.
        rowData[15] = formatDateTime(t.get(Tsk.TOTAL_SLACK_TIME_SPAN).copy());
        rowData[16] = formatDateTime(t.get(Tsk.FREE_SLACK_TIME_SPAN).copy());
        rowData[17] = formatDuration(t.get(Tsk.REMAINING_DURATION.Clone()).Clone());
        rowData[18] = formatDuration(t.get(Tsk.ACTUAL_WORK.Clone()).Clone());
        rowData[19] = formatDuration(t.get(Tsk.REMAINING_WORK.Clone()).Clone());
        rowData[20] = formatDuration(t.get(Tsk.WORK.Clone()).Clone());
        rowData[21] = formatDuration(t.get(Tsk.DURATION.Clone()).Clone());
        rowData[22] = StringUtil.EMPTY;
        rowData[23] = StringUtil.EMPTY;
        rowData[24] = StringUtil.EMPTY;
        // Each date is copied before getSpanLabel formats it. Columns 30 and 36 both come from
        // Tsk.FINISH.
        rowData[25] = ProjectTextHelper.getSpanLabel(t.getDateValue(Tsk.CONSTRAINT_DATE).copy());
        rowData[26] = ProjectTextHelper.getSpanLabel(t.getDateValue(Tsk.ACTUAL_START).copy());
        rowData[27] = ProjectTextHelper.getSpanLabel(t.getDateValue(Tsk.ACTUAL_FINISH).copy());
        rowData[28] = ProjectTextHelper.getSpanLabel(t.getDateValue(Tsk.LATE_START).copy());
        rowData[29] = ProjectTextHelper.getSpanLabel(t.getDateValue(Tsk.LATE_FINISH).copy());
        rowData[30] = ProjectTextHelper.getSpanLabel(t.getDateValue(Tsk.FINISH).copy());
        rowData[31] = ProjectTextHelper.getSpanLabel(t.getDateValue(Tsk.EARLY_START).copy());
        rowData[32] = ProjectTextHelper.getSpanLabel(t.getDateValue(Tsk.EARLY_FINISH).copy());
        rowData[33] = StringUtil.EMPTY;
        rowData[34] = StringUtil.EMPTY;
        rowData[35] = ProjectTextHelper.getSpanLabel(t.getDateValue(Tsk.START).copy());
        rowData[36] = ProjectTextHelper.getSpanLabel(t.getDateValue(Tsk.FINISH).copy());
        rowData[37] = StringUtil.EMPTY;
        rowData[38] = StringUtil.EMPTY;
        rowData[39] = ConstraintTypeMapper.getPrimaryConstraint(t);
        rowData[40] = ProjectTextHelper.getBinLabel(t.get(Tsk.PRIORITY.Clone()).intValue());
        rowData[41] = ProjectTextHelper.getSpanLabel(t.getDateValue(Tsk.STOP).copy());
        rowData[42] = ProjectTextHelper.getSpanLabel(t.getDateValue(Tsk.RESUME).copy());
        rowData[43] = StringUtil.EMPTY;
        rowData[44] = StringUtil.EMPTY;
        rowData[45] = ProjectTextHelper.formatValue(new CalendarUid(t.get(Tsk.GUID.Clone())));
        rowData[46] = StringUtil.EMPTY;
        // Tasks without Primavera properties get an empty secondary constraint date instead of a
        // dereference.
        rowData[47] = t.getPrimaveraProperties() != null ? ProjectTextHelper.getSpanLabel(t.getPrimaveraProperties().getSecondaryConstraintDateRaw()) : StringUtil.EMPTY;
        rowData[48] = ConstraintTypeMapper.getSecondaryConstraint(t);
        rowData[49] = ProjectTextHelper.getBooleanLabel(false);
        rowData[50] = StringUtil.EMPTY;
        rowData[51] = StringUtil.EMPTY;
        rowData[52] = StringUtil.EMPTY;
        rowData[53] = StringUtil.EMPTY;
        rowData[54] = ProjectTextHelper.getSpanLabel(t.getDateValue(Tsk.CREATED).copy());
        rowData[55] = StringUtil.EMPTY;
        // Author fields come from the project, so every row carries the same two values.
        rowData[56] = getProject().get(Prj.AUTHOR.Clone());
        rowData[57] = getProject().get(Prj.LAST_AUTHOR.Clone());
        rowData[58] = StringUtil.EMPTY;
    }
}
