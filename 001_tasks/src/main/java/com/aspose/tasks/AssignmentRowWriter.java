/*
 * Builds a table with one row of strings for each resource assignment, for a Primavera-style
 * export. The constructor collects the assignments of active tasks whose resource has a non-empty
 * name. prepareData, which overrides the PrimaveraTableWriter hook, turns each collected
 * assignment into a row through fillRow, using duration, ratio, cost and date formatting helpers.
 * The list is filled only in the constructor, so assignments added to the project afterwards never
 * reach the table. When nothing was collected, toString returns an empty string instead of the
 * base table text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class AssignmentRowWriter extends PrimaveraTableWriter {
	public AssignmentRowWriter(Project project, PrimaveraSaveOptions options) {
		super(project, options);
		setTitle(StringDecoder.decode(new byte[] {}));
		setHeaders(new String[] {});

		// Runs after the field initializer, so the assignments list already exists here;
		// collecting now fixes the set of rows before prepareData sizes its row array.
		collectAssignments(project);
	}

	/**
	 * Assignments to export, in active-task order and then each task's own assignment order;
	 * written only by collectAssignments.
	 */
	private final ItemList<ResourceAssignment> assignments = new ItemList<ResourceAssignment>();

	private void collectAssignments(Project project) {
		Iterator iterator = Task.getActiveTasks(project.getRootTask()).iterator();
		try {
			while (iterator.hasNext()) {
				Iterator assignmentIterator = ((Task) iterator.next()).getOwnAssignments().iterator();
				try {
					while (assignmentIterator.hasNext()) {
						ResourceAssignment assignment = (ResourceAssignment) assignmentIterator.next();
						// An assignment whose resource name is null or empty gets no row at all.
						if (StringUtil.isNullOrEmpty(assignment.getResource().getName())) {
							continue;
						}
						assignments.addItem(assignment);
					}
				} finally {
					// Disposal sits in finally blocks, so an exception inside either loop still
					// disposes any iterator that is a ClosableIterator.
					if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class)) {
						((ClosableIterator) assignmentIterator).dispose();
					}
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	@Override
	protected void prepareData() {
		// One row slot per collected assignment, so an empty list gives zero rows.
		setRows(new String[assignments.size()][]);
		for (int i = 0; i < assignments.size(); i++) {
			ResourceAssignment assignment = assignments.get(i);
			// Each row is sized from the current header count and stored in the row array before
			// fillRow writes into it.
			String[] row = new String[getHeaders().length];
			getRows()[i] = row;
			fillRow(assignment, row);
		}
	}

	/**
	 * Writes every column by fixed index, and columns with no source value get StringUtil.EMPTY.
	 * Besides reading, it can store a new GUID on the assignment (see below).
	 */
	private void fillRow(ResourceAssignment assignment, String[] row) {
		row[0] = IntParser.format((int) (assignment.getTypedAttribute(Integer.class,
				Asn.UID.Clone())));
		row[1] = IntParser.format((int) (assignment.getTask().get(
				Tsk.UID.Clone())));
		String projectUid = getProject().get(Prj.UID.Clone());
		// A project with no UID falls back to a fixed decoded string, so this column is never
		// null.
		if (projectUid == null) {
			projectUid = StringDecoder.decode(new byte[] {});
		}
		row[2] = projectUid;
		row[3] = FieldTextTables.booleanText(true);
		row[4] = StringUtil.EMPTY;
		row[5] = StringUtil.EMPTY;
		row[6] = IntParser.format((int) (assignment.getResource().getTypedAttribute(
				Integer.class, Rsc.UID.Clone())));
		row[7] = StringUtil.EMPTY;
		row[8] = StringUtil.EMPTY;
		row[9] = formatDuration(assignment.getRemainingWork()
				.Clone());
		row[10] = formatDuration(((Duration) (assignment.getTypedAttribute(Duration.class,
						Asn.WORK.Clone()))).Clone());
		// Ratio of the assignment's remaining work to the task's remaining duration, formatted
		// with the current culture's number format.
		row[11] = DoubleUtils.format(getRemainingWorkValue(assignment),
				CultureInfo.getCurrentCulture().getNumberFormat());
		row[12] = DoubleUtils.format((((Duration) (assignment.getTypedAttribute(
				Duration.class, Asn.DELAY.Clone()))).getTimeSpanValue())
				.getTotalHours(), CultureInfo.getCurrentCulture());
		row[13] = DoubleUtils.format(getWorkValue(assignment),
				CultureInfo.getCurrentCulture().getNumberFormat());
		row[14] = formatDuration(((Duration) (assignment.getTypedAttribute(Duration.class,
						Asn.ACTUAL_OVERTIME_WORK.Clone()))).Clone());
		// Sum of the actual work and actual overtime work time spans.
		row[15] = formatDateTime(ValueAccumulator.add(assignment
				.getActualWork().getTimeSpanValue(), assignment
				.getActualOvertimeWork().getTimeSpanValue()));
		// Filled only when percent work complete is zero or below. At 0% the delay's total hours
		// are written; at 40% the column stays empty.
		row[16] = (int) (assignment.getTypedAttribute(Integer.class,
				Asn.PERCENT_WORK_COMPLETE.Clone())) <= 0 ? DoubleUtils
				.format((((Duration) (assignment.getTypedAttribute(Duration.class,
						Asn.DELAY.Clone()))).getTimeSpanValue()).getTotalHours(),
						CultureInfo.getCurrentCulture())
				: StringUtil.EMPTY;
		// Ratio of overtime rate to standard rate from computeRemainingCost, formatted in the
		// current culture.
		row[17] = computeRemainingCost(assignment).toString(
				CultureInfo.getCurrentCulture());
		row[18] = assignment.getCostRate().getStandardRateValue()
				.toString(CultureInfo.getCurrentCulture());
		row[19] = assignment.getTypedAttribute(CostValue.class, Asn.COST.Clone())
				.toString(CultureInfo.getCurrentCulture());
		// Actual cost with actual overtime cost subtracted, e.g. 500 and 120 give 380.
		row[20] = CostValue.subtract(assignment.getActualCostValue(),
				assignment.getActualOvertimeCostValue()).toString(
				CultureInfo.getCurrentCulture());
		row[21] = assignment.getTypedAttribute(CostValue.class,
				Asn.ACTUAL_OVERTIME_COST.Clone()).toString(
				CultureInfo.getCurrentCulture());

		row[23] = FieldTextTables.textValue(assignment.getTypedAttribute(
				DateTimeValue.class, Asn.ACTUAL_START.Clone()).copy());
		row[24] = FieldTextTables.textValue(assignment.getTypedAttribute(
				DateTimeValue.class, Asn.ACTUAL_FINISH.Clone()).copy());
		// One copy of the task's remaining span supplies both the start and finish columns.
		DateRange remainingSpan = assignment.getTask().createRemainingSpan().copy();
		row[25] = FieldTextTables.textValue(remainingSpan.getStart().copy());
		row[26] = FieldTextTables.textValue(remainingSpan.getEnd().copy());
		row[27] = FieldTextTables.textValue(assignment.getTypedAttribute(
				DateTimeValue.class, Asn.START.Clone()).copy());
		row[28] = FieldTextTables.textValue(assignment.getTypedAttribute(
				DateTimeValue.class, Asn.FINISH.Clone()).copy());
		// Like column 16, written only when percent work complete is zero or below.
		row[29] = (int) (assignment.getTypedAttribute(Integer.class,
				Asn.PERCENT_WORK_COMPLETE.Clone())) <= 0 ? FieldTextTables
				.textValue(assignment.getTask()
						.getDateValue(Tsk.LATE_START).copy())
				: StringUtil.EMPTY;
		row[30] = FieldTextTables.textValue(assignment.getTask()
				.getDateValue(Tsk.LATE_FINISH).copy());

		row[31] = StringUtil.EMPTY;
		row[32] = StringUtil.EMPTY;
		row[33] = StringUtil.EMPTY;
		row[34] = StringUtil.EMPTY;
		row[35] = StringUtil.EMPTY;

		// a missing or empty GUID is replaced by a newly generated one
		boolean isEmptyGuid = assignment.getGuidHolder().hasValue()
				&& CalendarUid.areEqual(
						(CalendarUid) assignment.getGuidHolder()
								.getValue(CalendarUid.class),
						CalendarUid.EMPTY);
		// Side effect: an assignment with no GUID, or with CalendarUid.EMPTY, gets a newly
		// generated GUID stored on it. Later reads of that assignment therefore see the same value
		// that column 36 exports.
		if (!assignment.getGuidHolder().hasValue() || isEmptyGuid) {
			assignment.setGuidHolder(new Optional<CalendarUid>(CalendarUid
					.newGuid().copy()));
		}
		row[36] = FieldTextTables.decodeString(((CalendarUid) assignment
				.getGuidHolder().getValue()).copy());

		row[37] = StringDecoder.decode(new byte[] {});
		row[38] = StringUtil.EMPTY;
		row[39] = StringUtil.EMPTY;
		row[40] = StringUtil.EMPTY;
		// The resource's type value is the lookup key into the table from getTableG, and the entry
		// found is cast to String.
		row[41] = (String) FieldTextTables.getTableG().get_Item(
				assignment.getResource().getTypedAttribute(Integer.class,
						Rsc.TYPE.Clone()));
		row[42] = StringDecoder.decode(new byte[] {});
		row[43] = StringUtil.EMPTY;
		row[44] = FieldTextTables.textValue(assignment.getTypedAttribute(
				DateTimeValue.class, Asn.CREATED.Clone()).copy());
	}

	/**
	 * Divides the overtime rate by the standard rate, and a zero standard rate yields zero instead
	 * of dividing. Overtime 30 and standard 20 give 1.5.
	 */
	private static CostValue computeRemainingCost(ResourceAssignment assignment) {
		return CostValue.notEqual(assignment.getCostRate().getStandardRateValue(),
				TypeUtil.toDecimal(Integer.valueOf(0), 9)) ? CostValue.divide(
				assignment.getCostRate().getOvertimeRateValue(), assignment.getCostRate()
						.getStandardRateValue()) : TypeUtil
				.toDecimal(Integer.valueOf(0), 9);
	}

	/**
	 * Ratio from DurationFormat.divideDurations of the assignment's work and the task's duration.
	 */
	private static double getWorkValue(ResourceAssignment assignment) {
		return DurationFormat.divideDurations(
				assignment.getWork().Clone(),
				assignment.getTask().getDuration().Clone());
	}

	private static double getRemainingWorkValue(ResourceAssignment assignment) {
		return DurationFormat.divideDurations(
				assignment.getRemainingWork().Clone(), assignment.getTask()
						.getRemainingDuration().Clone());
	}

	@Override
	public String toString() {
		// With no assignments collected the table is suppressed entirely, not printed with only
		// headers.
		return assignments.size() > 0 ? super.toString() : StringUtil.EMPTY;
	}
}
