/*
 * Reads rows from a database table into DoubleAttributeWriter objects, each holding a field id, an
 * index, a type and a double value. readRow delegates to readAll for each result row. getProject
 * runs the settings' query through selectWhere and applies every resulting row to the project held
 * in the settings.
 */
package com.aspose.tasks;

import java.sql.ResultSet;
import java.sql.SQLException;

class MpdDataReader extends AbstractDbReader {

    public MpdDataReader(MpdSettings setting) {
        super(setting);
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    protected DoubleAttributeWriter readAll(ResultSet reader) throws SQLException {
        ValueConverterBase converter = getDataSource();
        DoubleAttributeWriter result = new DoubleAttributeWriter();
        // The field id, index and type are converted to Integer and the value to Double by the
        // data source's converter.
        result.setFieldId((converter.convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{})))));
        result.setIndex((converter.convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{})))));
        result.setType((converter.convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{})))));
        result.setValue((converter.convertTo(Double.class, 5, reader.getObject(StringDecoder.decode(new byte[]{})))));

        return result;
    }

    void getProject() throws SQLException {
        for (Object row : selectWhere(((MpdSettings) this.settings).getQuery()))
            ((DoubleAttributeWriter) row).applyToProject(((MpdSettings) this.settings).getProject());
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return readAll(rs);
    }
}
