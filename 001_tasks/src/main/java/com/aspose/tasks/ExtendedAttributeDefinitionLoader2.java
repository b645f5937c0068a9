/*
 * Loads extended attribute definitions from a project database through the MspDbReaderBase
 * machinery. openConnection gets the rows from the base class's selectAll and then resolves lookup
 * values for each definition. readRow overrides the base class's row hook and delegates to
 * readAll, which maps named columns into a new ExtendedAttributeDefinition through the data
 * source's value converter. The definitions list is kept in a field between building and
 * resolving, so openConnection is the entry point and must run before the list is used.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import com.aspose.tasks.private_.collections.ItemList;

class ExtendedAttributeDefinitionLoader2 extends MspDbReaderBase
{
    private static final String QUERY_TEMPLATE;
    private ItemList<ExtendedAttributeDefinition> definitions;
    /**
     * Created from the same MspDbSettings as this loader.
     */
    private final MspLookupValueReader resolver;
    
    public ExtendedAttributeDefinitionLoader2(final MspDbSettings mspDbSettings) {
        super(mspDbSettings);
        this.resolver = new MspLookupValueReader(mspDbSettings);
    }
    
    /**
     * Builds the list first and resolves values second, because applyResolver walks
     * this.definitions; each call replaces the list from the previous call.
     */
    public ItemList<ExtendedAttributeDefinition> openConnection() throws SQLException {
        this.definitions = new ItemList<>(this.selectAll());
        this.applyResolver();
        return this.definitions;
    }
    
    @Override
    protected String getTableName() {
        // The table expression is the format template filled in with QUERY_TEMPLATE and the schema
        // name taken from the settings.
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{ExtendedAttributeDefinitionLoader2.QUERY_TEMPLATE, this.getSchemaName()});
    }
    
    /**
     * Every column is read by name and passed through convertTo with a target class and a code
     * argument that varies by column; the text columns use 1 or 25, and the type column uses 46.
     */
    protected ExtendedAttributeDefinition readAll(final ResultSet resultSet) throws SQLException {
        final ValueConverterBase valueConverter = this.getDataSource();
        final ExtendedAttributeDefinition extendedAttributeDefinition = new ExtendedAttributeDefinition();
        extendedAttributeDefinition.setDefaultGuid(valueConverter.convertTo(String.class, 25, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        extendedAttributeDefinition.setFieldId(valueConverter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        extendedAttributeDefinition.setSecondaryGuid(valueConverter.convertTo(String.class, 25, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        extendedAttributeDefinition.setSecondaryPid(valueConverter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        extendedAttributeDefinition.setFieldNameValue(valueConverter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        extendedAttributeDefinition.setLookupUid(valueConverter.convertTo(String.class, 25, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        extendedAttributeDefinition.setFormula(valueConverter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        // Unboxed with intValue, so the converter must return a non-null Integer for this column.
        extendedAttributeDefinition.setCfTypeValue(valueConverter.convertTo(Integer.class, 46, resultSet.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        return extendedAttributeDefinition;
    }
    
    /**
     * Marks every loaded definition as enabled and sets its values from one lookup per definition;
     * an SQLException from the resolver stops the loop and propagates out of openConnection.
     */
    private void applyResolver() throws SQLException {
        for (final ExtendedAttributeDefinition extendedAttributeDefinition : this.definitions) {
            extendedAttributeDefinition.setEnabled(true);
            extendedAttributeDefinition.setValues(this.resolver.findValues(extendedAttributeDefinition));
        }
    }
    
    @Override
    protected Object readRow(final ResultSet set) throws SQLException {
        return this.readAll(set);
    }
    
    static {
        // Set once when the class loads and shared by every instance.
        QUERY_TEMPLATE = StringDecoder.decode(new byte[]{});
    }
}
