/*
 * Reads resource assignments from a database result set into the project held by the MpdSettings.
 * openConnection passes the settings' query to selectWhere, and readRow hands each row to readAll,
 * which builds one ResourceAssignment. readAll converts every column with the data source's
 * converter, attaches a task and a resource found by UID in the project, and passes the same row
 * to readBaselines and the notes text to setNotes. The task and resource lookups rely on those
 * items already being present in the project.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The settings field is cast to MpdSettings throughout, which holds because the only constructor
 * takes an MpdSettings.
 */
class AssignmentReader3 extends AbstractDbReader {

	public AssignmentReader3(MpdSettings settings) {
		super(settings);
	}

	/**
	 * Returns the list that selectWhere builds from the query stored in the settings.
	 */
	final com.aspose.tasks.private_.collection.AssignmentList<ResourceAssignment>
	openConnection() throws SQLException {
		return selectWhere(((MpdSettings)settings).getQuery());
	}

	@Override
	protected String getTableName() {
		return StringDecoder.decode(new byte[] {});
	}

	/**
	 * Builds an assignment from the row the cursor is on now. It only calls getObject and never
	 * moves the cursor, so the caller is responsible for advancing the result set.
	 */
	protected ResourceAssignment readAll(java.sql.ResultSet reader) throws SQLException {
		ValueConverterBase converter = getDataSource();
		ResourceAssignment assignment = new ResourceAssignment(((MpdSettings)settings).getProject());
		// The task is looked up by UID in the root task's children collection. The converted
		// Integer is unboxed with intValue, so a null conversion result would throw here.
		assignment.setTask(((MpdSettings)settings).getProject().getRootTask().getChildren().
		getByUid(converter.convertTo(Integer.class, 17,
		reader.getObject(StringDecoder.decode(new byte[] {}))).intValue()));
		assignment.set(Asn.UID.Clone(), converter.convertTo(Integer.class, 17,
		reader.getObject(StringDecoder.decode(new byte[] {}))));
		// Dates are stored through setDateAttribute and costs through setCostAttribute, while
		// every other field goes through the generic set keyed by an Asn constant.
		assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), converter.convertTo(DateTimeValue.class, 2,
		reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
		assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), converter.convertTo(DateTimeValue.class, 2,
		reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
		assignment.set(Asn.ACWP.Clone(), converter.convertTo(Double.class, 5, reader.getObject(StringDecoder.decode(new byte[] {}))));
		assignment.set(Asn.BCWP.Clone(), converter.convertTo(Double.class, 5, reader.getObject(StringDecoder.decode(new byte[] {}))));
		assignment.set(Asn.BCWS.Clone(), converter.convertTo(Double.class, 5, reader.getObject(StringDecoder.decode(new byte[] {}))));
		assignment.set(Asn.OVERALLOCATED.Clone(), converter.convertTo(Boolean.class, 4, reader.getObject(StringDecoder.decode(new byte[] {}))));
		assignment.set(Asn.WORK_CONTOUR.Clone(), converter.convertTo(Integer.class, 45, reader.getObject(StringDecoder.decode(new byte[] {}))));
		// Suppress-split is always set to false here rather than read from a column.
		assignment.setSuppressSplit(false);
		assignment.set(Asn.LINKED_FIELDS.Clone(), converter.convertTo(Boolean.class, 4, reader.getObject(StringDecoder.decode(new byte[] {}))));
		assignment.set(Asn.UPDATE_NEEDED.Clone(), converter.convertTo(Boolean.class, 4, reader.getObject(StringDecoder.decode(new byte[] {}))));
		assignment.set(Asn.CONFIRMED.Clone(), converter.convertTo(Boolean.class, 4, reader.getObject(StringDecoder.decode(new byte[] {}))));
		assignment.set(Asn.RESPONSE_PENDING.Clone(), converter.convertTo(Boolean.class, 4, reader.getObject(StringDecoder.decode(new byte[] {}))));
		assignment.setDateAttribute(Asn.START.Clone(), converter.convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
		assignment.setDateAttribute(Asn.FINISH.Clone(), converter.convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
		assignment.set(Asn.DELAY.Clone(), converter.convertTo(Duration.class, 6, reader.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		// Leveling delay comes from two columns: a duration and a separate byte giving its time
		// unit.
		Duration duration = converter.convertTo(Duration.class, 6, reader.getObject(StringDecoder.decode(new byte[] {}))).Clone();
		byte byteValue = converter.convertTo(Byte.class, 43, reader.getObject(StringDecoder.decode(new byte[] {}))).byteValue();
		(Duration.withTimeUnit(duration.Clone(), byteValue)).CloneTo(duration);
		assignment.set(Asn.LEVELING_DELAY.Clone(), duration.Clone());
		assignment.set(Asn.COST_RATE_TABLE_TYPE.Clone(), converter.convertTo(Integer.class, 33, reader.getObject(StringDecoder.decode(new byte[] {}))));
		assignment.set(Asn.UNITS.Clone(), converter.convertTo(Double.class, 7, reader.getObject(StringDecoder.decode(new byte[] {}))));
		assignment.set(Asn.WORK.Clone(), converter.convertTo(Duration.class, 44, reader.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		assignment.set(Asn.ACTUAL_WORK.Clone(), converter.convertTo(Duration.class, 44, reader.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		assignment.set(Asn.REMAINING_WORK.Clone(), converter.convertTo(Duration.class, 44, reader.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		assignment.set(Asn.REGULAR_WORK.Clone(), converter.convertTo(Duration.class, 44, reader.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		assignment.setCostAttribute(Asn.COST.Clone(), converter.convertTo(CostValue.class, 39, reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
		assignment.setCostAttribute(Asn.ACTUAL_COST.Clone(), converter.convertTo(CostValue.class, 39, reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
		assignment.setCostAttribute(Asn.REMAINING_COST.Clone(), converter.convertTo(CostValue.class, 39, reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
		assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), converter.convertTo(Duration.class, 44, reader.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		assignment.set(Asn.REMAINING_OVERTIME_WORK.Clone(), converter.convertTo(Duration.class, 44, reader.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		assignment.setCostAttribute(Asn.ACTUAL_OVERTIME_COST.Clone(), converter.convertTo(CostValue.class, 39, reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
		assignment.setCostAttribute(Asn.REMAINING_OVERTIME_COST.Clone(), converter.convertTo(CostValue.class, 39, reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
		assignment.set(Asn.BOOKING_TYPE.Clone(), converter.convertTo(Integer.class, 42, reader.getObject(StringDecoder.decode(new byte[] {}))));
		assignment.setDateAttribute(Asn.CREATED.Clone(), converter.convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[] {}))).copy());
		assignment.set(Asn.START_VARIANCE.Clone(), converter.convertTo(Duration.class, 6, reader.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		assignment.set(Asn.FINISH_VARIANCE.Clone(), converter.convertTo(Duration.class, 6, reader.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		// The notes column is converted to String first, and setNotes then decides whether it is
		// stored.
		setNotes(assignment, converter.convertTo(String.class, 18, reader.getObject(StringDecoder.decode(new byte[] {}))));
		// Baselines are read from the same row before the resource is attached, so this depends
		// only on the cursor position.
		readBaselines(assignment, reader);
		// The resource is found by UID in the project's resource collection, and that UID is
		// unboxed the same way as the task UID.
		assignment.setResource(((MpdSettings)settings).getProject().getResources().getByUid(
		converter.convertTo(Integer.class, 17,
		reader.getObject(StringDecoder.decode(new byte[] {}))).intValue()));
		return assignment;
	}

	/**
	 * Adds at most one baseline, numbered 0, built from the current row.
	 */
	private void readBaselines(ResourceAssignment assignment, java.sql.ResultSet reader) throws SQLException {
		ValueConverterBase converter = getDataSource();
		DateTimeValue s9r1 = converter.convertTo(DateTimeValue.class, 2,
		reader.getObject(StringDecoder.decode(new byte[] {})));
		DateTimeValue s9r2 = converter.convertTo(DateTimeValue.class, 2,
		reader.getObject(StringDecoder.decode(new byte[] {}))
		);
		// A baseline is only added when both of its dates are set.
		if (!(DateTimeValue.areEqual(s9r1, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(s9r2, DateTimeValue.MIN_VALUE))) {
			AssignmentBaseline baseline = new AssignmentBaseline();
			baseline.setBaselineNumber(0);
			baseline.setAssignment(assignment);
			baseline.setStartValue(new Optional<DateTimeValue>(s9r1.copy()));
			baseline.setFinishValue(new Optional<DateTimeValue>(s9r2.copy()));
			baseline.setWork(converter.convertTo(Duration.class, 44, reader.getObject(StringDecoder.decode(new byte[] {}))));
			baseline.setCostValue(converter.convertTo(CostValue.class, 39, reader.getObject(StringDecoder.decode(new byte[] {}))));
			// Amount is unboxed with doubleValue, so it needs a non-null conversion result.
			baseline.setAmount(converter.convertTo(Double.class, 5, reader.getObject(StringDecoder.decode(new byte[] {}))).doubleValue());
			assignment.getBaselines().add(baseline);
		}
	}

	/**
	 * Null or empty text leaves the assignment's RTF notes as they were, so a blank column never
	 * overwrites them.
	 */
	private static void setNotes(ResourceAssignment assignment, String value) {
		if (StringUtil.isNullOrEmpty(value)) {
			return;
		}

		assignment.setNotesRTF(value);
	}

	/**
	 * The base reader's per-row hook. It returns the assignment built by readAll as a plain
	 * Object.
	 */
	@Override
	protected Object readRow(java.sql.ResultSet reader)
	throws SQLException {
		return readAll(reader);
	}
}
