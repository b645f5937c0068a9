/*
 * Reads a resource table through MspDbReaderBase. getTableName builds a qualified name from a
 * decoded format, the table name and the schema, and readRow turns a row into an
 * IntegerAttributeType holding three normalized text values.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.sql.ResultSet;
import java.sql.SQLException;

class ResourceRowReader extends MspDbReaderBase {

    private static final String tableName = StringDecoder.decode(new byte[]{});

    public ResourceRowReader(final MspDbSettings dbSettings) {
        super(dbSettings);
    }

    @Override
    protected String getTableName() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{tableName, getSchemaName()});
    }

    protected IntegerAttributeType readAll(final ResultSet rs) throws SQLException {
        final ValueConverterBase converter = getDataSource();

        final IntegerAttributeType dict = new IntegerAttributeType();

        // Each column value is converted to a CalendarUid by the converter from getDataSource,
        // rendered with a decoded format, and normalized. The three lines differ only in the
        // target key.
        dict.setValue(TextKeys.keyTypeZero, StringUtil.normalize(converter.convertTo(CalendarUid.class, 25, rs.getObject(StringDecoder.decode(new byte[]{}))).toString(StringDecoder.decode(new byte[]{}))));
        dict.setValue(TextKeys.keyTypeOne, StringUtil.normalize(converter.convertTo(CalendarUid.class, 25, rs.getObject(StringDecoder.decode(new byte[]{}))).toString(StringDecoder.decode(new byte[]{}))));
        dict.setValue(TextKeys.keyTypeTwo, StringUtil.normalize(converter.convertTo(CalendarUid.class, 25, rs.getObject(StringDecoder.decode(new byte[]{}))).toString(StringDecoder.decode(new byte[]{}))));

        return dict;
    }

    @Override
    protected Object readRow(final ResultSet rs) throws SQLException {
        return readAll(rs);

    }
}
