/*
 * Turns each result-set row into a ByteFieldAdapter that holds two integers and one string. Each
 * value is read by column name and converted through the data source's converter. readRow
 * overrides the QueryBase hook and simply hands the row to readAll.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.StringUtil;
import java.sql.ResultSet;
import java.sql.SQLException;

class ActivityCodeReader extends AbstractDbReader {
    private static final String query = StringDecoder.decode(new byte[]{});

    public ActivityCodeReader(PrimaveraDbSettings settings) {
        super(settings);
    }

    @Override // com.aspose.tasks.QueryBase
    protected String getTableName() {
        // The table name is built by formatting a decoded pattern with the query constant as its
        // only argument.
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{query});
    }

    protected ByteFieldAdapter readAll(ResultSet resultSet) throws SQLException {
        ValueConverterBase priTaskConverter = getDataSource();
        ByteFieldAdapter defaultByteValue = new ByteFieldAdapter();
        // Each value is read with getObject by column name and then converted to the target type.
        // The numeric second argument is passed to the converter as given.
        defaultByteValue.set(AttributeKeys.INTEGER_VALUE, priTaskConverter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        defaultByteValue.set(AttributeKeys.SECOND_INTEGER_VALUE, priTaskConverter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        defaultByteValue.set(AttributeKeys.STRING_VALUE, priTaskConverter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        return defaultByteValue;
    }

    @Override // com.aspose.tasks.QueryBase
    protected Object readRow(ResultSet resultSet) throws SQLException {
        return readAll(resultSet);
    }
}
