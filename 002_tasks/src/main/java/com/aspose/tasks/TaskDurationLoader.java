/*
 * Loads duration extended-attribute rows into ExtendedAttributeDurationReader objects and applies
 * each one to the project in the MpdSettings. readRow delegates to readRows, which fills index,
 * type and field id from integer columns, reads a Duration, then converts it using another integer
 * column. openConnection runs the settings' query via selectWhere and calls applyToProject on
 * every result.
 */
package com.aspose.tasks;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class TaskDurationLoader extends AbstractDbReader {
	public TaskDurationLoader(MpdSettings settings) {
		super(settings);
	}

	@Override
	protected String getTableName() {
		return StringDecoder.decode(new byte[] {});
	}

	protected ExtendedAttributeDurationReader readRows(ResultSet rs) throws SQLException {
		ValueConverterBase model = getDataSource();
		ExtendedAttributeDurationReader extendedAttributeDurationReader = new ExtendedAttributeDurationReader();

		extendedAttributeDurationReader.setIndex(model.convertTo(Integer.class, 17,
				rs.getObject(StringDecoder.decode(new byte[] {}))).intValue());

		extendedAttributeDurationReader.setType(model.convertTo(Integer.class, 17,
				rs.getObject(StringDecoder.decode(new byte[] {}))).intValue());

		extendedAttributeDurationReader.setFieldId(model.convertTo(Integer.class, 17,
				rs.getObject(StringDecoder.decode(new byte[] {}))).intValue());

		extendedAttributeDurationReader
				.setValue(model.convertTo(Duration.class, 6,
						rs.getObject(StringDecoder.decode(new byte[] {}))));

		int intValue = model.convertTo(Integer.class, 43, rs
				.getObject(StringDecoder.decode(new byte[] {})))
						.intValue();

		// The Duration read above must be non-null, since convert is called on it. The (byte) cast
		// keeps only the low eight bits, so 300 becomes 44, and the cloned result replaces the
		// stored value.
		extendedAttributeDurationReader.setValue((extendedAttributeDurationReader.getValue()).convert((byte) intValue).Clone());
		return extendedAttributeDurationReader;
	}

	void openConnection() throws SQLException {
		Iterator iterator = selectWhere(((MpdSettings) this.settings).getQuery()).iterator();
		while (iterator.hasNext()) {
			((ExtendedAttributeDurationReader) iterator.next()).applyToProject(((MpdSettings) this.settings).getProject());
		}
	}

	@Override
	protected Object readRow(ResultSet row) throws SQLException {
		return readRows(row);
	}

}
