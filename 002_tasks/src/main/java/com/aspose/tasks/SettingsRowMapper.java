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

    protected ProjectRow readAll(ResultSet rs) throws SQLException {
        ValueConverterBase converter = getDataSource();
        ProjectRow row = new ProjectRow();
        row.setId(converter.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        row.setLevel(converter.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        row.setOrder(converter.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))).intValue());

        row.setDuration(converter.convertTo(Duration.class, 6,
                rs.getObject(StringDecoder.decode(new byte[]{}))));
        byte tu = converter.convertTo(Byte.class, 43,
                rs.getObject(StringDecoder.decode(new byte[]{}))).byteValue();
        row.setTimeUnit(row.getConverter().convert(tu).Clone());
        return row;
    }

    void getProject() throws SQLException {
        List<ProjectRow> query = setGuid(((MpdSettings)settings).getProjectKey());
        for (ProjectRow projectRow : query) {
            projectRow.setValue(((MpdSettings)settings).getProjectValue());
        }
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return readAll(rs);
    }
}
