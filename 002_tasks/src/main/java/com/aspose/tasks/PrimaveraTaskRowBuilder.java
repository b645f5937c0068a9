package com.aspose.tasks;

import com.aspose.tasks.private_.budget.Guid;
import com.aspose.tasks.private_.budget.IntegerBoxing;
import com.aspose.tasks.private_.budget.StringUtils;

class PrimaveraTaskRowBuilder extends PrimaveraWriterBase {
    public PrimaveraTaskRowBuilder(Project project, PrimaveraSaveOptions options) {
        super(project, options);
        {
            setTableName(StringDecoder.decode(new byte[] { }));
            setColumnNames(new String[] { });
        }
    }

    @Override
    protected void buildRows() {
        ActiveTaskFilter filter = new ActiveTaskFilter();
        TaskUtils.apply(getProject().getRootTask(), filter, 0);
        setRows(new String[filter.getTasks().size()][]);
        for (int i = 0; i < filter.getTasks().size(); i++) {
            Task t = (Task)filter.getTasks().elementAt(i);
            String[] rowData = new String[getColumnNames().length];
            getRows()[i] = rowData;
            fillRow(t, i, rowData);
        }
    }

    // Fills one row with the column values of the given task.
    private void fillRow(Task t, int taskPosition, String[] rowData) {
        rowData[0] = IntegerBoxing.format(t.get(Tsk.UID.Clone()).intValue());
        String guid = getProject().get(Prj.UID.Clone());
        if (guid == null) {
            guid = StringDecoder.decode(new byte[] { });
        }
        rowData[1] = guid;
        rowData[2] = IntegerBoxing.format(t.getParentTask().get(Tsk.UID.Clone()).intValue());
        if (t.get(Tsk.CALENDAR.Clone()) != null) {
            if (!t.get(Tsk.CALENDAR.Clone()).equals(getProject().get(Prj.CALENDAR.Clone()))) {
                rowData[3] = IntegerBoxing.format(t.get(Tsk.CALENDAR.Clone()).getUid());
            }
        }
        else {
            rowData[3] = StringDecoder.decode(new byte[] { });
        }

        rowData[4] = IntegerBoxing.format(t.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue(), com.aspose.tasks.private_.formatting.FormatProvider.getDefault());
        rowData[5] = ProjectTextHelper.getBooleanLabel(false);
        rowData[6] = ProjectTextHelper.getBooleanLabel(false);
        rowData[7] = ProjectTextHelper.getBooleanLabel(true);
        rowData[8] = StringDecoder.decode(new byte[] { });
        rowData[9] = t.get(Tsk.IS_MILESTONE.Clone()).getValue() ? StringDecoder.decode(new byte[] { })
                : StringDecoder.decode(new byte[] { });
        rowData[10] = (String)ProjectTextHelper.getSourceLabels().get_Item(t.get(Tsk.TYPE.Clone()));
        rowData[11] = ProjectTextHelper.getCompletionLabel(t);
        String actId = t.get(Tsk.ACTIVITY_ID.Clone());
        if (actId == null) {
            actId = IntegerBoxing.format(t.get(Tsk.UID.Clone()).intValue());
        }
        rowData[12] = getSaveOptions().getRenumberActivityIds()
                ? StringUtils.concat(new String[] { getSaveOptions().getActivityIdPrefix(),
                IntegerBoxing.format(getSaveOptions().getActivityIdSuffix() + getSaveOptions().getActivityIdIncrement() * taskPosition) }) : actId;
        rowData[13] = formatText(t.get(Tsk.NAME.Clone()));
        rowData[14] = StringUtils.EMPTY;
        rowData[15] = formatDuration(t.getTimeSpanValue(Tsk.TOTAL_SLACK_TIME_SPAN).toDuration());
        rowData[16] = formatDuration(t.getTimeSpanValue(Tsk.FREE_SLACK_TIME_SPAN).toDuration());
        rowData[17] = formatDuration(t.get(Tsk.REMAINING_DURATION.Clone()).Clone());
        rowData[18] = formatDuration(t.get(Tsk.ACTUAL_WORK.Clone()).Clone());
        rowData[19] = formatDuration(t.get(Tsk.REMAINING_WORK.Clone()).Clone());
        rowData[20] = formatDuration(t.get(Tsk.WORK.Clone()).Clone());
        rowData[21] = formatDuration(t.get(Tsk.DURATION.Clone()).Clone());
        rowData[22] = StringUtils.EMPTY;
        rowData[23] = StringUtils.EMPTY;
        rowData[24] = StringUtils.EMPTY;
        rowData[25] = ProjectTextHelper.formatValue(t.getDateValue(Tsk.CONSTRAINT_DATE).toDate());
        rowData[26] = ProjectTextHelper.formatValue(t.getDateValue(Tsk.ACTUAL_START).toDate());
        rowData[27] = ProjectTextHelper.formatValue(t.getDateValue(Tsk.ACTUAL_FINISH).toDate());
        rowData[28] = ProjectTextHelper.formatValue(t.getDateValue(Tsk.LATE_START).toDate());
        rowData[29] = ProjectTextHelper.formatValue(t.getDateValue(Tsk.LATE_FINISH).toDate());
        rowData[30] = ProjectTextHelper.formatValue(t.getDateValue(Tsk.FINISH).toDate());
        rowData[31] = ProjectTextHelper.formatValue(t.getDateValue(Tsk.EARLY_START).toDate());
        rowData[32] = ProjectTextHelper.formatValue(t.getDateValue(Tsk.EARLY_FINISH).toDate());
        rowData[33] = StringUtils.EMPTY;
        rowData[34] = StringUtils.EMPTY;
        rowData[35] = ProjectTextHelper.formatValue(t.getDateValue(Tsk.START).toDate());
        rowData[36] = ProjectTextHelper.formatValue(t.getDateValue(Tsk.FINISH).toDate());
        rowData[37] = StringUtils.EMPTY;
        rowData[38] = StringUtils.EMPTY;
        rowData[39] = ConstraintTypeMapper.getPrimaryConstraint(t);
        rowData[40] = ProjectTextHelper.getBinLabel(t.get(Tsk.PRIORITY.Clone()).intValue());
        rowData[41] = ProjectTextHelper.formatValue(t.getDateValue(Tsk.STOP).toDate());
        rowData[42] = ProjectTextHelper.formatValue(t.getDateValue(Tsk.RESUME).toDate());
        rowData[43] = StringUtils.EMPTY;
        rowData[44] = StringUtils.EMPTY;
        rowData[45] = ProjectTextHelper.formatValue(new Guid(t.get(Tsk.GUID.Clone())));
        rowData[46] = StringUtils.EMPTY;
        rowData[47] = t.getPrimaveraProperties() != null ? ProjectTextHelper.formatValue(t.getPrimaveraProperties().getTemplateGuid()) : StringUtils.EMPTY;
        rowData[48] = ConstraintTypeMapper.getSecondaryConstraint(t);
        rowData[49] = ProjectTextHelper.getBooleanLabel(false);
        rowData[50] = StringUtils.EMPTY;
        rowData[51] = StringUtils.EMPTY;
        rowData[52] = StringUtils.EMPTY;
        rowData[53] = StringUtils.EMPTY;
        rowData[54] = ProjectTextHelper.formatValue(t.getDateValue(Tsk.CREATED).toDate());
        rowData[55] = StringUtils.EMPTY;
        rowData[56] = getProject().get(Prj.AUTHOR.Clone());
        rowData[57] = getProject().get(Prj.LAST_AUTHOR.Clone());
        rowData[58] = StringUtils.EMPTY;
    }
}
