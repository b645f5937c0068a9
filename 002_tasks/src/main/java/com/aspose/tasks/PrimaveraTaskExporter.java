/*
 * Builds one text-table row per task for a Primavera-style export, filling a fixed column layout
 * from task fields, project fields and save options. The constructor sets the table title and
 * headers through the base writer. prepare() walks the project's task tree with a filter, then
 * fills each row by index. Row position n in the filtered list also drives activity-id
 * renumbering: with prefix P, suffix 1000 and increment 10, the third task (n = 2) gets P followed
 * by 1020.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.globalization.CultureInfo;

/**
 * Only the column rows are produced here; title, headers and row storage live in the
 * TextTableWriter base.
 */
class PrimaveraTaskExporter extends TextTableWriter {
    /**
     * Project and options go to the base first so that getProject() and getSaveOptions() are
     * available when prepare() runs.
     */
    public PrimaveraTaskExporter(Project project, PrimaveraSaveOptions saveOptions) {
        super(project, saveOptions);
        super.setTitle(StringDecoder.decode(new byte[] {}));
        super.setHeaders(new String[] {});
    }

    @Override
    protected void prepare() {
        // The filter collects the tasks to export; only these get rows.
        ValidTaskFilter validTaskFilter = new ValidTaskFilter();
        // Walks the task tree from the project root, starting at depth 0, feeding each task to the
        // filter.
        TaskUtils.apply(this.getProject().getRootTask(), validTaskFilter, 0);

        // The outer array is sized to the filtered task count before any row is filled, so index n
        // matches the filter's item order.
        this.setRows(new String[validTaskFilter.getItems().size()][]);
        for (int n = 0; n < validTaskFilter.getItems().size(); n++) {
            Task task1 = (Task)validTaskFilter.getItems().get(n);
            this.getRows()[n] = new String[this.getHeaders().length];

            this.getRows()[n][0] = IntParser.format(task1.get(Tsk.UID.Clone()).intValue());

            // The project UID is repeated in every row, with a decoded fallback when the project
            // has none.
            String projectName = this.getProject().get(Prj.UID.Clone());
            if (projectName == null) {
                projectName = StringDecoder.decode(new byte[] {});
            }
            this.getRows()[n][1] = projectName;

            // Column 2 holds the UID of the task's parent task.
            this.getRows()[n][2] = IntParser.format((int)task1.getParentTask().get(Tsk.UID.Clone()));

            // A calendar equal to the project calendar leaves the cell unset
            if ( task1.get(Tsk.CALENDAR.Clone()) != null ) {
                if (!task1.get(Tsk.CALENDAR.Clone()).equals(this.getProject().get(Prj.CALENDAR.Clone()))) {
                    this.getRows()[n][3] = IntParser.format((int)task1.get(Tsk.CALENDAR.Clone()).getUid());
                }
            } else {
                // When the task has no calendar at all, a decoded placeholder is written instead.
                this.getRows()[n][3] = StringDecoder.decode(new byte[] {});
            }

            // Percent complete becomes a fraction, for example 75 gives 0.75, formatted with the
            // invariant culture.
            this.getRows()[n][4] = DoubleUtils.format(task1.get(Tsk.PERCENT_COMPLETE.Clone()) / 100.0, CultureInfo.getInvariantCulture());

            this.getRows()[n][5] = FieldMappings.flagToText(false);

            this.getRows()[n][6] = FieldMappings.flagToText(false);

            this.getRows()[n][7] = FieldMappings.flagToText(true);

            this.getRows()[n][8] = StringDecoder.decode(new byte[] {});

            // Milestones and other tasks get different decoded texts in this column.
            this.getRows()[n][9] = task1.get(Tsk.IS_MILESTONE.Clone()).getValue()
                    ? StringDecoder.decode(new byte[] {})
                    : StringDecoder.decode(new byte[] {});

            // The task type is the key into the type-name map, and the result is cast to String.
            this.getRows()[n][10] = (String)FieldMappings.getTypeNames().get_Item(task1.get(Tsk.TYPE.Clone()));

            // The completion status text is derived from the whole task by FieldMappings.
            this.getRows()[n][11] = FieldMappings.getCompletionStatus(task1);

            // Activity id: renumbered from prefix, suffix and increment, or the task UID
            this.getRows()[n][12] = getSaveOptions().getRenumberActivityIds()
                    ? StringUtil.concat(new String[] {getSaveOptions().getActivityIdPrefix(),
                    IntParser.format(getSaveOptions().getActivityIdSuffix() + getSaveOptions().getActivityIdIncrement() * n)})
                    : IntParser.format((int)task1.get(Tsk.UID.Clone()));

            this.getRows()[n][13] = task1.getStringValue(Tsk.NAME.Clone());

            this.getRows()[n][14] = StringUtil.EMPTY;

            // Slack is stored in tenths of a minute; converted to hours
            this.getRows()[n][15] = DoubleUtils.format((double)(int)task1.get(Tsk.TOTAL_SLACK.Clone()) / 10.0 / 60.0, CultureInfo.getInvariantCulture());

            // Free slack uses the same conversion, for example 4800 tenths of a minute gives 480
            // minutes, which is 8 hours.
            this.getRows()[n][16] = DoubleUtils.format((double)(int)task1.get(Tsk.FREE_SLACK.Clone()) / 10.0 / 60.0, CultureInfo.getInvariantCulture());

            // Durations and work amounts are written as total hours of their time spans, using the
            // invariant culture.
            this.getRows()[n][17] = DoubleUtils.format(task1.get(Tsk.REMAINING_DURATION.Clone()).getTimeSpanValue().getTotalHours(), CultureInfo.getInvariantCulture());

            this.getRows()[n][18] = DoubleUtils.format(task1.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue().getTotalHours(), CultureInfo.getInvariantCulture());

            this.getRows()[n][19] = DoubleUtils.format(task1.get(Tsk.REMAINING_WORK.Clone()).getTimeSpanValue().getTotalHours(), CultureInfo.getInvariantCulture());

            this.getRows()[n][20] = DoubleUtils.format(task1.get(Tsk.WORK.Clone()).getTimeSpanValue().getTotalHours(), CultureInfo.getInvariantCulture());

            this.getRows()[n][21] = DoubleUtils.format(task1.get(Tsk.DURATION.Clone()).getTimeSpanValue().getTotalHours(), CultureInfo.getInvariantCulture());

            this.getRows()[n][22] = StringUtil.EMPTY;

            this.getRows()[n][23] = StringUtil.EMPTY;

            this.getRows()[n][24] = StringUtil.EMPTY;

            // Each date column goes through FieldMappings.formatValue on a copy() of the task's
            // date value.
            this.getRows()[n][25] = FieldMappings.formatValue(task1.getDateValue(Tsk.CONSTRAINT_DATE).copy());

            this.getRows()[n][26] = FieldMappings.formatValue(task1.getDateValue(Tsk.ACTUAL_START).copy());

            this.getRows()[n][27] = FieldMappings.formatValue(task1.getDateValue(Tsk.ACTUAL_FINISH).copy());

            this.getRows()[n][28] = FieldMappings.formatValue(task1.getDateValue(Tsk.LATE_START).copy());

            this.getRows()[n][29] = FieldMappings.formatValue(task1.getDateValue(Tsk.LATE_FINISH).copy());

            this.getRows()[n][30] = FieldMappings.formatValue(task1.getDateValue(Tsk.FINISH).copy());

            this.getRows()[n][31] = FieldMappings.formatValue(task1.getDateValue(Tsk.EARLY_START).copy());

            this.getRows()[n][32] = FieldMappings.formatValue(task1.getDateValue(Tsk.EARLY_FINISH).copy());

            this.getRows()[n][33] = StringUtil.EMPTY;

            this.getRows()[n][34] = StringUtil.EMPTY;

            this.getRows()[n][35] = FieldMappings.formatValue(task1.getDateValue(Tsk.START).copy());

            this.getRows()[n][36] = FieldMappings.formatValue(task1.getDateValue(Tsk.FINISH).copy());

            this.getRows()[n][37] = StringUtil.EMPTY;

            this.getRows()[n][38] = StringUtil.EMPTY;

            // The constraint type is the key into the task-status-name map.
            this.getRows()[n][39] = (String)FieldMappings.getTaskStatusNames().get_Item(task1.get(Tsk.CONSTRAINT_TYPE.Clone()));

            // The priority is cast to int and mapped to a label.
            this.getRows()[n][40] = FieldMappings.lookupLabel((int)task1.get(Tsk.PRIORITY.Clone()));

            this.getRows()[n][41] = FieldMappings.formatValue(task1.getDateValue(Tsk.STOP).copy());

            this.getRows()[n][42] = FieldMappings.formatValue(task1.getDateValue(Tsk.RESUME).copy());

            this.getRows()[n][43] = StringUtil.EMPTY;

            this.getRows()[n][44] = StringUtil.EMPTY;

            // The GUID string has every occurrence of a decoded substring removed.
            this.getRows()[n][45] = StringUtil.replace(task1.getStringValue(Tsk.GUID.Clone()),
                    StringDecoder.decode(new byte[] {}), StringUtil.EMPTY);

            this.getRows()[n][46] = StringUtil.EMPTY;

            this.getRows()[n][47] = StringUtil.EMPTY;

            this.getRows()[n][48] = StringUtil.EMPTY;

            this.getRows()[n][49] = FieldMappings.flagToText(false);

            this.getRows()[n][50] = StringUtil.EMPTY;

            this.getRows()[n][51] = StringUtil.EMPTY;

            this.getRows()[n][52] = StringUtil.EMPTY;

            this.getRows()[n][53] = StringUtil.EMPTY;

            this.getRows()[n][54] = FieldMappings.formatValue(task1.getDateValue(Tsk.CREATED).copy());

            this.getRows()[n][55] = StringUtil.EMPTY;

            // Author and last author come from the project, so every row carries the same values.
            this.getRows()[n][56] = this.getProject().get(Prj.AUTHOR.Clone());

            this.getRows()[n][57] = this.getProject().get(Prj.LAST_AUTHOR.Clone());

            this.getRows()[n][58] = StringUtil.EMPTY;
        }
    }
}
