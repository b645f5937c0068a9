/*
 * Reads rows from one database table through AbstractDbReader. Each row becomes an
 * ExtendedAttributeFieldWriter with a field id, index and type as ints and a value as a
 * DateTimeValue. getProject runs the query taken from the MpdSettings and applies each row with a
 * real date to the project held in the same settings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.sql.ResultSet;
import java.sql.SQLException;

class MpdAssignmentReader extends AbstractDbReader {
    public MpdAssignmentReader(MpdSettings settings) {
        super(settings);
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return readAll(rs);
    }


    /**
     * Every column passes through the data source's converter with the code shown. The three
     * integer columns are unboxed straight away, and the value column is converted to a
     * DateTimeValue.
     */
    protected ExtendedAttributeFieldWriter readAll(ResultSet rs) throws SQLException {
        ValueConverterBase c = getDataSource();
        ExtendedAttributeFieldWriter e = new ExtendedAttributeFieldWriter();
        e.setFieldId(c.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(
                new byte[]{}))).intValue());
        e.setIndex(c.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(
                new byte[]{}))).intValue());
        e.setType(c.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(
                new byte[]{}))).intValue());
        e.setValue(c.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(
                new byte[]{}))));
        return e;
    }

    void getProject() throws SQLException {
        for (ExtendedAttributeFieldWriter ew : (Iterable<ExtendedAttributeFieldWriter>) selectWhere(((MpdSettings) this.settings).getQuery())) {
            // A value equal to DateTimeValue.MIN_VALUE counts as empty, so that row never touches
            // the project.
            if (DateTimeValue.notEqual(ew.getValue(), DateTimeValue.MIN_VALUE)) {
                ew.applyToProject(((MpdSettings) this.settings).getProject());
            }
        }
    }
}
