package com.aspose.tasks;

import com.aspose.tasks.private_.util.CalendarUid;
import com.aspose.tasks.private_.util.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

class SqlRowReader extends AbstractSqlReader {
    private static final String tableName = ByteArrays.decode(new byte[] {});

    public SqlRowReader(MspDbSettings mspDbSettings) {
        super(mspDbSettings);
    }

    @Override
    protected String getTableName() {
        return StringUtil.format(ByteArrays.decode(new byte[] {}), new Object[]{tableName, getSchemaName()});
    }

    @SuppressWarnings("resource")
    protected IntegerTypeHandler readAll(ResultSet reader) throws SQLException {
        ValueConverterBase conv = getValueConverter();

        IntegerTypeHandler ret = new IntegerTypeHandler();
        ret.set(KeyConstants.textKey.Clone(), StringUtil.toText(conv.convertTo(CalendarUid.class, 25, reader.getObject(ByteArrays.decode(new byte[] {}))).format(ByteArrays.decode(new byte[] {}))));
        ret.set(KeyConstants.nameKey.Clone(), conv.convertTo(String.class, 25, reader.getObject(ByteArrays.decode(new byte[] {})))
        );
        final byte[] data = conv.toBytes(reader.getObject(ByteArrays.decode(new byte[] {})));
        ret.set(KeyConstants.dataKey.Clone(), data);
        ret.set(KeyConstants.flagKey.Clone(), conv.convertTo(Boolean.class, 4, reader.getObject(ByteArrays.decode(new byte[] {}))));
        return ret;
    }

    @Override
    protected Object readRow(ResultSet reader) throws SQLException {
        return (readAll(reader));
    }
}
