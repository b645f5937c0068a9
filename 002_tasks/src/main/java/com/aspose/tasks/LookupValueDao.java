/*
 * Reads lookup values from a database table through the MspDbReaderBase query methods.
 * findAllByDefinition selects the rows for a definition's lookup uid. It then numbers them with a
 * counter built with 1. The counter is a field, so numbering continues across calls on the same
 * instance instead of restarting. Each row becomes a Value through readRow, which hands the
 * ResultSet to readAll.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import java.sql.ResultSet;
import java.sql.SQLException;

class LookupValueDao extends MspDbReaderBase {

    private static final String queryTemplate = StringDecoder.decode(new byte[]{});

    private final IdCounter idGenerator = new IdCounter(1);

    public LookupValueDao(MspDbSettings settings) {
        super(settings);
    }

    @Override
    protected String getTableName() {
        // The table name is built by formatting the query template together with the current
        // schema name.
        return StringUtil.format(
                StringDecoder.decode(new byte[]{}),
                new Object[]{queryTemplate, getSchemaName()});
    }

    /**
     * Returns the first matching row, or null when the query finds none; unlike
     * findAllByDefinition, no id is assigned here.
     */
    public Value prepareStatement2(String uid) throws SQLException {
        com.aspose.tasks.private_.collections.ItemList<Value> results =
                selectWhere(uidWhereClause(uid));
        return results.size() > 0 ? results.get(0) : null;
    }

    public com.aspose.tasks.private_.collections.ItemList<Value> findAllByDefinition(ExtendedAttributeDefinition def) throws SQLException {
        // A definition without a lookup uid gets an empty list and no query is run.
        if (def.getLookupUid() == null) {
            return new com.aspose.tasks.private_.collections.ItemList<Value>();
        }

        com.aspose.tasks.private_.collections.ItemList<Value> result =
                selectWhere(uidSelectClause(def.getLookupUid()));
        return assignIds(result);
    }

    // Gives every loaded value a fresh sequential id
    private com.aspose.tasks.private_.collections.ItemList<Value> assignIds(
            com.aspose.tasks.private_.collections.Collection2<Value> values) {
        com.aspose.tasks.private_.collections.ItemList<Value> result =
                new com.aspose.tasks.private_.collections.ItemList<Value>(values.size());
        for (Value value : values) {
            // Any id the value already had is overwritten by the next counter value.
            value.setId(idGenerator.next());
            result.addItem(value);
        }

        return result;
    }

    private String uidSelectClause(String uid) {
        return StringUtil.concat(new String[]{});
    }

    private String uidWhereClause(String uid) {
        return StringUtil.concat(new String[]{});
    }

    protected Value readAll(ResultSet resultSet) throws SQLException {
        // One converter from the data source turns each of the three columns into a String.
        ValueConverterBase converter = getDataSource();

        Value result = new Value();
        result.setVal(
                converter.convertTo(String.class, 1,
                        resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        result.setDescription(
                converter.convertTo(String.class, 1,
                        resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        result.setPhonetic(
                converter.convertTo(String.class, 1,
                        resultSet.getObject(StringDecoder.decode(new byte[]{})))
        );
        return result;
    }

    @Override
    protected Object readRow(ResultSet resultSet) throws SQLException {
        return readAll(resultSet);
    }
}
