/*
 * Loads resources from a database. openConnection runs the settings query, with a decoded fragment
 * appended, through the base reader's selectWhere and returns the list of Resource objects it
 * builds. For each row, readRow defers to readRows, which creates a Resource bound to the project
 * from the settings and copies each column into the resource through the data source converter. It
 * then calls loadBaseline, which attaches baseline 0 when the row carries baseline work. Nothing
 * here goes into a shared collection; the caller gets only the returned list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;

import java.sql.ResultSet;
import java.sql.SQLException;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceLoader extends AbstractDbReader {
    public ResourceLoader(MpdSettings settings) {
        super(settings);
    }

    /**
     * Returns the list produced by selectWhere, whose items are the Resource objects that readRows
     * builds, one for each result row.
     */
    ItemList<Resource> openConnection() throws SQLException {
        return selectWhere(StringUtil.concat(new String[]{((MpdSettings) settings).getQuery(),
                StringDecoder.decode(new byte[]{})}));
    }

    @Override
    protected String getTableName() {
        return StringDecoder.decode(new byte[]{});
    }

    /**
     * Builds one resource from the current row of the result set. It only reads columns by name
     * and never moves the cursor itself.
     */
    protected Resource readRows(ResultSet value) throws SQLException {
        ValueConverterBase model = getDataSource();
        // The resource is created against the project held by the settings, so the settings must
        // carry a project before loading starts.
        Resource res = new Resource(((MpdSettings) settings).getProject());
        // Every field follows the same pattern: fetch the column by its decoded name with
        // getObject, convert it with a target type and a numeric kind code, and store it under the
        // matching Rsc key.
        res.set(Rsc.UID, model.convertTo(Integer.class, 17,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.set(Rsc.ID, model.convertTo(Integer.class, 17,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.set(Rsc.TYPE.Clone(), model.convertTo(Integer.class, 17,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.set(Rsc.NAME, model.convertTo(String.class, 1,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.set(Rsc.PHONETICS, model.convertTo(String.class, 1,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        // Date fields go through storeDateAttribute and cost fields through setCostAttribute
        // rather than set, so each kind of value reaches the resource through its own setter.
        res.storeDateAttribute(Rsc.AVAILABLE_FROM, (model.convertTo(DateTimeValue.class, 2,
                value.getObject(StringDecoder.decode(new byte[]{})))));
        res.storeDateAttribute(Rsc.AVAILABLE_TO, (model.convertTo(DateTimeValue.class, 2,
                value.getObject(StringDecoder.decode(new byte[]{})))));
        res.set(Rsc.MAX_UNITS, model.convertTo(Double.class, 7, value
                .getObject(StringDecoder.decode(new byte[]{}))));
        res.set(Rsc.MATERIAL_LABEL, model.convertTo(String.class, 1, value
                .getObject(StringDecoder.decode(new byte[]{}))));
        res.set(Rsc.NOTES_RTF, model.convertTo(String.class, 18,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.set(Rsc.BOOKING_TYPE, model.convertTo(Integer.class, 42,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.storeDateAttribute(Rsc.CREATED, model.convertTo(DateTimeValue.class, 2,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.set(Rsc.CAN_LEVEL, model.convertTo(NullableBool.class, 38,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.setCostAttribute(Rsc.STANDARD_RATE, model.convertTo(CostValue.class, 3,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.setCostAttribute(Rsc.OVERTIME_RATE, model.convertTo(CostValue.class, 3,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.set(Rsc.INITIALS, model.convertTo(String.class, 1,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        // Cost columns use two kind codes with CostValue: the standard and overtime rates above
        // use 3, while cost per use and the accumulated costs below use 39.
        res.setCostAttribute(Rsc.COST_PER_USE, model.convertTo(CostValue.class, 39,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.set(Rsc.ACCRUE_AT, model.convertTo(Integer.class, 9,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.set(Rsc.ACWP, model.convertTo(Double.class, 5,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.set(Rsc.BCWP, model.convertTo(Double.class, 5,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.set(Rsc.BCWS, model.convertTo(Double.class, 5,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.set(Rsc.OVERALLOCATED, model.convertTo(NullableBool.class, 38,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        // All work fields share the Duration type and kind code 44, the same conversion that
        // loadBaseline uses for baseline work.
        res.set(Rsc.WORK, model.convertTo(Duration.class, 44,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.set(Rsc.ACTUAL_WORK, model.convertTo(Duration.class, 44,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.set(Rsc.ACTUAL_OVERTIME_WORK, model.convertTo(Duration.class, 44,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.set(Rsc.REMAINING_WORK, model.convertTo(Duration.class, 44,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.set(Rsc.REGULAR_WORK, model.convertTo(Duration.class, 44,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.set(Rsc.ACTUAL_OVERTIME_WORK, model.convertTo(Duration.class, 44,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.set(Rsc.REMAINING_OVERTIME_WORK, model.convertTo(Duration.class, 44,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.set(Rsc.PEAK_UNITS, model.convertTo(Double.class, 7,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.setCostAttribute(Rsc.ACTUAL_COST, model.convertTo(CostValue.class, 39,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.setCostAttribute(Rsc.COST, model.convertTo(CostValue.class, 39,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.setCostAttribute(Rsc.REMAINING_COST, model.convertTo(CostValue.class, 39,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.setCostAttribute(Rsc.ACTUAL_OVERTIME_COST, model.convertTo(CostValue.class, 39,
                value.getObject(StringDecoder.decode(new byte[]{}))));
        res.setCostAttribute(Rsc.REMAINING_OVERTIME_COST,
                model.convertTo(CostValue.class, 39,
                        value.getObject(StringDecoder.decode(new byte[]{}))));
        // Baseline loading runs last and reads more columns from the same row, so it must run
        // before the cursor moves to the next row.
        loadBaseline(res, value);
        return res;
    }

    // Adds baseline 0 only when the row holds a non-zero baseline work value.
    private void loadBaseline(Resource resource, ResultSet value) throws SQLException {
        ValueConverterBase model = getDataSource();
        Duration work = model.convertTo(Duration.class, 44,
                value.getObject(StringDecoder.decode(new byte[]{})));
        // A null conversion, or a work value within the isNearlyEqualDouble tolerance of 0.0,
        // skips the baseline, and the baseline cost column is then never read. For example, a
        // converted work of 0.0 adds nothing, while any clearly non-zero work adds baseline 0 with
        // its cost.
        if (work != null && !CommonUtils.isNearlyEqualDouble(work.toDouble(), 0.0)) {
            Baseline baseline = new Baseline();
            baseline.setBaselineNumber(0);
            baseline.setWork(work.Clone());
            baseline.setCostValue(model.convertTo(CostValue.class, 39,
                    value.getObject(StringDecoder.decode(new byte[]{}))));
            // The baseline is appended to the resource's own baseline collection, so each call to
            // readRows adds at most one baseline.
            resource.getBaselines().addBaseline(baseline);
        }
    }

    @Override
    protected Object readRow(ResultSet value) throws SQLException {
        // Routes the base reader's untyped row hook to the typed readRows.
        return readRows(value);
    }
}
