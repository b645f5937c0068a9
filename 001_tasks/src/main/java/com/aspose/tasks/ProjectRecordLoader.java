/*
 * Loads database rows into NamedIndex records. openConnection runs the settings' query through
 * selectWhere. readRow delegates to readAll, which builds one NamedIndex from three columns of the
 * current row, converting two of them to int and one to String with the shared converter.
 */
package com.aspose.tasks;


import java.sql.ResultSet;
import java.sql.SQLException;
import com.aspose.tasks.private_.collections.ItemList;

class ProjectRecordLoader extends AbstractDbReader
{
	/**
	 * Taken from getDataSource when the instance is initialized, and reused for every row.
	 */
	private final ValueConverterBase converter = getDataSource();

	@Override
	protected String getTableName()
	{
		return StringDecoder.decode(new byte[]{});
	}

	public ProjectRecordLoader(final MpdSettings settings)
	{
		super(settings);
	}

	final ItemList<NamedIndex> openConnection() throws SQLException
	{
		return selectWhere(((MpdSettings)settings).getQuery());
	}

	protected NamedIndex readAll(final ResultSet reader) throws SQLException
	{
		final NamedIndex per = new NamedIndex();

		// intValue() unboxes the converted value, so a null result from the converter throws here.
		per.setCode(converter.convertTo(Integer.class, 17,
										reader.getObject(StringDecoder.decode(new byte[]{}))).intValue());
		per.setName(
			converter.convertTo(String.class, 1, reader.getObject(StringDecoder.decode(new byte[]{}))));
		per.setIndex(converter.convertTo(Integer.class, 17,
										 reader.getObject(StringDecoder.decode(new byte[]{}))).intValue());

		return per;
	}

	@Override
	protected Object readRow(ResultSet reader) throws SQLException
	{
		return readAll(reader);
	}
}
