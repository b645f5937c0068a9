/*
 * Maps rows of a settings table, selected with the query from MpdSettings, into ValueHolder3
 * objects carrying a size, a label and a count.
 */
package com.aspose.tasks;

import java.sql.ResultSet;
import java.sql.SQLException;

class SettingsTableReader extends AbstractDbReader {
	/**
	 * Field initializers run after the base constructor, so the converter is taken from the data
	 * source the base has set up by then.
	 */
	private final ValueConverterBase converter = getDataSource();

	public SettingsTableReader(MpdSettings settings) {
		super(settings);
	}

	@Override
	protected String getTableName() {
		return StringDecoder.decode(new byte[] {});
	}

	final com.aspose.tasks.private_.collections.ItemList<ValueHolder3> getProject()
			throws SQLException {
		return selectWhere(((MpdSettings) settings).getQuery());
	}

	protected ValueHolder3 readAll(ResultSet resultset)
			throws SQLException {
		ValueHolder3 p = new ValueHolder3();

		// Both integer columns go through the converter before unboxing; a conversion that yields
		// null would fail at intValue.
		p.setSize(((Integer) converter.convertTo(Integer.class, 17,
				resultset.getObject(StringDecoder.decode(new byte[] {}))))
				.intValue());

		p.setLabel((String) converter.convertTo(String.class, 1, resultset
				.getObject(StringDecoder.decode(new byte[] {}))));

		p.setCount(((Integer) converter.convertTo(Integer.class, 17, resultset
				.getObject(StringDecoder.decode(new byte[] {}))))
				.intValue());

		return p;
	}
	
	@Override
	protected Object readRow(ResultSet resultset)
					throws SQLException {
		// Each row of the result set becomes one ValueHolder3 through readAll.
		return readAll(resultset);
	}
}
