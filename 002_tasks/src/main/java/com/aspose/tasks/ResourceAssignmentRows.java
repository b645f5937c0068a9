package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.HashResult;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.globalization.CultureInfo;

import java.util.Iterator;

class ResourceAssignmentRows extends com.aspose.tasks.TextTableWriter {
    private final com.aspose.tasks.private_.Collections.Generic.List<com.aspose.tasks.ResourceAssignment> assignments = new com.aspose.tasks.private_.Collections.Generic.List<com.aspose.tasks.ResourceAssignment>();

    public ResourceAssignmentRows(com.aspose.tasks.Project project, com.aspose.tasks.PrimaveraSaveOptions options) {
        super(project, options);
        setTitle(StringDecoder.decode(new byte[]{}));
        setHeaders(new String[]{});

        Iterator iterator = com.aspose.tasks.Task.collectTasks(project.getRootTask()).iterator();

        try {
            while(iterator.hasNext()) {
                com.aspose.tasks.Task task = (com.aspose.tasks.Task)iterator.next();
                this.assignments.addRange((Iterable)task.getAssignmentList());
            }
        } finally {
            if (com.aspose.tasks.private_.runtime.BitOps.isInstanceOf(iterator, com.aspose.tasks.private_.Exceptions.Disposable.class)) {
                ((com.aspose.tasks.private_.Exceptions.Disposable)iterator).dispose();
            }

        }

        // Drop assignments whose resource has no name.
        this.assignments.removeAllMatching(new com.aspose.tasks.private_.Exceptions.Predicate<com.aspose.tasks.ResourceAssignment>() {
            @Override
            public boolean match(com.aspose.tasks.ResourceAssignment assignment) {
                return StringHelper.isNullOrEmpty(assignment.getValueOf(com.aspose.tasks.Resource.class, com.aspose.tasks.Asn.RESOURCE.Clone()).getStringValue(com.aspose.tasks.Rsc.NAME.Clone()));
            }
        });
    }

    @Override
    protected void prepare() {
        this.setRows(new String[this.assignments.size()][]);

        for(int i = 0; i < this.assignments.size(); ++i) {
            com.aspose.tasks.ResourceAssignment assignment = this.assignments.getItem(i);
            this.getRows()[i] = new String[this.getHeaders().length];
            this.getRows()[i][0] = IntParser.format(assignment.getValueOf(Integer.class, com.aspose.tasks.Asn.UID.Clone()).intValue());
            this.getRows()[i][1] = IntParser.format(assignment.getValueOf(com.aspose.tasks.Task.class, com.aspose.tasks.Asn.TASK.Clone()).get(com.aspose.tasks.Tsk.UID.Clone()).intValue());
            String projectId = this.getProject().get(com.aspose.tasks.Prj.UID.Clone());
            if (projectId == null) {
                projectId = StringDecoder.decode(new byte[]{});
            }

            this.getRows()[i][2] = projectId;
            this.getRows()[i][3] = FieldMappings.flagToText(true);
            this.getRows()[i][4] = StringHelper.EMPTY;
            this.getRows()[i][5] = StringHelper.EMPTY;
            this.getRows()[i][6] = IntParser.format(assignment.getValueOf(com.aspose.tasks.Resource.class, com.aspose.tasks.Asn.RESOURCE.Clone()).getTypedAttribute(Integer.class, com.aspose.tasks.Rsc.UID.Clone()).intValue());
            this.getRows()[i][7] = StringHelper.EMPTY;
            this.getRows()[i][8] = StringHelper.EMPTY;
            this.getRows()[i][10] = DoubleUtils.format(assignment.getValueOf(com.aspose.tasks.Duration.class, com.aspose.tasks.Asn.WORK.Clone()).getTimeSpanCopy().getTotalHours(), CultureInfo.getInvariantCulture());
            this.getRows()[i][11] = DoubleUtils.format(assignment.getValueOf(Double.class, com.aspose.tasks.Asn.UNITS.Clone()).doubleValue(), StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture().getNumberFormat());
            this.getRows()[i][12] = DoubleUtils.format(assignment.getValueOf(com.aspose.tasks.Duration.class, com.aspose.tasks.Asn.DELAY.Clone()).getTimeSpanCopy().getTotalDays(), CultureInfo.getInvariantCulture());
            this.getRows()[i][13] = DoubleUtils.format(assignment.getValueOf(Double.class, com.aspose.tasks.Asn.UNITS.Clone()).doubleValue(), StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture().getNumberFormat());
            this.getRows()[i][14] = DoubleUtils.format(assignment.getValueOf(com.aspose.tasks.Duration.class, com.aspose.tasks.Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanCopy().getTotalHours(), CultureInfo.getInvariantCulture());
            this.getRows()[i][15] = DoubleUtils.format(assignment.getValueOf(com.aspose.tasks.Duration.class, com.aspose.tasks.Asn.ACTUAL_WORK.Clone()).getTimeSpanCopy().getTotalHours(), CultureInfo.getInvariantCulture());
            this.getRows()[i][16] = assignment.getValueOf(Integer.class, com.aspose.tasks.Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() <= 0 ? DoubleUtils.format(assignment.getValueOf(com.aspose.tasks.Duration.class, com.aspose.tasks.Asn.DELAY.Clone()).getTimeSpanCopy().getTotalDays(), CultureInfo.getInvariantCulture()) : StringHelper.EMPTY;
            this.getRows()[i][17] = getCostPerUnit(assignment).format(CultureInfo.getInvariantCulture());
            this.getRows()[i][18] = assignment.getRate().getQuantity().format(CultureInfo.getInvariantCulture());
            this.getRows()[i][19] = assignment.getCostValueOf(com.aspose.tasks.private_.Exceptions.Money.class, com.aspose.tasks.Asn.COST.Clone()).format(CultureInfo.getInvariantCulture());
            this.getRows()[i][20] = assignment.getCostValueOf(com.aspose.tasks.private_.Exceptions.Money.class, com.aspose.tasks.Asn.ACTUAL_COST.Clone()).format(CultureInfo.getInvariantCulture());
            this.getRows()[i][21] = assignment.getCostValueOf(com.aspose.tasks.private_.Exceptions.Money.class, com.aspose.tasks.Asn.ACTUAL_OVERTIME_COST.Clone()).format(CultureInfo.getInvariantCulture());
            this.getRows()[i][23] = FieldMappings.formatValue(assignment.getDateValueOf(DateTicks.class, com.aspose.tasks.Asn.ACTUAL_START.Clone()).toDate());
            this.getRows()[i][24] = FieldMappings.formatValue(assignment.getDateValueOf(DateTicks.class, com.aspose.tasks.Asn.ACTUAL_FINISH.Clone()).toDate());
            this.getRows()[i][25] = assignment.getValueOf(Integer.class, com.aspose.tasks.Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() <= 0 ? FieldMappings.formatValue(assignment.getValueOf(com.aspose.tasks.Task.class, com.aspose.tasks.Asn.TASK.Clone()).getDateValue(com.aspose.tasks.Tsk.EARLY_START).toDate()) : FieldMappings.formatValue(assignment.getDateValueOf(DateTicks.class, com.aspose.tasks.Asn.RESUME.Clone()).toDate());
            this.getRows()[i][26] = FieldMappings.formatValue(assignment.getValueOf(com.aspose.tasks.Task.class, com.aspose.tasks.Asn.TASK.Clone()).getDateValue(com.aspose.tasks.Tsk.EARLY_FINISH).toDate());
            this.getRows()[i][27] = FieldMappings.formatValue(assignment.getDateValueOf(DateTicks.class, com.aspose.tasks.Asn.START.Clone()).toDate());
            this.getRows()[i][28] = FieldMappings.formatValue(assignment.getDateValueOf(DateTicks.class, com.aspose.tasks.Asn.FINISH.Clone()).toDate());
            this.getRows()[i][29] = assignment.getValueOf(Integer.class, com.aspose.tasks.Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() <= 0 ? FieldMappings.formatValue(assignment.getValueOf(com.aspose.tasks.Task.class, com.aspose.tasks.Asn.TASK.Clone()).getDateValue(com.aspose.tasks.Tsk.LATE_START).toDate()) : StringHelper.EMPTY;
            this.getRows()[i][30] = FieldMappings.formatValue(assignment.getValueOf(com.aspose.tasks.Task.class, com.aspose.tasks.Asn.TASK.Clone()).getDateValue(com.aspose.tasks.Tsk.LATE_FINISH).toDate());
            this.getRows()[i][31] = StringHelper.EMPTY;
            this.getRows()[i][32] = StringHelper.EMPTY;
            this.getRows()[i][33] = StringHelper.EMPTY;
            this.getRows()[i][34] = StringHelper.EMPTY;
            this.getRows()[i][35] = StringHelper.EMPTY;
            this.getRows()[i][36] = StringHelper.replace(HashResult.create().toString(), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
            this.getRows()[i][37] = StringDecoder.decode(new byte[]{});
            this.getRows()[i][38] = StringHelper.EMPTY;
            this.getRows()[i][39] = StringHelper.EMPTY;
            this.getRows()[i][40] = StringHelper.EMPTY;
            this.getRows()[i][41] = (String)FieldMappings.getPriorityNames().get_Item(assignment.getValueOf(com.aspose.tasks.Resource.class, com.aspose.tasks.Asn.RESOURCE.Clone()).getTypedAttribute(Integer.class, com.aspose.tasks.Rsc.TYPE.Clone()));
            this.getRows()[i][42] = StringDecoder.decode(new byte[]{});
            this.getRows()[i][43] = StringHelper.EMPTY;
            this.getRows()[i][44] = FieldMappings.formatValue(assignment.getDateValueOf(DateTicks.class, com.aspose.tasks.Asn.CREATED.Clone()).toDate());
        }

    }

    // Falls back to zero instead of dividing by a zero quantity.
    private static com.aspose.tasks.private_.Exceptions.Money getCostPerUnit(com.aspose.tasks.ResourceAssignment assignment) {
        return com.aspose.tasks.private_.Exceptions.Money.notEqual(assignment.getRate().getQuantity(), com.aspose.tasks.private_.runtime.BitOps.convert(Integer.valueOf(0), 9)) ? com.aspose.tasks.private_.Exceptions.Money.divide(assignment.getRate().getCost(), assignment.getRate().getQuantity()) : com.aspose.tasks.private_.runtime.BitOps.convert(Integer.valueOf(0), 9);
    }

    @Override
    public String toString() {
        return this.assignments.size() > 0 ? super.toString() : StringHelper.EMPTY;
    }
}
