/*
 * Turns each row of a database result set into a ResourceAssignment attached to the project held
 * by the MpdSettings. getProject runs the settings' query through selectWhere, and the base reader
 * calls readRow, which delegates to readAll. readAll resolves the task and the resource by UID
 * from the already loaded project and copies the date, duration, cost, flag and number columns
 * through the data source's converter. It then adds at most one baseline through readBaseline. The
 * task and resource lookups depend on those project collections being filled before this reader
 * runs.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.sql.ResultSet;
import java.sql.SQLException;
import com.aspose.tasks.private_.collection.AssignmentList;

class AssignmentRowReader extends AbstractDbReader {
	public AssignmentRowReader(MpdSettings settings) {
		super(settings);
	}

	/**
	 * Runs the query taken from the settings and returns the assignments that selectWhere builds
	 * from the matching rows.
	 */
	final AssignmentList<ResourceAssignment> getProject() throws SQLException {
		return selectWhere(((MpdSettings)settings).getQuery());
	}

	@Override
	protected String getTableName() {
		// The table name is produced by StringDecoder on every call rather than being stored in a
		// field.
		return StringDecoder.decode(new byte[] {});
	}

	protected ResourceAssignment readAll(ResultSet rs) throws SQLException {
		// One converter is fetched per row and used for every column, so all fields of the row go
		// through the same data source conversion.
		ValueConverterBase converter = getDataSource();
		
		// The assignment is bound to the settings' project before any field is set, and that same
		// project supplies the task and resource lookups.
		ResourceAssignment assignment = new ResourceAssignment(((MpdSettings)settings).getProject());
		// The task is looked up by its converted integer UID in the collection returned by the
		// root task's getChildren.
		assignment.setTask(((MpdSettings)settings).getProject().getRootTask().getChildren().getByUid(converter.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[] {})))));
		
		assignment.set(Asn.UID.Clone(), converter.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[] {}))));
		assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), converter.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[] {})))
				.copy());
		assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), converter.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
		assignment.set(Asn.ACWP.Clone(), converter.convertTo(Double.class, 5, rs.getObject(StringDecoder.decode(new byte[] {})))); 
		assignment.set(Asn.BCWP.Clone(), converter.convertTo(Double.class, 5, rs.getObject(StringDecoder.decode(new byte[] {})))); 
		assignment.set(Asn.BCWS.Clone(), converter.convertTo(Double.class, 5, rs.getObject(StringDecoder.decode(new byte[] {}))));
		assignment.set(Asn.OVERALLOCATED.Clone(), converter.convertTo(Boolean.class, 4, rs.getObject(StringDecoder.decode(new byte[] {}))));
		assignment.set(Asn.WORK_CONTOUR.Clone(), converter.convertTo(Integer.class, 45, rs.getObject(StringDecoder.decode(new byte[] {}))));
		// Suppress split is always set to false, and no column is read for it.
		assignment.setSuppressSplit(false);
		assignment.set(Asn.LINKED_FIELDS.Clone(), converter.convertTo(Boolean.class, 4, rs.getObject(StringDecoder.decode(new byte[] {}))));
		assignment.set(Asn.UPDATE_NEEDED.Clone(), converter.convertTo(Boolean.class, 4, rs.getObject(StringDecoder.decode(new byte[] {}))));
		assignment.set(Asn.CONFIRMED.Clone(), converter.convertTo(Boolean.class, 4, rs.getObject(StringDecoder.decode(new byte[] {}))));
		assignment.set(Asn.RESPONSE_PENDING.Clone(), converter.convertTo(Boolean.class, 4, rs.getObject(StringDecoder.decode(new byte[] {}))));

		assignment.setDateAttribute(Asn.START.Clone(), converter.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[] {})))
				.copy());
		assignment.setDateAttribute(Asn.FINISH.Clone(), converter.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[] {})))
				.copy());
		assignment.set(Asn.DELAY.Clone(), converter.convertTo(Duration.class, 6, rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		// Leveling delay is first read as a raw duration. withTimeUnit then builds a duration in
		// the unit given by the duration format column, and CloneTo writes it back into
		// levelingDelay before it is stored.
		Duration levelingDelay = converter.convertTo(Duration.class, 6, rs.getObject(StringDecoder.decode(new byte[] {}))).Clone();
		byte durationFormat = converter.convertTo(Byte.class, 43, rs.getObject(StringDecoder.decode(new byte[] {}))).byteValue();

		Duration.withTimeUnit(levelingDelay.Clone(), durationFormat).CloneTo(levelingDelay);
		assignment.set(Asn.LEVELING_DELAY.Clone(), levelingDelay.Clone());
		assignment.set(Asn.COST_RATE_TABLE_TYPE.Clone(), converter.convertTo(Integer.class, 33, rs.getObject(StringDecoder.decode(new byte[] {}))));

		assignment.set(Asn.UNITS.Clone(), converter.convertTo(Double.class, 7, rs.getObject(StringDecoder.decode(new byte[] {}))));
		assignment.set(Asn.WORK.Clone(), converter.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		assignment.set(Asn.ACTUAL_WORK.Clone(), converter.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		assignment.set(Asn.REMAINING_WORK.Clone(), converter.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		assignment.set(Asn.REGULAR_WORK.Clone(), converter.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		assignment.setCostAttribute(Asn.COST.Clone(), converter.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
		assignment.setCostAttribute(Asn.ACTUAL_COST.Clone(), converter.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
		assignment.setCostAttribute(Asn.REMAINING_COST.Clone(), converter.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[] {}))).copy());

		assignment.set(Asn.ACTUAL_OVERTIME_WORK.Clone(), converter.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		assignment.set(Asn.REMAINING_OVERTIME_WORK.Clone(), converter.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		assignment.setCostAttribute(Asn.ACTUAL_OVERTIME_COST.Clone(), converter.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
		assignment.setCostAttribute(Asn.REMAINING_OVERTIME_COST.Clone(), converter.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
		assignment.set(Asn.BOOKING_TYPE.Clone(), converter.convertTo(Integer.class, 42, rs.getObject(StringDecoder.decode(new byte[] {}))));
		assignment.setDateAttribute(Asn.CREATED.Clone(), converter.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[] {}))).copy());
		assignment.set(Asn.START_VARIANCE.Clone(), converter.convertTo(Duration.class, 6, rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		assignment.set(Asn.FINISH_VARIANCE.Clone(), converter.convertTo(Duration.class, 6, rs.getObject(StringDecoder.decode(new byte[] {}))).Clone());
		// Notes are stored only when the column holds text, as decided in setNotes.
		setNotes(assignment, converter.convertTo(String.class, 18, rs.getObject(StringDecoder.decode(new byte[] {}))));

		// readBaseline reads further columns of the same row, so it must run while rs is still
		// positioned on that row.
		readBaseline(assignment, rs);
		
		// The resource is resolved by converted UID from the project's resource collection, which
		// mirrors the task lookup above.
		assignment.setResource(((MpdSettings)settings).getProject().getResources().
				getByUid(converter.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[] {})))));
		
		return assignment;
	}
	
	/**
	 * Builds baseline 0 for the assignment, but only when both baseline start and baseline finish
	 * differ from DateTimeValue.MIN_VALUE. If either one equals it, no baseline is added and the
	 * work, cost and amount columns are not read.
	 */
	private void readBaseline(ResourceAssignment a, ResultSet rs) throws SQLException {
		ValueConverterBase converter = getDataSource();
		
		DateTimeValue rst = converter.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[] {})));
		
		DateTimeValue rfn = converter.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[] {})));
		
		if (DateTimeValue.areEqual(rst, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(rfn, DateTimeValue.MIN_VALUE)) {
			return;
		}
		
		AssignmentBaseline b = new AssignmentBaseline();
		// Baseline number 0 is the only baseline number this reader fills, so each assignment gets
		// at most one baseline here.
		b.setBaselineNumber(0);
		b.setAssignment(a);
		b.setStartValue(new Optional<DateTimeValue>(rst.copy()));
		b.setFinishValue(new Optional<DateTimeValue>(rfn.copy()));
		b.setWork(converter.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[] {}))));
		b.setCostValue(converter.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[] {}))));
		b.setAmount(converter.convertTo(Double.class, 5, rs.getObject(StringDecoder.decode(new byte[] {}))).doubleValue());
		// The baseline is linked both ways: setAssignment points it at the assignment, and here it
		// joins the assignment's baseline list.
		a.getBaselines().addItem(b);
	}

	private static void setNotes(ResourceAssignment a, String prop) {
		// Null and empty strings are treated alike, so an empty notes column leaves the
		// assignment's existing notes unchanged.
		if (StringUtil.isNullOrEmpty(prop)) {
			return;
		}
		a.setNotesRTF(prop);
	}

	@Override
	protected Object readRow(ResultSet rs) throws SQLException {
		// This is the per-row hook that AbstractDbReader calls, and it returns the assignment
		// typed as Object.
		return readAll(rs);
	}
}
