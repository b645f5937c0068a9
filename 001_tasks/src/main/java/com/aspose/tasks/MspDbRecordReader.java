package com.aspose.tasks;

import com.aspose.tasks.private_.util.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

class MspDbRecordReader extends MspDbReaderBase {

    public MspDbRecordReader(MspDbSettings settings) {
        super(settings);
    }

    private static final String queryTemplate = ByteArrays.decode(new byte[]{});

    @Override
    protected String getTableName() {
        return StringUtil.format(ByteArrays.decode(new byte[]{}), new Object[]{queryTemplate, getSchemaName()});
    }

    protected IntegerFieldAdapter readAll(ResultSet rs) throws SQLException {
        ValueConverterBase converter = getConverter();

        IntegerFieldAdapter maps = new IntegerFieldAdapter();

        maps.put(
                TextFieldKeys.KEY_2,
                converter.convertTo(String.class, 25,
                        rs.getObject(ByteArrays.decode(new byte[]{}))));
        maps.put(
                TextFieldKeys.KEY_1,
                converter.convertTo(String.class, 25,
                        rs.getObject(ByteArrays.decode(new byte[]{}))));
        maps.put(
                TextFieldKeys.KEY_0,
                converter.convertTo(String.class, 25,
                        rs.getObject(ByteArrays.decode(new byte[]{}))));

        return maps;
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return readAll(rs);
    }
}
