package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.sql.ResultSet;
import java.sql.SQLException;
import com.aspose.tasks.private_.collections.ItemList;

class MpdResourceReader extends PrimaveraDbReader {
    public MpdResourceReader(MpdSettings settings) {
        super(settings);
    }

    ItemList<Resource> readResources() throws SQLException {
        return readList(StringUtil.concat(new String[]{((MpdSettings) settings).getQuery(), StringDecoder.decode(new byte[]{})}));
    }

    @Override
    protected String getSelectQuery() {
        return StringDecoder.decode(new byte[]{});
    }

    protected Resource readAll(ResultSet resultSet) throws SQLException {
        ValueConverter2 converter = getConverter();
        Resource resource = new Resource(((MpdSettings) this.settings).getProject());
        resource.set(Rsc.UID, converter.convert(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.ID, converter.convert(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.TYPE.Clone(), converter.convert(Integer.class, 17, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.NAME, converter.convert(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.PHONETICS, converter.convert(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setDateAttribute(Rsc.AVAILABLE_FROM, converter.convert(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setDateAttribute(Rsc.AVAILABLE_TO, converter.convert(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.MAX_UNITS, converter.convert(Double.class, 7, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.MATERIAL_LABEL, converter.convert(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.NOTES_RTF, converter.convert(String.class, 18, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.BOOKING_TYPE, converter.convert(Integer.class, 42, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setDateAttribute(Rsc.CREATED, converter.convert(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.CAN_LEVEL, converter.convert(NullableBool.class, 38, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setCostAttribute(Rsc.STANDARD_RATE, converter.convert(CostValue.class, 3, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setCostAttribute(Rsc.OVERTIME_RATE, converter.convert(CostValue.class, 3, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.INITIALS, converter.convert(String.class, 1, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setCostAttribute(Rsc.COST_PER_USE, converter.convert(CostValue.class, 39, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.ACCRUE_AT, converter.convert(Integer.class, 9, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.ACWP, converter.convert(Double.class, 5, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.BCWP, converter.convert(Double.class, 5, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.BCWS, converter.convert(Double.class, 5, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.OVERALLOCATED, converter.convert(NullableBool.class, 38, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.WORK, converter.convert(Duration.class, 44, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.ACTUAL_WORK, converter.convert(Duration.class, 44, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.ACTUAL_OVERTIME_WORK, converter.convert(Duration.class, 44, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.REMAINING_WORK, converter.convert(Duration.class, 44, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.REGULAR_WORK, converter.convert(Duration.class, 44, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.ACTUAL_OVERTIME_WORK, converter.convert(Duration.class, 44, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.REMAINING_OVERTIME_WORK, converter.convert(Duration.class, 44, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.set(Rsc.PEAK_UNITS, converter.convert(Double.class, 7, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setCostAttribute(Rsc.ACTUAL_COST, converter.convert(CostValue.class, 39, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setCostAttribute(Rsc.COST, converter.convert(CostValue.class, 39, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setCostAttribute(Rsc.REMAINING_COST, converter.convert(CostValue.class, 39, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setCostAttribute(Rsc.ACTUAL_OVERTIME_COST, converter.convert(CostValue.class, 39, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        resource.setCostAttribute(Rsc.REMAINING_OVERTIME_COST, converter.convert(CostValue.class, 39, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
        readBaseline(resource, resultSet);
        return resource;
    }

    private void readBaseline(Resource entity, ResultSet resultSet) throws SQLException {
        ValueConverter2 converter = getConverter();
        Duration baselineWork = converter.convert(Duration.class, 44, resultSet.getObject(StringDecoder.decode(new byte[]{})));
        // Only a non-zero baseline work creates a baseline entry.
        if (!(baselineWork == null || TaskHelper2.isEqual(baselineWork.toDouble(), 0.0d))) {
            Baseline baseline = new Baseline();
            baseline.setBaselineNumber(0);
            baseline.setWork(baselineWork.Clone());
            baseline.setCostValue(converter.convert(CostValue.class, 39, resultSet.getObject(StringDecoder.decode(new byte[]{}))));
            entity.getBaselines().addBaseline(baseline);
        }
    }

    @Override
    protected Object mapRow(ResultSet resultSet) throws SQLException {
        return readAll(resultSet);
    }
}
