/*
 * Reads rows of one database table into FlagAttributeWriter objects and applies each to the
 * project held by the MpdSettings. getProject runs selectWhere with the settings' query; the base
 * reader calls readRow per result row, which delegates to readAll.
 */
package com.aspose.tasks;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class MpdTaskRowReader extends AbstractDbReader {
    public MpdTaskRowReader(MpdSettings settings) {
        super(settings);
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    protected FlagAttributeWriter readAll(ResultSet rs) throws SQLException {
        final ValueConverterBase converter = getDataSource();
        FlagAttributeWriter udf = new FlagAttributeWriter();
        // Field id, index and type are converted to Integer and the value to Boolean through the
        // data source converter, column by column from the current row.
        udf.setFieldId(converter.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
        udf.setIndex(converter.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
        udf.setType(converter.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
        udf.setValue(converter.convertTo(Boolean.class, 4, rs.getObject(StringDecoder.decode(new byte[]{}))));
        return udf;
    }

    void getProject() throws SQLException {
        // Settings are cast to MpdSettings here, so this reader only works when built with that
        // settings type.
        Iterator iterator = selectWhere(((MpdSettings) settings).getQuery()).iterator();
        while (iterator.hasNext()) {
            ((FlagAttributeWriter) iterator.next()).applyToProject(((MpdSettings) settings).getProject());
        }

    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return readAll(rs);
    }
}
