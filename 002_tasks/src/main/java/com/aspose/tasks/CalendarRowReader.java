/*
 * Converts each result-set row into a ProgressModeDefault holding two integers and one string
 * under the ProgressKeys zeroKey, oneKey and stringKey mappings. PrimaveraCalendarLoader fetches
 * these rows through selectWhere and reads zeroKey as a calendar uid, oneKey as a base calendar
 * uid and stringKey as schedule text.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.StringUtil;
import java.sql.ResultSet;
import java.sql.SQLException;

class CalendarRowReader extends AbstractDbReader {

    /**
     * Inserted into the format text by getTableName to give the table the base reader queries.
     */
    private static final String query = StringDecoder.decode(new byte[]{});

    public CalendarRowReader(PrimaveraDbSettings settings) {
        super(settings);
    }

    @Override
    protected String getTableName() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{query});
    }

    /**
     * Each column passes through the data source converter first, so the stored values already
     * have the Integer or String type their keys declare.
     */
    protected ProgressModeDefault readRows(ResultSet rs) throws SQLException {
        ValueConverterBase converter = this.getDataSource();
        ProgressModeDefault row = new ProgressModeDefault();
        row.setByKey(ProgressKeys.zeroKey, converter.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
        row.setByKey(ProgressKeys.oneKey, converter.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
        row.setByKey(ProgressKeys.stringKey, converter.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[]{}))));
        return row;
    }

    /**
     * Delegates to readRows, so callers get the same object whether they use the typed or the
     * inherited method.
     */
    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return this.readRows(rs);
    }
}
