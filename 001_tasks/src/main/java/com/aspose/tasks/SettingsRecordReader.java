/*
 * Reads settings rows from a database table into TextFieldWriter records and applies each one to
 * the project. readRow hands each result-set row to readAll. openConnection runs the settings
 * query through the inherited selectWhere and applies every record it returns.
 */
package com.aspose.tasks;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class SettingsRecordReader extends AbstractDbReader {
    public SettingsRecordReader(MpdSettings settings) {
        super(settings);
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[] { });
    }

    protected TextFieldWriter readAll(ResultSet resultSet) throws SQLException {
        ValueConverterBase db_converter = getDataSource();

        TextFieldWriter record = new TextFieldWriter();
        // Three columns are converted to Integer with converter code 17, and the fourth is
        // converted to String with code 1.
        record.setType(db_converter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[] { }))).intValue());
        record.setIndex(db_converter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[] { }))).intValue());
        record.setFieldId(db_converter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[] { }))).intValue());
        record.setValue(db_converter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[] { }))));

        return record;
    }

    void openConnection() throws SQLException {
        // Each record is applied to the project held by the same settings object that supplied the
        // query.
        Iterator iterator = selectWhere(((MpdSettings) settings).getQuery()).iterator();
        while (iterator.hasNext()) {
            ((TextFieldWriter) iterator.next()).applyToProject(((MpdSettings) settings).getProject());
        }
    }

    @Override
    protected Object readRow(ResultSet resultSet) throws SQLException {
        return readAll(resultSet);
    }

}
