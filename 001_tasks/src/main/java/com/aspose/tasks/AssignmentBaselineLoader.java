/*
 * Loads assignment baseline rows from the database and attaches each one to an assignment that has
 * already been loaded. openConnection runs a filtered select, and the base class hands each row to
 * readRow, which turns it into a FieldValueHolder of seven typed values. attachBaselines then
 * walks those holders, finds the assignment each belongs to and copies the values into a new
 * AssignmentBaseline on it. The rows are kept in a field between the two steps, so attachBaselines
 * relies on the select having run first. The assignments list comes from the caller and is only
 * searched here.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collection.EnumerableList;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class AssignmentBaselineLoader extends MspDbReaderBase {
	/**
	 * Set once when the class loads; getTableName formats it together with the schema name.
	 */
	private static final String queryTemplate;

	static {
		queryTemplate = StringDecoder.decode(new byte[]{});
	}

	/**
	 * Filled by openConnection and null until then.
	 */
	private EnumerableList<FieldValueHolder> rows;
	private final EnumerableList<ResourceAssignment> assignments;

	AssignmentBaselineLoader(MspDbSettings settings, EnumerableList<ResourceAssignment> assignments) {
		super(settings);
		this.assignments = assignments;
	}

	@Override
	protected String getTableName() {
		return StringUtil.format(StringDecoder.decode(new byte[]{}),
				new Object[]{queryTemplate, getSchemaName()});
	}

	/**
	 * Reads one connection property, passes it through StringUtil.normalize and formats it into
	 * the filter that openConnection selects with.
	 */
	private String buildWhereClause() {
		return StringUtil.format(StringDecoder.decode(new byte[]{}),
				new Object[]{StringUtil.normalize(((MspDbSettings) this.settings).getConnectionProperties().getProperty(StringDecoder.decode(new byte[]{})))});
	}

	/**
	 * Builds one holder from the current row. Each column is fetched by label and converted to its
	 * target type through the data source's converter. fillBaseline reads these same keys back, so
	 * a key added here needs a matching read there.
	 */
	protected FieldValueHolder readAll(ResultSet reader) throws SQLException {
		ValueConverterBase converter = this.getDataSource();
		FieldValueHolder holder = new FieldValueHolder();
		holder.set(FieldKeys2.textKey,
				converter.convertTo(String.class, 25, reader.getObject(StringDecoder.decode(new byte[]{}))));
		holder.set(FieldKeys2.integerKey,
				converter.convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))));
		holder.set(FieldKeys2.altDateKey,
				converter.convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[]{})))
						.copy());
		holder.set(FieldKeys2.dateKey,
				converter.convertTo(DateTimeValue.class, 2, reader.getObject(StringDecoder.decode(new byte[]{})))
						.copy());
		holder.set(FieldKeys2.durationKey,
				converter.convertTo(Duration.class, 44, reader.getObject(StringDecoder.decode(new byte[]{})))
						.Clone());
		// The cost goes under resourceKey, and fillBaseline reads it back from there as a
		// CostValue.
		holder.set(FieldKeys2.resourceKey,
				converter.convertTo(CostValue.class, 39, reader.getObject(StringDecoder.decode(new byte[]{})))
						.cloneValue());
		holder.set(FieldKeys2.doubleKey,
				converter.convertTo(Double.class, 40, reader.getObject(StringDecoder.decode(new byte[]{}))));
		return holder;
	}

	@Override
	protected Object readRow(ResultSet reader) throws SQLException {
		return this.readAll(reader);
	}

	private void fillBaseline(AssignmentBaseline item, FieldValueHolder holder) {
		item.setCostValue(((CostValue) holder.get(FieldKeys2.resourceKey.getId())).cloneValue());
		item.setAltDate(new Optional<DateTimeValue>(((DateTimeValue) holder.get(FieldKeys2.altDateKey.getId())).copy()));
		item.setDate(new Optional<DateTimeValue>(((DateTimeValue) holder.get(FieldKeys2.dateKey.getId())).copy()));
		// Unboxing requires a non-null Double under doubleKey.
		item.setNumericValue(((Double) holder.get(FieldKeys2.doubleKey.getId())).doubleValue());
		item.setBaselineNumber((Integer) holder.get(FieldKeys2.integerKey.getId()));
		item.setWork(((Duration) holder.get(FieldKeys2.durationKey.getId())).Clone());
	}

	final void openConnection() throws SQLException {
		// The select has to complete before attachBaselines, which iterates the stored rows.
		this.rows = this.selectWhere(this.buildWhereClause());
		this.attachBaselines();
	}

	private void attachBaselines() {
		Iterator iterator = this.rows.iterator();
		try {
			while (iterator.hasNext()) {
				FieldValueHolder holder = (FieldValueHolder) iterator.next();
				// The row's text value is wrapped as a CalendarUid and matched against the
				// assignments given to the constructor.
				ResourceAssignment assignment = ItemFinders.findAssignmentByResource(new CalendarUid(holder.get(FieldKeys2.textKey.getId())).getValue(),
						this.assignments);
				// A row whose assignment is not found is dropped without an error.
				if (assignment == null) {
					continue;
				}
				AssignmentBaseline item = new AssignmentBaseline();
				this.fillBaseline(item, holder);
				// Several rows can match one assignment, and each one adds another baseline.
				assignment.getBaselines().addBaseline(item);
			}
		} finally {
			// release the iterator when it holds resources
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}
}
