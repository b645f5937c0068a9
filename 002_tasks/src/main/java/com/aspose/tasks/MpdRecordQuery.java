/*
 * Maps rows of a database table into HyperlinkFieldWriter records and applies each record to the
 * project held in the settings. readRow fills one record from four columns through the converter
 * returned by getDataSource. loadHyperlinks runs selectWhere with the settings' query and calls
 * applyToProject on every returned record, in the order they come back.
 */
package com.aspose.tasks;

import java.sql.ResultSet;
import java.sql.SQLException;

class MpdRecordQuery extends AbstractDbReader<MpdSettings, HyperlinkFieldWriter> {

    public MpdRecordQuery(MpdSettings settings) {
        super(settings);
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    protected HyperlinkFieldWriter readRow(ResultSet resultSet) throws SQLException {

        ValueConverterBase converter = getDataSource();
        HyperlinkFieldWriter record = new HyperlinkFieldWriter();

        // The three integer columns are converted with code 17 and then unboxed with intValue, so
        // a null conversion result would throw NullPointerException here. The value column is
        // converted to String with code 1 and stored without unboxing.
        record.setType(converter.convertTo(Integer.class, 17,
            resultSet.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        record.setIndex(converter.convertTo(Integer.class, 17,
            resultSet.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        record.setFieldId(converter.convertTo(Integer.class, 17,
            resultSet.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        record.setValue(converter.convertTo(String.class, 1,
            resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        return record;
    }

    void loadHyperlinks() throws SQLException {

        // Records are applied one at a time in result order, each against the same project from
        // the settings.
        for (HyperlinkFieldWriter record : selectWhere(settings.getQuery())) {
            record.applyToProject(settings.getProject());
        }
    }
}
