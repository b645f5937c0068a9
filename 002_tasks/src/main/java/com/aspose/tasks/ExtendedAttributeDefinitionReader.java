/*
 * Loads the extended attribute definitions of the configured project from a database and attaches
 * each one's lookup values. getProject calls the inherited selectAll, stores the rows in
 * definitions, then runs resolveDefinitions over that same list. readRow hands each result row to
 * readAll, which builds one ExtendedAttributeDefinition from named columns through the data
 * source's converter. isTwentyFourHour formats a string from sqlFormat and the project id.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.ItemList;

class ExtendedAttributeDefinitionReader extends MspDbReaderBase {
	/**
	 * Static, so every reader shares it; passed as the first format argument in isTwentyFourHour.
	 */
	private static final String sqlFormat = StringDecoder.decode(new byte[]{});
	/**
	 * Null until getProject runs; each call replaces it, and resolveDefinitions iterates this
	 * field rather than a parameter.
	 */
	private ItemList<ExtendedAttributeDefinition> definitions;
	/**
	 * Built from the same settings as the reader; asked once per definition for its value store.
	 */
	private final LookupValueDao attributeLoader;
	/** 
	 Инициализация.
	 
	 @param cfg Настройки подключения к базе данных.
	*/
	public ExtendedAttributeDefinitionReader(MspDbSettings cfg) {
		super(cfg);
		attributeLoader = new LookupValueDao(cfg);
	}

	/** 
	 Получить данные.
	 
	 @return Возвращает описания.
	*/
	public ItemList<ExtendedAttributeDefinition> getProject() throws java.sql.SQLException {
		// Must precede resolveDefinitions, which walks this field.
		definitions = new ItemList<ExtendedAttributeDefinition>(selectAll());
		// Every definition is marked excluded and gets its value store from attributeLoader, one
		// lookup per definition.
		resolveDefinitions();
		return definitions;
	}

	@Override
	protected String isTwentyFourHour() {
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{sqlFormat,
			getProjectId()});
	}

	@Override
	protected Object readRow(java.sql.ResultSet rs) throws java.sql.SQLException {
		return readAll(rs);
	}

	/** 
	 Прочитать описание атрибута из текущей строки результата sql запроса.
	 
	 @param rs Результат sql запроса.
	 @return Описание атрибута.
	*/
	protected ExtendedAttributeDefinition readAll(java.sql.ResultSet rs) throws java.sql.SQLException {
		ValueConverterBase vc = getDataSource();
		ExtendedAttributeDefinition definition = new ExtendedAttributeDefinition();
		// Text columns are converted with a numeric code of either 25 or 1; the type column at the
		// end goes through code 46 to Integer and is unboxed, so a null conversion result there
		// would raise NullPointerException.
		definition.setDefaultGuid(vc.convertTo(String.class, 25, rs.getObject(StringDecoder.decode(new byte[]{}))));
		definition.setFieldId(vc.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[]{}))));
		definition.setSecondaryGuid(vc.convertTo(String.class, 25, rs.getObject(StringDecoder.decode(new byte[]{}))));
		definition.setSecondaryPid(vc.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[]{}))));
		definition.setFieldName(vc.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[]{}))));
		definition.setLookupUid(vc.convertTo(String.class, 25, rs.getObject(StringDecoder.decode(new byte[]{}))));
		definition.setFormula(vc.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[]{}))));
		definition.setCfType(vc.convertTo(Integer.class, 46, rs.getObject(StringDecoder.decode(new byte[]{}))).intValue());
		return definition;
	}

	private void resolveDefinitions() throws java.sql.SQLException {
		for (ExtendedAttributeDefinition definition : definitions) {
			// The excluded flag is set before the value store is loaded, so a failing lookup
			// leaves the definition marked excluded without values.
			definition.setExcluded(true);
			definition.setValueStore(attributeLoader.findAllByDefinition(definition));
		}
	}
}
