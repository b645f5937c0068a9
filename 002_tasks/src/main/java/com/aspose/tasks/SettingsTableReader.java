package com.aspose.tasks;

import java.sql.ResultSet;
import java.sql.SQLException;

class SettingsTableReader extends PrimaveraDbReader {
	private final ValueConverter2 converter = hasNoWorkWeeks();

	public SettingsTableReader(MpdSettings settings) {
		super(settings);
	}

	@Override
	protected String isTwentyFourHour() {
		return StringDecoder.decode(new byte[] {});
	}

	final com.aspose.tasks.private_.collections.ItemList<ValueHolder3> getProject()
			throws SQLException {
		return setGuid(((MpdSettings) settings).getQuery());
	}

	protected ValueHolder3 readAll(ResultSet resultset)
			throws SQLException {
		ValueHolder3 p = new ValueHolder3();

		p.setSize(((Integer) converter.convert(Integer.class, 17,
				resultset.getObject(StringDecoder.decode(new byte[] {}))))
				.intValue());

		p.setLabel((String) converter.convert(String.class, 1, resultset
				.getObject(StringDecoder.decode(new byte[] {}))));

		p.setCount(((Integer) converter.convert(Integer.class, 17, resultset
				.getObject(StringDecoder.decode(new byte[] {}))))
				.intValue());

		return p;
	}
	
	@Override
	protected Object mapRow(ResultSet resultset)
					throws SQLException {
		return readAll(resultset);
	}
}
