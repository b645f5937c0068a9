package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ConstantValue;
import com.aspose.tasks.private_.budget.CostFormatter;
import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.TimeSpan;
import com.aspose.tasks.private_.budget.IntegerBoxing;
import com.aspose.tasks.private_.budget.OutRef;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.globalization.CultureSettings;
import com.aspose.tasks.private_.lang.TypeUtil;

import java.util.Iterator;

class PrimaveraAssignmentWriter extends PrimaveraWriterBase {
    private final ItemList<ResourceAssignment> assignments = new ItemList<>();

    public PrimaveraAssignmentWriter(Project project, PrimaveraSaveOptions saveOptions) {
        super(project, saveOptions);
        this.setTableName(elv.a(new byte[]{}));
        this.setColumnNames(new String[]{});
        collectAssignments(project);
    }

    private void collectAssignments(Project project) {
        Iterator iterator = Task.getAllChildTasks(project.getRootTask()).iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                if (task.isSummary()) continue;
                Iterator assignmentIterator = task.getAssignmentList().iterator();
                try {
                    while (assignmentIterator.hasNext()) {
                        ResourceAssignment assignment = (ResourceAssignment) assignmentIterator.next();
                        if (!StringUtils.isNullOrEmpty(assignment.getResource().getName())) {
                            assignments.addItem(assignment);
                        }
                    }
                } finally {
                    if (TypeUtil.isInstance(assignmentIterator, CloseableIterator.class)) {
                        ((CloseableIterator) assignmentIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
    }

    @Override
    protected void buildRows() {
        setRows(new String[assignments.size()][]);
        for (int i = 0; i < assignments.size(); i++) {
            ResourceAssignment assignment = assignments.getItem(i);

            String[] row = new String[this.getColumnNames().length];
            getRows()[i] = row;
            fillRow(assignment, row);
        }
    }

    private void fillRow(ResourceAssignment assignment, String[] row) {

        row[0] = IntegerBoxing.format(assignment.getValue(Integer.class, Asn.UID.Clone()));
        row[1] = IntegerBoxing.format(assignment.getTask().get(Tsk.UID.Clone()));
        String projectUid = getProject().get(Prj.UID.Clone());
        if (projectUid == null) {
            projectUid = elv.a(new byte[]{});
        }
        row[2] = projectUid;

        row[3] = ProjectTextHelper.getBooleanLabel(true);
        row[4] = StringUtils.EMPTY;
        row[5] = StringUtils.EMPTY;
        row[6] = IntegerBoxing.format(assignment.getResource().getValue(Integer.class, Rsc.UID.Clone()));
        row[7] = StringUtils.EMPTY;
        row[8] = StringUtils.EMPTY;

        row[9] = formatDuration(assignment.getRemainingWork().Clone());
        row[10] = formatDuration(assignment.getValue(Duration.class, Asn.WORK.Clone()).Clone());
        row[11] = CostFormatter.format(getRemainingWorkPerDuration(assignment), CultureSettings.getCurrent().getNumberFormat());
        row[12] = CostFormatter.formatForCulture(assignment.getValue(Duration.class, Asn.DELAY.Clone()).toTimeSpan().getTotalHours(), CultureSettings.getCurrent());
        row[13] = CostFormatter.format(getWorkPerDuration(assignment), CultureSettings.getCurrent().getNumberFormat());
        row[14] = formatDuration(assignment.getValue(Duration.class, Asn.ACTUAL_OVERTIME_WORK.Clone()).Clone());
        row[15] = formatDuration(TimeSpan.subtract(assignment.getActualWork().toTimeSpan(), assignment.getActualOvertimeWork().toTimeSpan()));

        row[16] = assignment.getValue(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone()) <= 0 ? CostFormatter.formatForCulture(assignment.getValue(Duration.class, Asn.DELAY.Clone()).toTimeSpan().getTotalHours(), CultureSettings.getCurrent()) : StringUtils.EMPTY;
        row[17] = getRateOrZero(assignment).toString(CultureSettings.getCurrent());
        row[18] = assignment.getCostQuantity().getQuantity().toString(CultureSettings.getCurrent());
        row[19] = assignment.getCurrency(CurrencyValue.class, Asn.COST.Clone()).toString(CultureSettings.getCurrent());
        row[20] = CurrencyValue.subtract(assignment.getActualCostAmount(), assignment.getActualOvertimeCostAmount()).toString(CultureSettings.getCurrent());
        row[21] = assignment.getCurrency(CurrencyValue.class, Asn.ACTUAL_OVERTIME_COST.Clone()).toString(CultureSettings.getCurrent());

        row[23] = ProjectTextHelper.getSpanLabel(assignment.getDate(DateValue.class, Asn.ACTUAL_START.Clone()).toDate());
        row[24] = ProjectTextHelper.getSpanLabel(assignment.getDate(DateValue.class, Asn.ACTUAL_FINISH.Clone()).toDate());
        DateRange range = assignment.getTask().getRemainingDateRange().copy();
        row[25] = ProjectTextHelper.getSpanLabel(range.getStart().toDate());
        row[26] = ProjectTextHelper.getSpanLabel(range.getEnd().toDate());
        row[27] = ProjectTextHelper.getSpanLabel(assignment.getDate(DateValue.class, Asn.START.Clone()).toDate());
        row[28] = ProjectTextHelper.getSpanLabel(assignment.getDate(DateValue.class, Asn.FINISH.Clone()).toDate());
        row[29] = assignment.getValue(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone()) <= 0 ? ProjectTextHelper.getSpanLabel(assignment.getTask().getDate(Tsk.LATE_START).toDate()) : StringUtils.EMPTY;
        row[30] = ProjectTextHelper.getSpanLabel(assignment.getTask().getDate(Tsk.LATE_FINISH).toDate());
        row[31] = StringUtils.EMPTY;
        row[32] = StringUtils.EMPTY;
        row[33] = StringUtils.EMPTY;
        row[34] = StringUtils.EMPTY;
        row[35] = StringUtils.EMPTY;

        // A missing or empty GUID is replaced by a newly generated one
        boolean flag = assignment.getGuidValue().hasValue() && OutRef.areEqual(assignment.getGuidValue().getValueAs(OutRef.class), OutRef.EMPTY);
        if (!assignment.getGuidValue().hasValue() || flag) {
            assignment.setGuidValue(new ConstantValue<>(OutRef.newGuid().copy()));
        }
        row[36] = ProjectTextHelper.getGuidLabel(assignment.getGuidValue().getValue().copy());
        row[37] = elv.a(new byte[]{});
        row[38] = StringUtils.EMPTY;
        row[39] = StringUtils.EMPTY;
        row[40] = StringUtils.EMPTY;
        row[41] = ProjectTextHelper.getRangeLabels().get_Item(assignment.getResource().getValue(Integer.class, Rsc.TYPE.Clone()));
        row[42] = elv.a(new byte[]{});

        row[43] = StringUtils.EMPTY;
        row[44] = ProjectTextHelper.getSpanLabel(assignment.getDate(DateValue.class, Asn.CREATED.Clone()).toDate());
    }


    private static CurrencyValue getRateOrZero(ResourceAssignment assignment) {
        return CurrencyValue.notEqual(assignment.getCostQuantity().getQuantity(), TypeUtil.convert(Integer.valueOf(0), 9)) ?
                CurrencyValue.divide(assignment.getCostQuantity().getCost(), assignment.getCostQuantity().getQuantity()) : TypeUtil.convert(Integer.valueOf(0), 9);
    }

    private static double getWorkPerDuration(ResourceAssignment assignment) {
        return AmountMath.divide(assignment.getWork().Clone(), assignment.getTask().getDuration().Clone());
    }

    private static double getRemainingWorkPerDuration(ResourceAssignment assignment) {
        return AmountMath.divide(assignment.getRemainingWork().Clone(), assignment.getTask().getRemainingDuration().Clone());
    }

    @Override
    public String toString() {
        return assignments.size() > 0 ? super.toString() : StringUtils.EMPTY;
    }
}
