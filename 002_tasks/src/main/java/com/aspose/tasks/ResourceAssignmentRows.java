/*
 * Builds a text table of resource assignments for a Primavera export, one row of string cells per
 * assignment. The constructor collects the own assignments of every active task under the
 * project's root task and then drops any assignment whose resource name is null or empty. The
 * prepare override turns each remaining assignment into a row of identifiers, work and unit
 * figures, costs and dates, with many cells left empty. The assignment list filled by the
 * constructor is the only state that prepare and toString share, and toString writes nothing when
 * that list is empty.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.globalization.CultureInfo;

import java.util.Iterator;

class ResourceAssignmentRows extends com.aspose.tasks.TextTableWriter {
    /**
     * Filled once in the constructor and read by prepare and toString; in prepare, row i is built
     * from the assignment at position i, so the row order follows the order in which tasks and
     * assignments were collected.
     */
    private final com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.ResourceAssignment> assignments = new com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.ResourceAssignment>();

    public ResourceAssignmentRows(com.aspose.tasks.Project project, com.aspose.tasks.PrimaveraSaveOptions options) {
        super(project, options);
        setTitle(StringDecoder.decode(new byte[]{}));
        setHeaders(new String[]{});

        // Only active tasks reached from the root task are visited, so assignments on other tasks
        // never reach the table.
        Iterator iterator = com.aspose.tasks.Task.getActiveTasks(project.getRootTask()).iterator();

        try {
            while(iterator.hasNext()) {
                com.aspose.tasks.Task task = (com.aspose.tasks.Task)iterator.next();
                // Assignments are appended in iteration order; nothing here checks for duplicates.
                this.assignments.addRange((Iterable)task.getOwnAssignments());
            }
        } finally {
            // Runs in finally, so a ClosableIterator is disposed even if collecting an assignment
            // throws; other iterator types need no disposal.
            if (TypeUtil.isInstance(iterator, com.aspose.tasks.private_.runtime.ClosableIterator.class)) {
                ((com.aspose.tasks.private_.runtime.ClosableIterator)iterator).dispose();
            }

        }

        // Drop assignments whose resource has no name.
        this.assignments.removeAll(new com.aspose.tasks.Predicate<com.aspose.tasks.ResourceAssignment>() {
            @Override
            public boolean test(com.aspose.tasks.ResourceAssignment assignment) {
                // A true result removes the assignment, so only assignments whose resource has a
                // non-empty name stay in the list.
                return StringUtil.isNullOrEmpty(assignment.getTypedAttribute(com.aspose.tasks.Resource.class, com.aspose.tasks.Asn.RESOURCE.Clone()).getStringValue(com.aspose.tasks.Rsc.NAME.Clone()));
            }
        });
    }

    @Override
    protected void prepare() {
        // One row slot per kept assignment; with no assignments the row array is empty and the
        // loop never runs.
        this.setRows(new String[this.assignments.size()][]);

        for(int i = 0; i < this.assignments.size(); ++i) {
            com.aspose.tasks.ResourceAssignment assignment = this.assignments.get(i);
            // Each row is as wide as the header array, and cells up to index 44 are written below,
            // so the header array must have at least 45 entries.
            this.getRows()[i] = new String[this.getHeaders().length];
            this.getRows()[i][0] = IntParser.format(assignment.getTypedAttribute(Integer.class, com.aspose.tasks.Asn.UID.Clone()).intValue());
            this.getRows()[i][1] = IntParser.format(assignment.getTypedAttribute(com.aspose.tasks.Task.class, com.aspose.tasks.Asn.TASK.Clone()).get(com.aspose.tasks.Tsk.UID.Clone()).intValue());
            // The project UID is read again for every row, and a null value is replaced by a fixed
            // fallback text rather than written as null.
            String projectId = this.getProject().get(com.aspose.tasks.Prj.UID.Clone());
            if (projectId == null) {
                projectId = StringDecoder.decode(new byte[]{});
            }

            this.getRows()[i][2] = projectId;
            this.getRows()[i][3] = FieldMappings.flagToText(true);
            this.getRows()[i][4] = StringUtil.EMPTY;
            this.getRows()[i][5] = StringUtil.EMPTY;
            this.getRows()[i][6] = IntParser.format(assignment.getTypedAttribute(com.aspose.tasks.Resource.class, com.aspose.tasks.Asn.RESOURCE.Clone()).getTypedAttribute(Integer.class, com.aspose.tasks.Rsc.UID.Clone()).intValue());
            this.getRows()[i][7] = StringUtil.EMPTY;
            this.getRows()[i][8] = StringUtil.EMPTY;
            // Work is written in total hours, for example a work span of 90 minutes becomes 1.5;
            // the invariant culture keeps the decimal separator independent of the machine locale.
            this.getRows()[i][10] = DoubleUtils.format(assignment.getTypedAttribute(com.aspose.tasks.Duration.class, com.aspose.tasks.Asn.WORK.Clone()).getTimeSpanValue().getTotalHours(), CultureInfo.getInvariantCulture());
            // Cells 11 and 13 both hold the assignment units, formatted with the same pattern and
            // invariant number format.
            this.getRows()[i][11] = DoubleUtils.format(assignment.getTypedAttribute(Double.class, com.aspose.tasks.Asn.UNITS.Clone()).doubleValue(), StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture().getNumberFormat());
            // Delay is written in total days, not hours like the work columns.
            this.getRows()[i][12] = DoubleUtils.format(assignment.getTypedAttribute(com.aspose.tasks.Duration.class, com.aspose.tasks.Asn.DELAY.Clone()).getTimeSpanValue().getTotalDays(), CultureInfo.getInvariantCulture());
            this.getRows()[i][13] = DoubleUtils.format(assignment.getTypedAttribute(Double.class, com.aspose.tasks.Asn.UNITS.Clone()).doubleValue(), StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture().getNumberFormat());
            this.getRows()[i][14] = DoubleUtils.format(assignment.getTypedAttribute(com.aspose.tasks.Duration.class, com.aspose.tasks.Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue().getTotalHours(), CultureInfo.getInvariantCulture());
            this.getRows()[i][15] = DoubleUtils.format(assignment.getTypedAttribute(com.aspose.tasks.Duration.class, com.aspose.tasks.Asn.ACTUAL_WORK.Clone()).getTimeSpanValue().getTotalHours(), CultureInfo.getInvariantCulture());
            // The delay is repeated here only when percent work complete is zero or less; for
            // example 0 percent writes the delay in days and 40 percent writes an empty cell.
            this.getRows()[i][16] = assignment.getTypedAttribute(Integer.class, com.aspose.tasks.Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() <= 0 ? DoubleUtils.format(assignment.getTypedAttribute(com.aspose.tasks.Duration.class, com.aspose.tasks.Asn.DELAY.Clone()).getTimeSpanValue().getTotalDays(), CultureInfo.getInvariantCulture()) : StringUtil.EMPTY;
            // Uses the rate ratio from getCostPerUnit, which yields zero when the standard rate is
            // zero.
            this.getRows()[i][17] = getCostPerUnit(assignment).toString(CultureInfo.getInvariantCulture());
            this.getRows()[i][18] = assignment.getCostRate().getStandardRateValue().toString(CultureInfo.getInvariantCulture());
            // Cost cells use the invariant culture so their output does not depend on the machine
            // locale.
            this.getRows()[i][19] = assignment.getTypedAttribute(com.aspose.tasks.private_.runtime.CostValue.class, com.aspose.tasks.Asn.COST.Clone()).toString(CultureInfo.getInvariantCulture());
            this.getRows()[i][20] = assignment.getTypedAttribute(com.aspose.tasks.private_.runtime.CostValue.class, com.aspose.tasks.Asn.ACTUAL_COST.Clone()).toString(CultureInfo.getInvariantCulture());
            this.getRows()[i][21] = assignment.getTypedAttribute(com.aspose.tasks.private_.runtime.CostValue.class, com.aspose.tasks.Asn.ACTUAL_OVERTIME_COST.Clone()).toString(CultureInfo.getInvariantCulture());
            this.getRows()[i][23] = FieldMappings.formatValue(assignment.getTypedAttribute(DateTimeValue.class, com.aspose.tasks.Asn.ACTUAL_START.Clone()).copy());
            this.getRows()[i][24] = FieldMappings.formatValue(assignment.getTypedAttribute(DateTimeValue.class, com.aspose.tasks.Asn.ACTUAL_FINISH.Clone()).copy());
            // An assignment with zero or negative percent complete takes the early start of its
            // task; once work has started, the assignment's resume date is written instead.
            this.getRows()[i][25] = assignment.getTypedAttribute(Integer.class, com.aspose.tasks.Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() <= 0 ? FieldMappings.formatValue(assignment.getTypedAttribute(com.aspose.tasks.Task.class, com.aspose.tasks.Asn.TASK.Clone()).getDateValue(com.aspose.tasks.Tsk.EARLY_START).copy()) : FieldMappings.formatValue(assignment.getTypedAttribute(DateTimeValue.class, com.aspose.tasks.Asn.RESUME.Clone()).copy());
            this.getRows()[i][26] = FieldMappings.formatValue(assignment.getTypedAttribute(com.aspose.tasks.Task.class, com.aspose.tasks.Asn.TASK.Clone()).getDateValue(com.aspose.tasks.Tsk.EARLY_FINISH).copy());
            this.getRows()[i][27] = FieldMappings.formatValue(assignment.getTypedAttribute(DateTimeValue.class, com.aspose.tasks.Asn.START.Clone()).copy());
            this.getRows()[i][28] = FieldMappings.formatValue(assignment.getTypedAttribute(DateTimeValue.class, com.aspose.tasks.Asn.FINISH.Clone()).copy());
            // Late start is written only for assignments with no work done; started assignments
            // get an empty cell, while late finish below is always written.
            this.getRows()[i][29] = assignment.getTypedAttribute(Integer.class, com.aspose.tasks.Asn.PERCENT_WORK_COMPLETE.Clone()).intValue() <= 0 ? FieldMappings.formatValue(assignment.getTypedAttribute(com.aspose.tasks.Task.class, com.aspose.tasks.Asn.TASK.Clone()).getDateValue(com.aspose.tasks.Tsk.LATE_START).copy()) : StringUtil.EMPTY;
            this.getRows()[i][30] = FieldMappings.formatValue(assignment.getTypedAttribute(com.aspose.tasks.Task.class, com.aspose.tasks.Asn.TASK.Clone()).getDateValue(com.aspose.tasks.Tsk.LATE_FINISH).copy());
            this.getRows()[i][31] = StringUtil.EMPTY;
            this.getRows()[i][32] = StringUtil.EMPTY;
            this.getRows()[i][33] = StringUtil.EMPTY;
            this.getRows()[i][34] = StringUtil.EMPTY;
            this.getRows()[i][35] = StringUtil.EMPTY;
            // A new GUID is generated for every row, so this cell differs each time the table is
            // prepared, even for the same project.
            this.getRows()[i][36] = StringUtil.replace(CalendarUid.newGuid().toString(), StringDecoder.decode(new byte[]{}), StringUtil.EMPTY);
            this.getRows()[i][37] = StringDecoder.decode(new byte[]{});
            this.getRows()[i][38] = StringUtil.EMPTY;
            this.getRows()[i][39] = StringUtil.EMPTY;
            this.getRows()[i][40] = StringUtil.EMPTY;
            // The resource type integer is used as the key into the priority name map, and the
            // result is cast to String.
            this.getRows()[i][41] = (String)FieldMappings.getPriorityNames().get_Item(assignment.getTypedAttribute(com.aspose.tasks.Resource.class, com.aspose.tasks.Asn.RESOURCE.Clone()).getTypedAttribute(Integer.class, com.aspose.tasks.Rsc.TYPE.Clone()));
            this.getRows()[i][42] = StringDecoder.decode(new byte[]{});
            this.getRows()[i][43] = StringUtil.EMPTY;
            this.getRows()[i][44] = FieldMappings.formatValue(assignment.getTypedAttribute(DateTimeValue.class, com.aspose.tasks.Asn.CREATED.Clone()).copy());
        }

    }

    // Falls back to zero instead of dividing by a zero quantity.
    private static com.aspose.tasks.private_.runtime.CostValue getCostPerUnit(com.aspose.tasks.ResourceAssignment assignment) {
        // Divides the overtime rate by the standard rate, for example an overtime rate of 60 over
        // a standard rate of 40 gives 1.5; when the standard rate equals zero it returns a zero
        // decimal instead.
        return com.aspose.tasks.private_.runtime.CostValue.notEqual(assignment.getCostRate().getStandardRateValue(), TypeUtil.toDecimal(Integer.valueOf(0), 9)) ? com.aspose.tasks.private_.runtime.CostValue.divide(assignment.getCostRate().getOvertimeRateValue(), assignment.getCostRate().getStandardRateValue()) : TypeUtil.toDecimal(Integer.valueOf(0), 9);
    }

    /**
     * Returns an empty string when the constructor kept no assignments, so nothing is written, not
     * even the title or headers; otherwise the superclass renders the table.
     */
    @Override
    public String toString() {
        return this.assignments.size() > 0 ? super.toString() : StringUtil.EMPTY;
    }
}
