/*
 * Reads baseline rows from a database result set and attaches each one to the project resource
 * whose UID the row names. openConnection runs the query held by the MpdSettings, and readRow
 * hands each row to readAll.
 */
package com.aspose.tasks;

import java.sql.ResultSet;
import java.sql.SQLException;

class BaselineReader4 extends AbstractDbReader {

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    public BaselineReader4(final MpdSettings settings) {
        super(settings);
    }

    protected Baseline readAll(final ResultSet set) throws SQLException {
        final ValueConverterBase dataSource = this.getDataSource();
        // The resource is looked up before any Baseline is built, so a row naming an unknown UID
        // creates nothing and readAll returns null.
        final Resource byUid = ((MpdSettings) settings).getProject().getResources().getByUid(dataSource.<Integer>convertTo(Integer.class, 17, set.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        if (byUid == null) {
            return null;
        }
        final Baseline baseline = new Baseline();
        baseline.setBaselineNumber(dataSource.<Integer>convertTo(Integer.class, 17, set.getObject(StringDecoder.decode(new byte[]{}))).intValue());
        baseline.setWork(dataSource.<Duration>convertTo(Duration.class, 44, set.getObject(StringDecoder.decode(new byte[]{}))));
        baseline.setCostValue(dataSource.<com.aspose.tasks.private_.runtime.CostValue>convertTo(com.aspose.tasks.private_.runtime.CostValue.class, 39, set.getObject(StringDecoder.decode(new byte[]{}))));
        // The baseline is stored on the resource here, so the value returned to callers is already
        // attached.
        byUid.getBaselines().addBaseline(baseline);
        return baseline;
    }

    void openConnection() throws SQLException {
        this.selectWhere(((MpdSettings) this.settings).getQuery());
    }

    @Override
    protected Object readRow(final ResultSet set) throws SQLException {
        return this.readAll(set);
    }
}
