/*
 * Loads every row that the settings query selects from one database table as an ExtendedValueItem
 * list, and applies none of them. readRow delegates to readRows, which converts three columns per
 * row.
 */
package com.aspose.tasks;


import java.sql.ResultSet;
import java.sql.SQLException;
import com.aspose.tasks.private_.collections.ItemList;

class ExtendedValueLoader extends AbstractDbReader {
    public ExtendedValueLoader(MpdSettings settings) {
        super(settings);
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    final ItemList<ExtendedValueItem> openConnection() throws SQLException {
        return selectWhere(((MpdSettings) settings).getQuery());
    }

    /**
     * The initializer runs after the super constructor, so getDataSource is called once the
     * settings are in place.
     */
    private final ValueConverterBase converter = getDataSource();

    protected ExtendedValueItem readRows(ResultSet resultSet) throws SQLException {
        ExtendedValueItem fields = new ExtendedValueItem();
        // Field type and sequence are converted to Integer with code 17 and the text to String
        // with code 1.
        fields.setFieldType(converter.convertTo(Integer.class, 17,
            resultSet.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        fields.setText(converter.convertTo(String.class, 1,
            resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        fields.setSequence(converter.convertTo(Integer.class, 17,
            resultSet.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        return fields;
    }

    @Override
    protected Object readRow(ResultSet resultSet) throws SQLException {
        return readRows(resultSet);
    }
}
