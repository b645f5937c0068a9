/*
 * Loads Boolean extended-attribute rows from a database table and applies each one to the project
 * held in the MpdSettings. readRow hands each row to readRows, which converts four columns through
 * the data source's converter into a BooleanAttributeBinding. openConnection then runs the
 * settings' query through selectWhere and calls applyToProject on every returned binding, casting
 * each element to the type readRow produces.
 */
package com.aspose.tasks;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class BooleanAttributeLoader extends AbstractDbReader {
	public BooleanAttributeLoader(MpdSettings settings) {
		super(settings);
	}

	@Override
	protected String getTableName() {
		return StringDecoder.decode(new byte[] {});
	}

	/**
	 * Three integer columns fill index, type and field id. intValue() is called directly on each
	 * converted value, so a null conversion result throws NullPointerException.
	 */
	protected BooleanAttributeBinding readRows(ResultSet rs) throws SQLException {
		ValueConverterBase model = getDataSource();
		BooleanAttributeBinding booleanAttributeBinding = new BooleanAttributeBinding();
		booleanAttributeBinding.setIndex(model.convertTo(Integer.class, 17,
				rs.getObject(StringDecoder.decode(new byte[] {}))).intValue());

		booleanAttributeBinding.setType(model.convertTo(Integer.class, 17,
				rs.getObject(StringDecoder.decode(new byte[] {}))).intValue());

		booleanAttributeBinding.setFieldId(model.convertTo(Integer.class, 17,
				rs.getObject(StringDecoder.decode(new byte[] {}))).intValue());

		booleanAttributeBinding.setValue(model.convertTo(Boolean.class, 4,
				rs.getObject(StringDecoder.decode(new byte[] {}))));
		return booleanAttributeBinding;
	}

	void openConnection() throws SQLException {
		Iterator iterator = selectWhere(((MpdSettings) this.settings).getQuery()).iterator();
		while (iterator.hasNext()) {
			((BooleanAttributeBinding) iterator.next()).applyToProject(((MpdSettings) this.settings).getProject());
		}
	}

	@Override
	protected Object readRow(ResultSet row) throws SQLException {
		return readRows(row);
	}

}
