/*
 * Reads Primavera database rows into ByteFieldAdapter objects, using the settings handed to the
 * AbstractDbReader base. readRow, which overrides the base hook, passes each row to readAll.
 * readAll pulls three named columns and converts each through the base's data source.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.StringUtil;
import java.sql.ResultSet;
import java.sql.SQLException;

class PrimaveraDbResourceReader extends AbstractDbReader
{
	private static final String formatArgument = StringDecoder.decode(new byte[]{});

	/**
	 * Initializes a new instance of the {@link PrimaveraDbResourceReader} class.
	 * @param settings The database settings.
	 */
	public PrimaveraDbResourceReader(PrimaveraDbSettings settings)
	{
		super(settings);
	}

	@Override
	protected String getTableName()
	{
		// The table name is built by formatting a pattern with the shared formatArgument constant.
		return StringUtil.format(
			StringDecoder.decode(new byte[]{}), new Object[]{formatArgument});
	}

	protected ByteFieldAdapter readAll(ResultSet rs) throws SQLException
	{
		ValueConverterBase dds = getDataSource();

		ByteFieldAdapter result = new ByteFieldAdapter();

		// Each column is read by name as a raw object and converted before it is stored. Both
		// integer columns pass code 17 to convertTo, and the string column passes code 1.
		Object keyValue = rs.getObject(StringDecoder.decode(new byte[]{}));
		result.set(AttributeKeys.INTEGER_VALUE, dds.convertTo(Integer.class, 17, keyValue));

		Object numberValue = rs.getObject(StringDecoder.decode(new byte[]{}));
		result.set(AttributeKeys.SECOND_INTEGER_VALUE, dds.convertTo(Integer.class, 17, numberValue));

		Object labelValue = rs.getObject(StringDecoder.decode(new byte[]{}));
		result.set(AttributeKeys.STRING_VALUE, dds.convertTo(String.class, 1, labelValue));

		return result;
	}

	@Override
	protected Object readRow(ResultSet rs) throws SQLException
	{
		return (readAll(rs));
	}
}
