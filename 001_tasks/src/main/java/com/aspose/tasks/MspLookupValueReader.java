package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Collection2;

import java.sql.ResultSet;
import java.sql.SQLException;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * This class is used to populate lookup information for custom columns.
 */
class MspLookupValueReader extends MspDbReaderBase
{
    /**
     * {@inheritDoc}
     */
    @Override protected String getTableName()
    {
        return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {tableName,
                getSchemaName()});
    }

    private static final String tableName = StringDecoder.decode(new byte[] {});

    public MspLookupValueReader(MspDbSettings settings)
    {
        super(settings);
    }

    private final IdCounter idCounter = new IdCounter(1);

    /**
     * Retrieve the first lookup value associated with this field, if any.
     *
     * @param customField custom field
     * @return the first value, or null
     */
    public Value prepareStatement2(String customField) throws SQLException
    {
        ItemList<Value> values = selectWhere(buildFieldQuery(customField));
        return (values.size() > 0 ? values.get(0) : null);
    }

    public ItemList<Value> findValues(
            ExtendedAttributeDefinition field)
            throws java.sql.SQLException
    {
        return field.getLookupUid() == null
                ? new ItemList<Value>()
                : collectValues(selectWhere(buildLookupQuery(field.getLookupUid())));
    }

    private ItemList<Value> collectValues(Collection2<Value> values)
    {

        ItemList<Value> result = new ItemList<Value>(values.size());

        for (Value value : values)
        {
            Value tmp = value;
            tmp.setId(idCounter.next());
            result.addItem(tmp);
        }

        return result;
    }

    /**
     * Builds the query for the lookup values with the given lookup UID.
     *
     * @param propUID lookup UID of the custom field
     */
    private String buildLookupQuery(String propUID)
    {
        return StringUtil
                .concat(new String[] {});
    }

    /**
     * Builds the query for the lookup values associated with this custom field.
     */
    private String buildFieldQuery(String field)
    {
        return StringUtil
                .concat(new String[] {});
    }

    protected Value readAll(ResultSet set) throws SQLException
    {
        ValueConverterBase c = getDataSource();
        Value value = new Value();
        value.setVal(c.convertTo(String.class, 1,
                set.getObject(StringDecoder.decode(new byte[] {}))));
        value.setDescription(c.convertTo(String.class, 1,
                set.getObject(StringDecoder.decode(new byte[] {}))));
        value.setPhonetic(c.convertTo(String.class, 1,
                set.getObject(StringDecoder.decode(new byte[] {}))));
        return value;
    }

    /**
     * {@inheritDoc}
     */
    @Override protected Object readRow(ResultSet set) throws SQLException
    {
        return readAll(set);
    }
}
