/*
 * Reads rows from one database table, whose name is built from a decoded string, into
 * ByteFieldInfo records that hold two integer fields.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.StringUtil;
import java.sql.ResultSet;
import java.sql.SQLException;

class DatabaseRowReader extends AbstractDbReader {
    private static final String TABLE_NAME = StringDecoder.decode(new byte[]{});

    public DatabaseRowReader(PrimaveraDbSettings settings) {
        super(settings);
    }

    @Override
    protected String getTableName() {
        // The table name is substituted into a decoded format string, so getTableName returns the
        // formatted text rather than TABLE_NAME itself.
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TABLE_NAME});
    }

    protected ByteFieldInfo readAll(ResultSet reader) throws SQLException {
        ByteFieldInfo row = new ByteFieldInfo();
        // Each column value goes through the data source's convertTo with target Integer before it
        // is stored under its field key.
        row.set(FieldIds.ONE_KEY.Clone(), this.getDataSource().convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))));
        row.set(FieldIds.TWO_KEY.Clone(), this.getDataSource().convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))));
        return row;
    }

    @Override
    protected Object readRow(ResultSet resultSet) throws SQLException {
        return this.readAll(resultSet);
    }
}
