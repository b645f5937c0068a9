package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.StringHelper;

import java.sql.ResultSet;
import java.sql.SQLException;

class ExtendedAttributeDefinitionLoader2 extends DbReaderBase
{
	private static final String tableName = ResourceDecoder.decode(new byte[]{});
	private List<ExtendedAttributeDefinition> definitions;
	private final LookupValueLoader valueLoader;

	public ExtendedAttributeDefinitionLoader2(MspDbSettings settings)
	{
		super(settings);
		this.valueLoader = new LookupValueLoader(settings);
	}

	public List<ExtendedAttributeDefinition> openConnection() throws SQLException
	{
		definitions = new List<ExtendedAttributeDefinition>(readAll());
		applyLookupValues();
		return definitions;
	}

	@Override
	protected String buildQuery()
	{
		return StringHelper.format(ResourceDecoder.decode(new byte[]{}),
			new Object[] {tableName, projectFilter()});
	}

	protected ExtendedAttributeDefinition readRows(ResultSet dr) throws SQLException
	{
		ValueConverter4 cell = getConverter();
		ExtendedAttributeDefinition extendedAttributeDefinition = new ExtendedAttributeDefinition();
		
		extendedAttributeDefinition.setDefaultGuid(cell.<String>convertTo(String.class,
				25,
				dr.getObject(ResourceDecoder.decode(new byte[]{}))));
		extendedAttributeDefinition.setFieldId(cell.<String>convertTo(String.class,
				1,
				dr.getObject(ResourceDecoder.decode(new byte[]{}))));
		extendedAttributeDefinition.setSecondaryGuid(cell.<String>convertTo(String.class,
				25,
				dr.getObject(ResourceDecoder.decode(new byte[]{}))));
		extendedAttributeDefinition.setSecondaryPid(cell.<String>convertTo(String.class,
				1,
				dr.getObject(ResourceDecoder.decode(new byte[]{}))));
		extendedAttributeDefinition.setFieldName(cell.<String>convertTo(String.class,
				1,
				dr.getObject(ResourceDecoder.decode(new byte[]{}))));
		extendedAttributeDefinition.setLookupUid(cell.<String>convertTo(String.class, 25, dr.getObject(ResourceDecoder.decode(new byte[]{}))));
		extendedAttributeDefinition.setFormula(cell.<String>convertTo(String.class, 1,
				dr.getObject(ResourceDecoder.decode(new byte[]{}))));
		extendedAttributeDefinition.setCfType(cell.<Integer>convertTo(Integer.class,
				46,
				dr.getObject(ResourceDecoder.decode(new byte[]{}))).intValue());
		return extendedAttributeDefinition;
	}

	private void applyLookupValues() throws SQLException
	{
		for (ExtendedAttributeDefinition extendedAttributeDefinition : definitions)
		{
			extendedAttributeDefinition.setResolved(true);
			extendedAttributeDefinition.setValueList(valueLoader.loadValues(extendedAttributeDefinition));
		}
	}

	@Override
	protected Object mapRow(ResultSet dr) throws SQLException
	{
		return readRows(dr);
	}
}
