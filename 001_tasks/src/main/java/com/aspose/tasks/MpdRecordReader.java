/*
 * Loads numeric attribute records from an MPD database and applies them to a project.
 * openConnection runs the query taken from the settings through selectWhere. readRow hands each
 * row to readAll, which fills a DoubleAttributeWriter with field id, index, type and a double
 * value. Each resulting writer is then applied to the settings' project.
 */
package com.aspose.tasks;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class MpdRecordReader extends AbstractDbReader {
    public MpdRecordReader(MpdSettings settings) {
        super(settings);
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }



    /// <summary>
    /// Read all data fields from the reader for MPD database.
    /// </summary>
    /// <param name="reader">Data reader.</param>
    /// <returns>Attribute writer instance.</returns>
    protected DoubleAttributeWriter readAll(ResultSet reader)throws java.sql.SQLException {
        // Every column value goes through this converter; the numeric argument passed with each
        // target type is forwarded unchanged.
        final ValueConverterBase converter = getDataSource();
        final DoubleAttributeWriter reservation = new DoubleAttributeWriter();

        // access properties
        reservation.setFieldId(converter.<Integer>convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        reservation.setIndex(converter.<Integer>convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        reservation.setType(converter.<Integer>convertTo(Integer.class, 17, reader.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        // The value is kept as a Double object, while the three integer fields are unboxed with
        // intValue.
        reservation.setValue(converter.<Double>convertTo(Double.class, 5, reader.getObject(StringDecoder.decode(new byte[]{}))));

        return reservation;
    }


    /**
     * Casts settings to MpdSettings, so the reader only works when it was built with that type;
     * the results are cast to DoubleAttributeWriter, matching what readRow returns.
     */
    void openConnection()throws java.sql.SQLException {
        Iterator iterator = selectWhere(((MpdSettings) settings).getQuery()).iterator();
        while (iterator.hasNext()) {
            ((DoubleAttributeWriter) iterator.next()).applyToProject(((MpdSettings) settings).getProject());
        }
    }
    /**
     * Per-row hook of AbstractDbReader; it delegates to readAll.
     */
    @Override
    protected Object readRow(ResultSet reader) throws SQLException {
        return readAll(reader);
    }
}
