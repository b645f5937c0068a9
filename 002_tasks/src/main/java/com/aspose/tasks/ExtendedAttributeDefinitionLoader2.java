/*
 * Loads extended attribute definitions for the current project, then fills each definition's value
 * list through a LookupValueLoader. openConnection is the entry point: the base class selectAll
 * calls readRow, and so readRows, once per row to build a definition. The result is stored in the
 * definitions field, and applyLookupValues then walks that field. Because applyLookupValues reads
 * the field set just before it, it has to run after selectAll.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.StringUtil;
import java.sql.ResultSet;
import java.sql.SQLException;
import com.aspose.tasks.private_.collections.ItemList;

class ExtendedAttributeDefinitionLoader2 extends MspDbReaderBase
{
	private static final String tableName = StringDecoder.decode(new byte[]{});
	/**
	 * Set by openConnection and read by applyLookupValues; it is null until openConnection has
	 * run.
	 */
	private ItemList<ExtendedAttributeDefinition> definitions;
	/**
	 * One value loader serves every definition, so its id counter keeps running across all
	 * definitions loaded by this instance.
	 */
	private final LookupValueLoader valueLoader;

	public ExtendedAttributeDefinitionLoader2(MspDbSettings settings)
	{
		super(settings);
		this.valueLoader = new LookupValueLoader(settings);
	}

	public ItemList<ExtendedAttributeDefinition> openConnection() throws SQLException
	{
		definitions = new ItemList<ExtendedAttributeDefinition>(selectAll());
		applyLookupValues();
		return definitions;
	}

	@Override
	protected String getTableName()
	{
		// Unlike the sibling loaders, the table name is combined with projectFilter() rather than
		// the schema name, so the select is narrowed by the base class project filter.
		return StringUtil.format(StringDecoder.decode(new byte[]{}),
			new Object[] {tableName, projectFilter()});
	}

	protected ExtendedAttributeDefinition readRows(ResultSet dr) throws SQLException
	{
		ValueConverterBase cell = getDataSource();
		ExtendedAttributeDefinition extendedAttributeDefinition = new ExtendedAttributeDefinition();
		
		extendedAttributeDefinition.setDefaultGuid(cell.<String>convertTo(String.class,
				25,
				dr.getObject(StringDecoder.decode(new byte[]{}))));
		extendedAttributeDefinition.setFieldId(cell.<String>convertTo(String.class,
				1,
				dr.getObject(StringDecoder.decode(new byte[]{}))));
		extendedAttributeDefinition.setSecondaryGuid(cell.<String>convertTo(String.class,
				25,
				dr.getObject(StringDecoder.decode(new byte[]{}))));
		extendedAttributeDefinition.setSecondaryPid(cell.<String>convertTo(String.class,
				1,
				dr.getObject(StringDecoder.decode(new byte[]{}))));
		extendedAttributeDefinition.setFieldName(cell.<String>convertTo(String.class,
				1,
				dr.getObject(StringDecoder.decode(new byte[]{}))));
		extendedAttributeDefinition.setLookupUid(cell.<String>convertTo(String.class, 25, dr.getObject(StringDecoder.decode(new byte[]{}))));
		extendedAttributeDefinition.setFormula(cell.<String>convertTo(String.class, 1,
				dr.getObject(StringDecoder.decode(new byte[]{}))));
		// setCfType takes the unboxed int, so a null result from the converter would throw
		// NullPointerException at this point.
		extendedAttributeDefinition.setCfType(cell.<Integer>convertTo(Integer.class,
				46,
				dr.getObject(StringDecoder.decode(new byte[]{}))).intValue());
		return extendedAttributeDefinition;
	}

	private void applyLookupValues() throws SQLException
	{
		for (ExtendedAttributeDefinition extendedAttributeDefinition : definitions)
		{
			// Each definition is marked resolved before its values are fetched, and each one costs
			// a separate query; a definition with a null lookup uid receives an empty list.
			extendedAttributeDefinition.setResolved(true);
			extendedAttributeDefinition.setValueList(valueLoader.loadValues(extendedAttributeDefinition));
		}
	}

	@Override
	protected Object readRow(ResultSet dr) throws SQLException
	{
		return readRows(dr);
	}
}
