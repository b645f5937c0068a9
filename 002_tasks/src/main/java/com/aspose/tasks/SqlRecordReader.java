/*
 * Reads rows of one database table into IntegerValueMap records. The table name is built by
 * formatting a fixed name with the schema name from the base reader. From each row, three columns
 * are converted to String by the data source converter and stored under three PropertyKeys4 keys.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.StringUtil;
import java.sql.ResultSet;
import java.sql.SQLException;

class SqlRecordReader extends MspDbReaderBase {
    private static final String tableName = StringDecoder.decode(new byte[]{});

    public SqlRecordReader(MspDbSettings settings) {
        super(settings);
    }

    @Override
    protected String getTableName() {
        // The format arguments are passed in this order: the fixed table name first, then the
        // schema name.
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{tableName, this.getSchemaName()});
    }

    protected IntegerValueMap readAll(ResultSet row) throws SQLException {
        ValueConverterBase converter = this.getDataSource();
        // A new map is created for each row, so records returned for different rows never share a
        // map.
        IntegerValueMap fields = new IntegerValueMap();
        fields.setValue(PropertyKeys4.stringKeyTwo, converter.convertTo(String.class, 25, row.getObject(StringDecoder.decode(new byte[]{}))));
        fields.setValue(PropertyKeys4.stringKeyOne, converter.convertTo(String.class, 25, row.getObject(StringDecoder.decode(new byte[]{}))));
        fields.setValue(PropertyKeys4.stringKeyZero, converter.convertTo(String.class, 25, row.getObject(StringDecoder.decode(new byte[]{}))));
        return fields;
    }

    @Override
    protected Object readRow(ResultSet resultSet) throws SQLException {
        // Each row is converted in full by readAll.
        return readAll(resultSet);
    }
}
