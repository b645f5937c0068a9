/*
 * Loads project resources from a database table. openConnection builds a query from a value in the
 * settings' properties and passes it to the inherited selectWhere; readRow, through readRows,
 * turns one result-set row into a Resource. Each column is fetched by name with getObject, handed
 * to the data source's convertTo with a target class and a numeric code, and stored on the
 * resource. The inherited settings field is cast back to MspDbSettings wherever its project or
 * properties are needed.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;

/**
 * Supplies the table name, the query and the row mapping; connection access, schema name and the
 * data source come from MspDbReaderBase.
 */
class MspResourceLoader extends MspDbReaderBase {
    /**
     * Built once when the class loads; getTableName combines it with the schema name on every
     * call.
     */
    private static final String tableName = StringUtil.concat(new String[] {});

    /**
     * The settings passed here are kept by the base class, and readRows and buildProjectQuery
     * later cast them back to MspDbSettings.
     */
    public MspResourceLoader(com.aspose.tasks.MspDbSettings settings) {
        super(settings);
    }

    /**
     * Builds the query text with buildProjectQuery and returns the list that selectWhere yields
     * for it; an SQLException is not caught here and reaches the caller.
     */
    public final com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.Resource> openConnection()
            throws java.sql.SQLException {
        return selectWhere(buildProjectQuery());
    }

    @Override
    protected String getTableName() {
        // Formats a decoded template with two arguments, the fixed table name and the current
        // schema name, so the result follows whatever schema the base reports at call time.
        return StringUtil.format(com.aspose.tasks.StringDecoder.decode(new byte[] {}), new Object[] {
                tableName, getSchemaName() });
    }

    final String buildProjectQuery() {
        // Formats a decoded template with a single argument: the value read from the settings'
        // properties under a decoded key, passed through StringUtil.normalize before it is
        // inserted.
        return StringUtil.format(com.aspose.tasks.StringDecoder.decode(new byte[] {}), new Object[] { StringUtil
            .normalize(((com.aspose.tasks.MspDbSettings) settings).getProperties().get(com.aspose.tasks.StringDecoder.decode(
                new byte[] {})))});
    }

    // Maps the current row of the result set to a new resource of the settings' project.
    protected com.aspose.tasks.Resource readRows(java.sql.ResultSet row) throws java.sql.SQLException {
        // One converter serves every column of this row; the numeric second argument of convertTo
        // stays the same for columns of the same kind, for example 1 for most text columns and 44
        // for every Duration.
        com.aspose.tasks.ValueConverterBase converter = getDataSource();
        // The resource is created for the settings' project before any attribute is set on it.
        com.aspose.tasks.Resource resource = new com.aspose.tasks.Resource(((com.aspose.tasks.MspDbSettings) settings)
            .getProject());
        // The GUID column is converted to CalendarUid with code 25, turned into text with a
        // decoded format and normalized, so a string rather than the converted object is stored.
        resource.set(Rsc.GUID.Clone(),
            StringUtil.normalize(converter.convertTo(com.aspose.tasks.private_.runtime.CalendarUid.class,
                25, row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))).toString(com.aspose.tasks.StringDecoder.decode(
                        new byte[] {}))));
        resource.set(Rsc.UID.Clone(),
            converter.convertTo(Integer.class, 17, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))));

        // UID, TYPE and BOOKING_TYPE all target Integer but pass different codes (17, 14 and 42),
        // so each code must stay with its own column if lines are moved or copied.
        resource.set(Rsc.TYPE.Clone(),
            converter.convertTo(Integer.class, 14, row.getObject(
                com.aspose.tasks.StringDecoder.decode(new byte[] {}))));

        // Flag columns convert to NullableBool with code 38 and are stored through Clone(), the
        // same path used for CAN_LEVEL, OVERALLOCATED and IS_NULL below.
        resource.set(Rsc.IS_ENTERPRISE.Clone(),
            converter.convertTo(com.aspose.tasks.NullableBool.class, 38, row.getObject(
                com.aspose.tasks.StringDecoder.decode(new byte[] {}))).Clone());

        resource.set(Rsc.NAME.Clone(),
            converter.convertTo(String.class, 1,
                row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))));

        resource.set(Rsc.WINDOWS_USER_ACCOUNT.Clone(),
            converter.convertTo(String.class, 1, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))));

        resource.set(Rsc.PHONETICS.Clone(),
            converter.convertTo(String.class, 1, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))));

        // Dates use setDateAttribute instead of set; each is converted to DateTimeValue with code
        // 2 and passed on through copy(), as are CREATED, START and FINISH.
        resource.setDateAttribute(Rsc.AVAILABLE_FROM.Clone(),
            converter.convertTo(DateTimeValue.class, 2, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))).copy());

        resource.setDateAttribute(Rsc.AVAILABLE_TO.Clone(),
            converter.convertTo(DateTimeValue.class, 2, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))).copy());

        // MAX_UNITS and PEAK_UNITS are the only Double columns converted with code 7.
        resource.set(Rsc.MAX_UNITS.Clone(),
            converter.convertTo(Double.class, 7, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))));

        resource.set(Rsc.MATERIAL_LABEL.Clone(),
            converter.convertTo(String.class, 1, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))));

        // RTF notes are the only column using code 18; the plain NOTES column on the next call
        // uses 1 like the other text columns.
        resource.set(Rsc.NOTES_RTF.Clone(),
            converter.convertTo(String.class, 18,
                row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))));

        resource.set(Rsc.NOTES.Clone(),
                converter.convertTo(String.class, 1, row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.BOOKING_TYPE.Clone(),
            converter.convertTo(Integer.class, 42, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))));

        resource.setDateAttribute(Rsc.CREATED.Clone(),
            converter.convertTo(DateTimeValue.class, 2, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))).copy());

        resource.set(Rsc.E_MAIL_ADDRESS.Clone(),
            converter.convertTo(String.class, 1, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))));

        resource.set(Rsc.CAN_LEVEL.Clone(),
            converter.convertTo(com.aspose.tasks.NullableBool.class, 38, row.getObject(
                com.aspose.tasks.StringDecoder.decode(new byte[] {}))).Clone());

        // The two rate columns use code 3, while COST_PER_USE and the cost totals further down use
        // 39; all of them go through setCostAttribute and copy().
        resource.setCostAttribute(Rsc.STANDARD_RATE.Clone(),
            converter.convertTo(com.aspose.tasks.private_.runtime.CostValue.class, 3,
                row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))).copy());

        resource.setCostAttribute(Rsc.OVERTIME_RATE.Clone(),
            converter.convertTo(com.aspose.tasks.private_.runtime.CostValue.class, 3,
                row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))).copy());

        resource.set(Rsc.INITIALS.Clone(),
            converter.convertTo(String.class, 1, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))));

        resource.setCostAttribute(Rsc.COST_PER_USE.Clone(),
            converter.convertTo(com.aspose.tasks.private_.runtime.CostValue.class, 39, row.getObject(
                com.aspose.tasks.StringDecoder.decode(new byte[] {}))).copy());

        resource.set(Rsc.HYPERLINK.Clone(),
            converter.convertTo(String.class, 1,
                row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))));

        resource.set(Rsc.HYPERLINK_ADDRESS.Clone(),
            converter.convertTo(String.class, 1, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))));

        resource.set(Rsc.HYPERLINK_SUB_ADDRESS.Clone(),
            converter.convertTo(String.class, 1, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))));

        resource.set(Rsc.GROUP.Clone(),
            converter.convertTo(String.class, 1,
                row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))));

        resource.set(Rsc.CODE.Clone(),
            converter.convertTo(String.class, 1,
                row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))));

        resource.set(Rsc.COST_CENTER.Clone(),
            converter.convertTo(String.class, 1, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))));

        resource.set(Rsc.ACCRUE_AT.Clone(),
            converter.convertTo(Integer.class, 9, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))));

        // These two columns are not single attributes: converter.toBytes turns each value into a
        // byte array and the resource reads its contents itself.
        resource.readExtendedData(converter.toBytes(
            row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))));

        resource.readExtraData(converter.toBytes(
            row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))));

        resource.set(Rsc.ASSIGNMENT_OWNER_GUID.Clone(),
            converter.convertTo(String.class, 1, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))));

        // ACWP, BCWP, BCWS and WORK_VARIANCE convert to Double with code 5, while CV, SV and
        // COST_VARIANCE use 40.
        resource.set(Rsc.ACWP.Clone(),
                converter.convertTo(Double.class, 5, row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.BCWP.Clone(),
                converter.convertTo(Double.class, 5, row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.BCWS.Clone(),
                converter.convertTo(Double.class, 5, row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.OVERALLOCATED.Clone(),
            converter.convertTo(NullableBool.class, 38, row.getObject(
                com.aspose.tasks.StringDecoder.decode(new byte[] {}))).Clone());

        // Work amounts convert to Duration with code 44 and are stored through set after Clone(),
        // not through a dedicated setter as dates and costs are.
        resource.set(Rsc.WORK.Clone(),
            converter.convertTo(Duration.class, 44,
                row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))).Clone());

        resource.set(Rsc.ACTUAL_WORK.Clone(),
            converter.convertTo(Duration.class, 44,
                row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))).Clone());

        resource.set(Rsc.ACTUAL_OVERTIME_WORK.Clone(),
            converter.convertTo(Duration.class, 44, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))).Clone());

        resource.set(Rsc.REMAINING_WORK.Clone(),
            converter.convertTo(Duration.class, 44, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))).Clone());

        resource.set(Rsc.REGULAR_WORK.Clone(),
            converter.convertTo(Duration.class, 44, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))).Clone());

        resource.set(Rsc.ACTUAL_OVERTIME_WORK.Clone(),
            converter.convertTo(Duration.class, 44, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))).Clone());

        resource.set(Rsc.REMAINING_OVERTIME_WORK.Clone(),
            converter.convertTo(Duration.class, 44, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))).Clone());

        resource.set(Rsc.PEAK_UNITS.Clone(),
                converter.convertTo(Double.class, 7, row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))));
        resource.setCostAttribute(Rsc.ACTUAL_COST.Clone(),
            converter.convertTo(CostValue.class, 39, row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))).copy());
        resource.setCostAttribute(Rsc.COST.Clone(),
            converter.convertTo(CostValue.class, 39, row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))).copy());
        resource.setCostAttribute(Rsc.REMAINING_COST.Clone(),
            converter.convertTo(CostValue.class, 39, row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))).copy());
        resource.setCostAttribute(Rsc.ACTUAL_OVERTIME_COST.Clone(),
            converter.convertTo(CostValue.class, 39, row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))).copy());

        resource.setCostAttribute(Rsc.REMAINING_OVERTIME_COST.Clone(),
            converter.convertTo(CostValue.class, 39, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))).copy());

        // IS_NULL is read from its own column like any other flag rather than being derived from
        // the other values.
        resource.set(Rsc.IS_NULL.Clone(),
            converter.convertTo(NullableBool.class, 38, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))).Clone());

        resource.set(Rsc.CV.Clone(),
                converter.convertTo(Double.class, 40, row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))));

        resource.set(Rsc.SV.Clone(),
                converter.convertTo(Double.class, 40, row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))));

        resource.set(Rsc.WORK_VARIANCE.Clone(),
                converter.convertTo(Double.class, 5, row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))));

        resource.set(Rsc.COST_VARIANCE.Clone(),
                converter.convertTo(Double.class, 40, row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))));

        resource.set(Rsc.BUDGET_WORK.Clone(),
            converter.convertTo(Duration.class, 44, row.getObject(com.aspose.tasks.StringDecoder.decode(
                new byte[] {}))).Clone());

        resource.setCostAttribute(Rsc.BUDGET_COST.Clone(),
            converter.convertTo(CostValue.class, 39, row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))).copy());
        // The only column converted with code 8, stored as an Integer.
        resource.set(Rsc.PERCENT_WORK_COMPLETE.Clone(),
                converter.convertTo(Integer.class, 8, row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))));
        resource.setDateAttribute(Rsc.START.Clone(),
                converter.convertTo(DateTimeValue.class, 2, row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))).copy());
        resource.setDateAttribute(Rsc.FINISH.Clone(),
                converter.convertTo(DateTimeValue.class, 2, row.getObject(com.aspose.tasks.StringDecoder.decode(new byte[] {}))).copy());
        // Returned only after every column is read; if any getObject call throws SQLException, the
        // half-filled resource is dropped and the exception propagates.
        return resource;
    }

    /**
     * Overrides the base-class row method by delegating to readRows, so all column mapping lives
     * in that one method and the resource leaves typed as Object.
     */
    @Override
    protected Object readRow(java.sql.ResultSet row) throws java.sql.SQLException {
        return readRows(row);
    }
}
