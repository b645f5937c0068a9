/*
 * Maps rows of a database resource table onto Resource objects that belong to the project held by
 * the reader's settings. openConnection runs the configured query, with a second string appended,
 * through the base reader's selectWhere, and readRow hands each ResultSet row to readAll. readAll
 * reads each column by label, converts the raw JDBC value into the attribute's type with the
 * reader's value converter, and stores it with the setter for that type. addBaselines then adds
 * baseline data from the same row. settings is cast to MpdSettings wherever the project or the
 * query is needed.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.sql.ResultSet;
import java.sql.SQLException;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceRowMapper extends AbstractDbReader {
    public ResourceRowMapper(MpdSettings settings) {
        super(settings);
    }

    /**
     * The query text is the configured query with another string concatenated after it; any
     * SQLException from the database reaches the caller.
     */
    ItemList<Resource> openConnection() throws SQLException {
        return selectWhere(StringUtil.concat(new String[] {
                ((MpdSettings) settings).getQuery(),
                StringDecoder.decode(new byte[]{})
        }));
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    /**
     * Builds one resource from the current row and never moves the cursor. Each rs.getObject call
     * looks a column up by label, and JDBC throws SQLException for a label not in the result, so
     * the query must return every column read here. Within this method the second argument to
     * convertTo is the same for each kind of value: 44 for every work duration and 5 for the three
     * earned-value figures. Costs use 3 for the two rates and 39 for the others.
     */
    protected Resource readAll(ResultSet rs) throws SQLException {
        ValueConverterBase dataSource = getDataSource();
        // Each resource is created with the project taken from the settings.
        Resource obj = new Resource(((MpdSettings) settings).getProject());
        obj.set(Rsc.UID, dataSource.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.ID, dataSource.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.TYPE.Clone(), dataSource.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.NAME, dataSource.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.PHONETICS, dataSource.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[]{}))));
        // Dates go through setDateAttribute and costs through setCostAttribute; all other values
        // use the generic set.
        obj.setDateAttribute(Rsc.AVAILABLE_FROM, dataSource.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.setDateAttribute(Rsc.AVAILABLE_TO, dataSource.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.MAX_UNITS, dataSource.convertTo(Double.class, 7, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.MATERIAL_LABEL, dataSource.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.NOTES_RTF, dataSource.convertTo(String.class, 18, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.BOOKING_TYPE, dataSource.convertTo(Integer.class, 42, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.setDateAttribute(Rsc.CREATED, dataSource.convertTo(DateTimeValue.class, 2, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.CAN_LEVEL, dataSource.convertTo(NullableBool.class, 38, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.setCostAttribute(Rsc.STANDARD_RATE, dataSource.convertTo(CostValue.class, 3, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.setCostAttribute(Rsc.OVERTIME_RATE, dataSource.convertTo(CostValue.class, 3, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.INITIALS, dataSource.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.setCostAttribute(Rsc.COST_PER_USE, dataSource.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.ACCRUE_AT, dataSource.convertTo(Integer.class, 9, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.ACWP, dataSource.convertTo(Double.class, 5, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.BCWP, dataSource.convertTo(Double.class, 5, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.BCWS, dataSource.convertTo(Double.class, 5, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.OVERALLOCATED, dataSource.convertTo(NullableBool.class, 38, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.WORK, dataSource.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.ACTUAL_WORK, dataSource.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.ACTUAL_OVERTIME_WORK, dataSource.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.REMAINING_WORK, dataSource.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.REGULAR_WORK, dataSource.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.OVERTIME_WORK, dataSource.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.REMAINING_OVERTIME_WORK, dataSource.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.set(Rsc.PEAK_UNITS, dataSource.convertTo(Double.class, 7, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.setCostAttribute(Rsc.ACTUAL_COST, dataSource.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.setCostAttribute(Rsc.COST, dataSource.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.setCostAttribute(Rsc.REMAINING_COST, dataSource.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.setCostAttribute(Rsc.ACTUAL_OVERTIME_COST, dataSource.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.setCostAttribute(Rsc.REMAINING_OVERTIME_COST, dataSource.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[]{}))));
        // Baseline data is read last, after every plain attribute has been set.
        addBaselines(obj, rs);
        return obj;
    }

    // Adds baseline 0 when the row carries non-zero baseline work.
    private void addBaselines(Resource obj, ResultSet rs) throws SQLException {
        ValueConverterBase dataSource = getDataSource();
        Duration workVal = dataSource.convertTo(Duration.class, 44, rs.getObject(StringDecoder.decode(new byte[]{})));
        // nearlyEqual treats a value very close to zero as zero, so tiny baseline work is skipped
        // as well, and a null converted value also returns here.
        if (workVal == null || CollectionUtil.nearlyEqual(workVal.toDouble(), 0))
            return;

        Baseline item = new Baseline();
        item.setBaselineNumber(0);
        // A clone of the work value is stored, not the converted instance itself.
        item.setWork(workVal.Clone());
        // Baseline cost comes from its own column, converted with the same code 39 used for the
        // resource's non-rate costs.
        item.setCostValue(dataSource.convertTo(CostValue.class, 39, rs.getObject(StringDecoder.decode(new byte[]{}))));
        obj.getBaselines().addBaseline(item);
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        // The base reader's row hook delegates to readAll, so each row it is given becomes a
        // Resource.
        return readAll(rs);
    }
}
