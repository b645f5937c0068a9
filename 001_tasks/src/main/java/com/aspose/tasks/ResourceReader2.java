/*
 * Reads rows of duration-valued field data and applies each one to the project. readAll builds a
 * DurationAttributeWriter from type, index, field id and duration columns. openConnection runs the
 * settings query through selectWhere and calls applyToProject with the project on every row
 * result.
 */
package com.aspose.tasks;

import java.sql.ResultSet;
import java.sql.SQLException;

class ResourceReader2 extends AbstractDbReader {

    public ResourceReader2(MpdSettings settings) {
        super(settings);
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    protected DurationAttributeWriter readAll(ResultSet reader) throws SQLException {
        ValueConverterBase ds = getDataSource();
        DurationAttributeWriter dataUnit = new DurationAttributeWriter();

        // Each column goes through the data source converter with a target type and a type code.
        dataUnit.setType(ds.<Integer>convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))));
        dataUnit.setIndex(ds.<Integer>convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))));
        dataUnit.setFieldId(ds.<Integer>convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))));
        dataUnit.setValue(ds.<Duration>convertTo(Duration.class, 6, reader.getObject(StringDecoder.decode(new byte[]{}))));
        byte timeUnitType = ds.<Byte>convertTo(Byte.class, 43, reader.getObject(StringDecoder.decode(new byte[]{})));
        // The raw duration stored just above is replaced by its conversion to the unit byte read
        // from another column. applyToProject therefore sees the converted value. Unlike the
        // baseline reader, the conversion happens on the duration itself, not through the project.
        dataUnit.setValue(dataUnit.getValue().convert(timeUnitType).Clone());

        return dataUnit;
    }

    @Override
    protected Object readRow(ResultSet reader) throws SQLException {
        return readAll(reader);
    }

    void openConnection() throws SQLException {
        Iterable durations = selectWhere(((MpdSettings) settings).getQuery());
        // Rows are applied in the order selectWhere yields them.
        for (Object i : durations) {
            ((DurationAttributeWriter) i).applyToProject(((MpdSettings) settings).getProject());
        }
    }
}
