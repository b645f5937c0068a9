/*
 * Reads lookup values, each with value text, a description and a phonetic string, from one table.
 * loadValues returns every value for a definition's lookup uid and numbers each one from a counter
 * that starts at 1 and lives as long as the loader. prepareStatement2 returns the first value
 * matching a value guid, or null. Both use the base class selectWhere, which calls readRow per
 * row.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.StringUtil;
import java.sql.ResultSet;
import java.sql.SQLException;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class LookupValueLoader extends MspDbReaderBase
{
	private static final String tableName = StringDecoder.decode(new byte[]{});
	/**
	 * The counter belongs to the instance and is never reset, so a second loadValues call
	 * continues numbering where the first stopped.
	 */
	private final Counter idGenerator;

	public LookupValueLoader(MspDbSettings settings)
	{
		super(settings);
		this.idGenerator = new Counter(1);
	}

	@Override
	protected String getTableName()
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}),
			new Object[] {tableName, getSchemaName()});
	}

	public Value prepareStatement2(String valueGuid) throws SQLException
	{
		ItemList<Value> values = selectWhere(buildFindQuery(valueGuid));
		// Only the first matching row is used and extra matches are ignored; no match gives null
		// rather than an exception.
		return (values.size()>0) ? values.get(0) : null;
	}

	public ItemList<Value> loadValues(ExtendedAttributeDefinition definition) throws SQLException
	{
		// A null lookup uid skips the query and returns a new empty list; an empty-string uid
		// still goes to the query.
		return definition.getLookupUid() != null ? assignIds(selectWhere(buildValuesQuery(definition.getLookupUid()))) : new ItemList<Value>();
	}

	private ItemList<Value> assignIds(Collection2<Value> values)
	{
		// The list is sized to the selected values, and ids are handed out in iteration order, one
		// nextValue call per value.
		ItemList<Value> list = new ItemList<Value>(values.size());
		for (Value value : values)
		{
			value.setId(idGenerator.nextValue());
			list.addItem(value);
		}
		return list;
	}

	private String buildValuesQuery(String lookupUid)
	{
		return StringUtil.concat(new String[] {});
	}

	private String buildFindQuery(String valueGuid)
	{
		return StringUtil.concat(new String[] {});
	}

	protected Value readRows(ResultSet dr) throws SQLException
	{
		ValueConverterBase cell = getDataSource();
		Value value = new Value();
		value.setVal(cell.<String>convertTo(String.class, 1, dr.getObject(StringDecoder.decode(new byte[]{}))));
		value.setDescription(cell.<String>convertTo(String.class, 1, dr.getObject(StringDecoder.decode(new byte[]{}))));
		value.setPhonetic(cell.<String>convertTo(String.class, 1, dr.getObject(StringDecoder.decode(new byte[]{}))));
		return value;
	}

	@Override
	protected Object readRow(ResultSet dr) throws SQLException
	{
		return readRows(dr);
	}
}
