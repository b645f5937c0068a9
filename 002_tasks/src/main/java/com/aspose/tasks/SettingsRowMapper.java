/*
 * Reads the rows of one database table into DurationAttributeWriter objects and applies them to a
 * project. readRow, the per-row hook of the base reader, delegates to readAll, which builds one
 * row object from the current result set position. getProject selects the rows matching the
 * settings' query and applies each one to the settings' project in result order.
 */
package com.aspose.tasks;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

class SettingsRowMapper extends AbstractDbReader {

    public SettingsRowMapper(MpdSettings settings) {
        super(settings);
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    protected DurationAttributeWriter readAll(ResultSet rs) throws SQLException {
        ValueConverterBase converter = getDataSource();
        DurationAttributeWriter row = new DurationAttributeWriter();
        // Type, index and field id all go through the data source converter with the same type
        // code, 17, before being unboxed.
        row.setType(converter.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        row.setIndex(converter.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        row.setFieldId(converter.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))).intValue());

        row.setValue(converter.convertTo(Duration.class, 6,
                rs.getObject(StringDecoder.decode(new byte[]{}))));
        // The duration must already be stored before this point. The byte read here is passed to
        // convert, and the converted clone then replaces the stored value.
        byte tu = converter.convertTo(Byte.class, 43,
                rs.getObject(StringDecoder.decode(new byte[]{}))).byteValue();
        row.setValue(row.getValue().convert(tu).Clone());
        return row;
    }

    void getProject() throws SQLException {
        List<DurationAttributeWriter> query = selectWhere(((MpdSettings)settings).getQuery());
        for (DurationAttributeWriter projectRow : query) {
            projectRow.applyToProject(((MpdSettings)settings).getProject());
        }
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return readAll(rs);
    }
}
