/*
 * Loads rows from a database table through AbstractDbReader into TaskKeyMapper objects and applies
 * each one to the project held in the settings. readRow hands each result-set row to readRows.
 * openConnection then runs the settings query and applies the rows in the order they come back.
 */
package com.aspose.tasks;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class ExceptionDayLoader extends AbstractDbReader {
    public ExceptionDayLoader(MpdSettings settings) {
        super(settings);
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    protected TaskKeyMapper readRows(ResultSet resultSet) throws SQLException {
        ValueConverterBase converter = getDataSource();

        TaskKeyMapper tasks = new TaskKeyMapper();

        // The three integer columns are converted with code 17 and the value column with code 1,
        // all through the same converter.
        tasks.setIndex(converter.convertTo(Integer.class, 17,
            resultSet.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        tasks.setType(converter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        tasks.setFieldId(converter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        tasks.setValue(converter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        return tasks;
    }

    void openConnection() throws SQLException {
        // The casts assume settings is the MpdSettings passed to the constructor.
        Iterator iterator = selectWhere(((MpdSettings) settings).getQuery()).iterator();
        while (iterator.hasNext()) {
            ((TaskKeyMapper) iterator.next()).applyToProject(((MpdSettings) settings).getProject());
        }
    }

    @Override
    protected Object readRow(ResultSet resultSet) throws SQLException {
        return readRows(resultSet);
    }
}
