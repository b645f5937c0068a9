/*
 * Reads rows of one database table into IntegerTypeHandler values. getTableName combines the table
 * name with the schema name through a format pattern, and readRow passes each ResultSet row to
 * readAll, which fills four keys from four columns through the data source's converter.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.sql.ResultSet;
import java.sql.SQLException;

class SqlRowReader extends MspDbReaderBase {
    private static final String tableName = StringDecoder.decode(new byte[] {});

    public SqlRowReader(MspDbSettings mspDbSettings) {
        super(mspDbSettings);
    }

    @Override
    protected String getTableName() {
        return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[]{tableName, getSchemaName()});
    }

    @SuppressWarnings("resource")
    protected IntegerTypeHandler readAll(ResultSet reader) throws SQLException {
        ValueConverterBase conv = getDataSource();

        IntegerTypeHandler ret = new IntegerTypeHandler();
        // The first column is converted to CalendarUid, formatted as text and normalized, and the
        // fourth becomes a Boolean; the third is stored as raw bytes without conversion.
        ret.set(KeyConstants.textKey.Clone(), StringUtil.normalize(conv.convertTo(CalendarUid.class, 25, reader.getObject(StringDecoder.decode(new byte[] {}))).toString(StringDecoder.decode(new byte[] {}))));
        ret.set(KeyConstants.nameKey.Clone(), conv.convertTo(String.class, 25, reader.getObject(StringDecoder.decode(new byte[] {})))
        );
        final byte[] data = conv.toBytes(reader.getObject(StringDecoder.decode(new byte[] {})));
        ret.set(KeyConstants.dataKey.Clone(), data);
        ret.set(KeyConstants.flagKey.Clone(), conv.convertTo(Boolean.class, 4, reader.getObject(StringDecoder.decode(new byte[] {}))));
        return ret;
    }

    @Override
    protected Object readRow(ResultSet reader) throws SQLException {
        return (readAll(reader));
    }
}
