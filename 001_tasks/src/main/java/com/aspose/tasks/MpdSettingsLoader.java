/*
 * Loads rows from one database table and converts each into a BooleanFlagAttributeWriter holding
 * an index, field id, type and boolean value. Each of these is then applied to the project held by
 * the MpdSettings. openConnection drives the query, while readRow, the per-row hook, delegates to
 * readAll for the conversion.
 */
package com.aspose.tasks;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class MpdSettingsLoader extends AbstractDbReader {

    public MpdSettingsLoader(MpdSettings settings) {
        super(settings);
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    /**
     * Three columns are converted to Integer through the data source and unboxed, and one is
     * converted to Boolean.
     */
    protected BooleanFlagAttributeWriter readAll(ResultSet rs) throws SQLException {
        ValueConverterBase dataSource = getDataSource();
        BooleanFlagAttributeWriter settings = new BooleanFlagAttributeWriter();
        settings.setIndex(dataSource.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        settings.setFieldId(dataSource.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        settings.setType(dataSource.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        settings.setValue(dataSource.convertTo(Boolean.class, 4, rs.getObject(StringDecoder.decode(new byte[]{}))));
        return settings;
    }

    void openConnection() throws SQLException {
        // Each row object is cast to BooleanFlagAttributeWriter and applied in query order. Any
        // other row type would raise a ClassCastException.
        Iterator iterator = selectWhere(((MpdSettings) settings).getQuery()).iterator();
        while (iterator.hasNext()) {
            ((BooleanFlagAttributeWriter) iterator.next()).applyToProject(((MpdSettings) settings).getProject());
        }
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return readAll(rs);
    }
}
