package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericList;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.StringHelper;

import java.sql.ResultSet;
import java.sql.SQLException;

class LookupValueLoader extends com.aspose.tasks.DbReaderBase
{
	private static final String tableName = ResourceDecoder.decode(new byte[]{});
	private final Counter idGenerator;

	public LookupValueLoader(MspDbSettings settings)
	{
		super(settings);
		this.idGenerator = new Counter(1);
	}

	@Override
	protected String buildQuery()
	{
		return StringHelper.format(ResourceDecoder.decode(new byte[]{}),
			new Object[] {tableName, projectFilter()});
	}

	public Value prepareStatement2(String valueGuid) throws SQLException
	{
		List<Value> values = query(buildFindQuery(valueGuid));
		return (values.size()>0) ? values.getItem(0) : null;
	}

	public List<Value> loadValues(ExtendedAttributeDefinition definition) throws SQLException
	{
		return definition.getLookupUid() != null ? assignIds(query(buildValuesQuery(definition.getLookupUid()))) : new List<Value>();
	}

	private List<Value> assignIds(IGenericList<Value> values)
	{
		List<Value> list = new List<Value>(values.size());
		for (Value value : values)
		{
			value.setId(idGenerator.nextValue());
			list.addItem(value);
		}
		return list;
	}

	private String buildValuesQuery(String lookupUid)
	{
		return StringHelper.concat(new String[] {});
	}

	private String buildFindQuery(String valueGuid)
	{
		return StringHelper.concat(new String[] {});
	}

	protected Value readRows(ResultSet dr) throws SQLException
	{
		ValueConverter4 cell = getConverter();
		Value value = new Value();
		value.setVal(cell.<String>convertTo(String.class, 1, dr.getObject(ResourceDecoder.decode(new byte[]{}))));
		value.setDescription(cell.<String>convertTo(String.class, 1, dr.getObject(ResourceDecoder.decode(new byte[]{}))));
		value.setPhonetic(cell.<String>convertTo(String.class, 1, dr.getObject(ResourceDecoder.decode(new byte[]{}))));
		return value;
	}

	@Override
	protected Object mapRow(ResultSet dr) throws SQLException
	{
		return readRows(dr);
	}
}
