/*
 * Reads database rows into IntegerFieldAdapter maps. getTableName formats a decoded pattern with
 * queryTemplate and the schema name. readRow hands each row to readAll, which converts three
 * columns to String through the data source converter using code 25. It stores the three values
 * under three TextFieldKeys entries.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.StringUtil;
import java.sql.ResultSet;
import java.sql.SQLException;

class MspDbRecordReader extends MspDbReaderBase {

    public MspDbRecordReader(MspDbSettings settings) {
        super(settings);
    }

    private static final String queryTemplate = StringDecoder.decode(new byte[]{});

    @Override
    protected String getTableName() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{queryTemplate, getSchemaName()});
    }

    /**
     * Never calls next(), so it reads whichever row the cursor currently points at.
     */
    protected IntegerFieldAdapter readAll(ResultSet rs) throws SQLException {
        ValueConverterBase converter = getDataSource();

        IntegerFieldAdapter maps = new IntegerFieldAdapter();

        maps.setValue(
                TextFieldKeys.textFieldTwo,
                converter.convertTo(String.class, 25,
                        rs.getObject(StringDecoder.decode(new byte[]{}))));
        maps.setValue(
                TextFieldKeys.textFieldOne,
                converter.convertTo(String.class, 25,
                        rs.getObject(StringDecoder.decode(new byte[]{}))));
        maps.setValue(
                TextFieldKeys.textFieldZero,
                converter.convertTo(String.class, 25,
                        rs.getObject(StringDecoder.decode(new byte[]{}))));

        return maps;
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return readAll(rs);
    }
}
