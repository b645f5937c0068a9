/*
 * Reads rows into ExtendedAttributeKey containers that hold three identifier columns. Each column
 * is converted to a CalendarUid, rendered to text with a format string and upper-cased, so the
 * stored text has one case whatever case the database returns. The base reader runs the query
 * built from getTableName and calls readRow per row.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.sql.ResultSet;
import java.sql.SQLException;

class ResourceNoteLoader extends MspDbReaderBase
{
	private static final String tableName = StringDecoder.decode(new byte[]{});

	public ResourceNoteLoader(MspDbSettings settings)
	{
		super(settings);
	}

	@Override
	protected String getTableName()
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}),
			new Object[] {tableName, getSchemaName()});
	}

	protected ExtendedAttributeKey readRows(ResultSet dr) throws SQLException
	{
		ValueConverterBase cell = getDataSource();
		ExtendedAttributeKey fieldKey0 = new ExtendedAttributeKey();
		
		// The three fields follow the same steps: convert, format and upper-case. They differ only
		// in source column and target key.
		fieldKey0.setValueInternal(TextFieldKeys.textFieldZero,
				StringUtil.toUpper(cell.<CalendarUid>convertTo(CalendarUid.class,
						25,
						dr.getObject(StringDecoder.decode(new byte[]{}))).toString(StringDecoder.decode(new byte[]{}))));
		
		fieldKey0.setValueInternal(TextFieldKeys.textFieldOne,
				StringUtil.toUpper(cell.<CalendarUid>convertTo(CalendarUid.class,
						25,
						dr.getObject(StringDecoder.decode(new byte[]{})))
						.toString(StringDecoder.decode(new byte[]{}))));
		
		fieldKey0.setValueInternal(TextFieldKeys.textFieldTwo,
				StringUtil.toUpper(cell.<CalendarUid>convertTo(CalendarUid.class,
						25,
						dr.getObject(StringDecoder.decode(new byte[]{})))
						.toString(StringDecoder.decode(new byte[]{}))));
		return fieldKey0;
	}

	@Override
	protected Object readRow(ResultSet dr) throws SQLException
	{
		return readRows(dr);
	}
}
