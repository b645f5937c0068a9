/*
 * Loads Double extended-attribute rows from a database table and applies each one to the project
 * in the MpdSettings. readRow delegates to readRows, which uses the data source's converter to
 * build a DoubleAttributeBinding from four columns. openConnection runs the settings' query
 * through selectWhere and calls applyToProject on each element, relying on every element being the
 * DoubleAttributeBinding that readRow returns.
 */
package com.aspose.tasks;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class DoubleAttributeLoader extends AbstractDbReader {
	public DoubleAttributeLoader(MpdSettings settings) {
		super(settings);
	}

	@Override
	protected String getTableName() {
		return StringDecoder.decode(new byte[] {});
	}

	/**
	 * Index, type and field id come from three integer columns, and the value from a column
	 * converted to Double. A null result for any of the integer conversions throws on intValue().
	 */
	protected DoubleAttributeBinding readRows(ResultSet rs) throws SQLException {
		ValueConverterBase model = getDataSource();
		DoubleAttributeBinding doubleAttributeBinding = new DoubleAttributeBinding();
		doubleAttributeBinding.setIndex(model.convertTo(Integer.class, 17,
				rs.getObject(StringDecoder.decode(new byte[] {}))).intValue());

		doubleAttributeBinding.setType(model.convertTo(Integer.class, 17,
				rs.getObject(StringDecoder.decode(new byte[] {}))).intValue());

		doubleAttributeBinding.setFieldId(model.convertTo(Integer.class, 17,
				rs.getObject(StringDecoder.decode(new byte[] {}))).intValue());

		doubleAttributeBinding.setValue(model.convertTo(Double.class, 5,
				rs.getObject(StringDecoder.decode(new byte[] {}))));
		return doubleAttributeBinding;
	}

	void openConnection() throws SQLException {
		Iterator iterator = selectWhere(((MpdSettings) this.settings).getQuery()).iterator();
		while (iterator.hasNext()) {
			((DoubleAttributeBinding) iterator.next()).applyToProject(((MpdSettings) this.settings).getProject());
		}
	}

	@Override
	protected Object readRow(ResultSet row) throws SQLException {
		return readRows(row);
	}

}
