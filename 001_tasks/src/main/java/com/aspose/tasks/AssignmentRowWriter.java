package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.DoubleFormatter;
import com.aspose.tasks.private_.runtime.IntParser;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.calendar.CharsetProvider;
import com.aspose.tasks.private_.lang.TypeUtil;

import java.util.Iterator;

class AssignmentRowWriter extends PrimaveraTableWriter {
	public AssignmentRowWriter(Project project, PrimaveraSaveOptions options) {
		super(project, options);
		setTitle(StringHelper.decode(new byte[] {}));
		setHeaders(new String[] {});

		collectAssignments(project);
	}

	private final ItemList<ResourceAssignment> assignments = new ItemList<ResourceAssignment>();

	private void collectAssignments(Project project) {
		Iterator iterator = Task.getActiveTasks(project.getRootTask()).iterator();
		try {
			while (iterator.hasNext()) {
				Iterator assignmentIterator = ((Task) iterator.next()).getOwnAssignments().iterator();
				try {
					while (assignmentIterator.hasNext()) {
						ResourceAssignment assignment = (ResourceAssignment) assignmentIterator.next();
						if (StringUtil.isEmpty(assignment.getResource().getName())) {
							continue;
						}
						assignments.addItem(assignment);
					}
				} finally {
					if (TypeUtil.isInstanceOf(assignmentIterator, ClosableIterator.class)) {
						((ClosableIterator) assignmentIterator).dispose();
					}
				}
			}
		} finally {
			if (TypeUtil.isInstanceOf(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	@Override
	protected void prepareData() {
		setRows(new String[assignments.size()][]);
		for (int i = 0; i < assignments.size(); i++) {
			ResourceAssignment assignment = assignments.get(i);
			String[] row = new String[getHeaders().length];
			getRows()[i] = row;
			fillRow(assignment, row);
		}
	}

	private void fillRow(ResourceAssignment assignment, String[] row) {
		row[0] = IntParser.format((int) (assignment.getValue(Integer.class,
				Asn.UID.Clone())));
		row[1] = IntParser.format((int) (assignment.getTask().get(
				Tsk.UID.Clone())));
		String projectUid = getProject().get(Prj.UID.Clone());
		if (projectUid == null) {
			projectUid = StringHelper.decode(new byte[] {});
		}
		row[2] = projectUid;
		row[3] = FieldTextTables.booleanText(true);
		row[4] = StringUtil.empty;
		row[5] = StringUtil.empty;
		row[6] = IntParser.format((int) (assignment.getResource().getValue(
				Integer.class, Rsc.UID.Clone())));
		row[7] = StringUtil.empty;
		row[8] = StringUtil.empty;
		row[9] = formatDuration(assignment.getRemainingWork()
				.Clone());
		row[10] = formatDuration(((Duration) (assignment.getValue(Duration.class,
						Asn.WORK.Clone()))).Clone());
		row[11] = DoubleFormatter.formatByPattern(getRemainingWorkValue(assignment),
				CharsetProvider.getFormat().getPattern());
		row[12] = DoubleFormatter.format((((Duration) (assignment.getValue(
				Duration.class, Asn.DELAY.Clone()))).toUnit())
				.getValue(), CharsetProvider.getFormat());
		row[13] = DoubleFormatter.formatByPattern(getWorkValue(assignment),
				CharsetProvider.getFormat().getPattern());
		row[14] = formatDuration(((Duration) (assignment.getValue(Duration.class,
						Asn.ACTUAL_OVERTIME_WORK.Clone()))).Clone());
		row[15] = formatSpan(ValueAccumulator.sum(assignment
				.getActualWork().toUnit(), assignment
				.getActualOvertimeWork().toUnit()));
		row[16] = (int) (assignment.getValue(Integer.class,
				Asn.PERCENT_WORK_COMPLETE.Clone())) <= 0 ? DoubleFormatter
				.format((((Duration) (assignment.getValue(Duration.class,
						Asn.DELAY.Clone()))).toUnit()).getValue(),
						CharsetProvider.getFormat())
				: StringUtil.empty;
		row[17] = computeRemainingCost(assignment).format(
				CharsetProvider.getFormat());
		row[18] = assignment.getCostRate().getAmount()
				.format(CharsetProvider.getFormat());
		row[19] = assignment.getValueOf(CostValue.class, Asn.COST.Clone())
				.format(CharsetProvider.getFormat());
		row[20] = CostValue.of(assignment.getActualCostValue(),
				assignment.getActualOvertimeCostValue()).format(
				CharsetProvider.getFormat());
		row[21] = assignment.getValueOf(CostValue.class,
				Asn.ACTUAL_OVERTIME_COST.Clone()).format(
				CharsetProvider.getFormat());

		row[23] = FieldTextTables.textValue(assignment.getDateValue(
				DateTimeValue.class, Asn.ACTUAL_START.Clone()).copy());
		row[24] = FieldTextTables.textValue(assignment.getDateValue(
				DateTimeValue.class, Asn.ACTUAL_FINISH.Clone()).copy());
		TimeRange remainingSpan = assignment.getTask().createRemainingSpan().copy();
		row[25] = FieldTextTables.textValue(remainingSpan.getEnd().copy());
		row[26] = FieldTextTables.textValue(remainingSpan.getStart().copy());
		row[27] = FieldTextTables.textValue(assignment.getDateValue(
				DateTimeValue.class, Asn.START.Clone()).copy());
		row[28] = FieldTextTables.textValue(assignment.getDateValue(
				DateTimeValue.class, Asn.FINISH.Clone()).copy());
		row[29] = (int) (assignment.getValue(Integer.class,
				Asn.PERCENT_WORK_COMPLETE.Clone())) <= 0 ? FieldTextTables
				.textValue(assignment.getTask()
						.getValueInternal(Tsk.LATE_START).copy())
				: StringUtil.empty;
		row[30] = FieldTextTables.textValue(assignment.getTask()
				.getValueInternal(Tsk.LATE_FINISH).copy());

		row[31] = StringUtil.empty;
		row[32] = StringUtil.empty;
		row[33] = StringUtil.empty;
		row[34] = StringUtil.empty;
		row[35] = StringUtil.empty;

		// a missing or empty GUID is replaced by a newly generated one
		boolean isEmptyGuid = assignment.getGuidHolder().isPresent()
				&& CalendarUid.isSameUid(
						(CalendarUid) assignment.getGuidHolder()
								.getAs(CalendarUid.class),
						CalendarUid.EMPTY);
		if (!assignment.getGuidHolder().isPresent() || isEmptyGuid) {
			assignment.setGuidHolder(new Optional<CalendarUid>(CalendarUid
					.newUid().copy()));
		}
		row[36] = FieldTextTables.decodeString(((CalendarUid) assignment
				.getGuidHolder().get()).copy());

		row[37] = StringHelper.decode(new byte[] {});
		row[38] = StringUtil.empty;
		row[39] = StringUtil.empty;
		row[40] = StringUtil.empty;
		row[41] = (String) FieldTextTables.getTableG().get_Item(
				assignment.getResource().getValue(Integer.class,
						Rsc.TYPE.Clone()));
		row[42] = StringHelper.decode(new byte[] {});
		row[43] = StringUtil.empty;
		row[44] = FieldTextTables.textValue(assignment.getDateValue(
				DateTimeValue.class, Asn.CREATED.Clone()).copy());
	}

	private static CostValue computeRemainingCost(ResourceAssignment assignment) {
		return CostValue.isZero(assignment.getCostRate().getAmount(),
				TypeUtil.convert(Integer.valueOf(0), 9)) ? CostValue.ratio(
				assignment.getCostRate().copy(), assignment.getCostRate()
						.getAmount()) : TypeUtil
				.convert(Integer.valueOf(0), 9);
	}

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
		return assignments.size() > 0 ? super.toString() : StringUtil.empty;
	}
}
