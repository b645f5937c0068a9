/*
 * Builds Resource objects from database rows. readResources runs a select made of the settings'
 * query plus a fixed text, and readRow, the per-row hook, delegates to readAll, which maps one
 * row's columns onto one new Resource. Every column value passes through the data source's
 * converter with a target type and a numeric code before it is stored. Baseline columns in the
 * same row become a single baseline entry only when their work value is present and non-zero.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.sql.ResultSet;
import java.sql.SQLException;
import com.aspose.tasks.private_.collections.ItemList;

class MpdResourceReader extends AbstractDbReader {
    public MpdResourceReader(MpdSettings settings) {
        super(settings);
    }

    /**
     * The settings are cast to MpdSettings here and in readAll, so any other settings type fails
     * with ClassCastException. This method joins the base query and the fixed text without adding
     * a separator of its own.
     */
    ItemList<Resource> readResources() throws SQLException {
        return selectWhere(StringUtil.concat(new String[]{((MpdSettings) settings).getQuery(), StringDecoder.decode(new byte[]{})}));
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    /**
     * Fetches the converter once, creates the Resource bound to the settings' project, and fills
     * one attribute per column in a fixed order. Dates go through setDateAttribute, money through
     * setCostAttribute and all other values through set. Values of one target type mostly share a
     * code: every Duration column uses 44 and the later cost columns use 39, while the two rates
     * use 3.
     */
    protected Resource readAll(ResultSet resultSet) throws SQLException {
        ValueConverterBase converter = getDataSource();
        Resource resource = new Resource(((MpdSettings) this.settings).getProject());
        // UID, ID and TYPE are all converted to Integer with the same code, 17.
        resource.set(Rsc.UID, converter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.ID, converter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.TYPE.Clone(), converter.convertTo(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.NAME, converter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.PHONETICS, converter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setDateAttribute(Rsc.AVAILABLE_FROM, converter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setDateAttribute(Rsc.AVAILABLE_TO, converter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        // MAX_UNITS and later PEAK_UNITS are Doubles with code 7, while the ACWP, BCWP and BCWS
        // figures use code 5.
        resource.set(Rsc.MAX_UNITS, converter.convertTo(Double.class, 7, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.MATERIAL_LABEL, converter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.NOTES_RTF, converter.convertTo(String.class, 18, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.BOOKING_TYPE, converter.convertTo(Integer.class, 42, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setDateAttribute(Rsc.CREATED, converter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.CAN_LEVEL, converter.convertTo(NullableBool.class, 38, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setCostAttribute(Rsc.STANDARD_RATE, converter.convertTo(CostValue.class, 3, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setCostAttribute(Rsc.OVERTIME_RATE, converter.convertTo(CostValue.class, 3, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.INITIALS, converter.convertTo(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setCostAttribute(Rsc.COST_PER_USE, converter.convertTo(CostValue.class, 39, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.ACCRUE_AT, converter.convertTo(Integer.class, 9, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.ACWP, converter.convertTo(Double.class, 5, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.BCWP, converter.convertTo(Double.class, 5, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.BCWS, converter.convertTo(Double.class, 5, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.OVERALLOCATED, converter.convertTo(NullableBool.class, 38, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.WORK, converter.convertTo(Duration.class, 44, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.ACTUAL_WORK, converter.convertTo(Duration.class, 44, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.ACTUAL_OVERTIME_WORK, converter.convertTo(Duration.class, 44, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.REMAINING_WORK, converter.convertTo(Duration.class, 44, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.REGULAR_WORK, converter.convertTo(Duration.class, 44, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.OVERTIME_WORK, converter.convertTo(Duration.class, 44, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.REMAINING_OVERTIME_WORK, converter.convertTo(Duration.class, 44, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.PEAK_UNITS, converter.convertTo(Double.class, 7, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setCostAttribute(Rsc.ACTUAL_COST, converter.convertTo(CostValue.class, 39, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setCostAttribute(Rsc.COST, converter.convertTo(CostValue.class, 39, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setCostAttribute(Rsc.REMAINING_COST, converter.convertTo(CostValue.class, 39, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setCostAttribute(Rsc.ACTUAL_OVERTIME_COST, converter.convertTo(CostValue.class, 39, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setCostAttribute(Rsc.REMAINING_OVERTIME_COST, converter.convertTo(CostValue.class, 39, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        // The baseline is read last, from the same current row of the result set.
        readBaseline(resource, resultSet);
        return resource;
    }

    /**
     * Reads baseline work first and leaves the resource untouched when that value converts to null
     * or counts as equal to 0.0 under TaskHelper2.isEqual. For example, a work of 0 adds nothing,
     * while any other value adds exactly one baseline.
     */
    private void readBaseline(Resource entity, ResultSet resultSet) throws SQLException {
        ValueConverterBase converter = getDataSource();
        Duration baselineWork = converter.convertTo(Duration.class, 44, resultSet.getObject(StringDecoder.decode(new byte[]{})));
        // Only a non-zero baseline work creates a baseline entry.
        if (!(baselineWork == null || TaskHelper2.isEqual(baselineWork.toDouble(), 0.0d))) {
            // The entry is always numbered 0, and its cost comes from a second column converted
            // with code 39, like the other cost columns.
            Baseline baseline = new Baseline();
            baseline.setBaselineNumber(0);
            baseline.setWork(baselineWork.Clone());
            baseline.setCostValue(converter.convertTo(CostValue.class, 39, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
            entity.getBaselines().addBaseline(baseline);
        }
    }

    @Override
    protected Object readRow(ResultSet resultSet) throws SQLException {
        // Returns the Resource built by readAll, typed as Object.
        return readAll(resultSet);
    }
}
