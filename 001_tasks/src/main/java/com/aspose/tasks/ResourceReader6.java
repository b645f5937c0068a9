/*
 * Loads the resources of one project from a project database. openConnection builds a filter on
 * the project's GUID and hands it to the inherited selectWhere, and readRow delegates each row to
 * readAll, which builds one Resource from it. readAll reads dozens of columns, converts each
 * through the data source's converter into the matching value type, and stores it on the resource
 * under an Rsc key. Two binary columns are passed on for further parsing: one to the resource's
 * own readExtendedData, and one through setExtraData to a ResourceRatesReader kept for the
 * reader's lifetime. The table name is composed from a fixed template and the schema name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Extends MspDbReaderBase by supplying the table name and the per-row mapping, while query
 * execution is inherited through selectWhere.
 */
class ResourceReader6 extends MspDbReaderBase {
    /**
     * Built once for the class and used as the first format argument in getTableName, ahead of the
     * schema name.
     */
    private static final String QUERY_TEMPLATE = StringUtil.concat(new String[] {});
    /**
     * A single instance is created with the reader and reused for every row, so all resources
     * mapped by this object go through the same ResourceRatesReader.
     */
    private final ResourceRatesReader extraDataReader = new ResourceRatesReader();

    /**
     * Passes the settings up unchanged. The casts of the inherited settings field to MspDbSettings
     * below rely on this constructor having received that type.
     */
    public ResourceReader6(MspDbSettings settings) {
        super(settings);

    }

    /**
     * Opens nothing itself: it builds the project filter and returns whatever list selectWhere
     * produces for it, passing on any SQLException that reaches it.
     */
    public final com.aspose.tasks.private_.collections.ItemList<Resource> openConnection() throws SQLException {
        // The filter is built first because it carries the project GUID that selectWhere receives
        // as its condition.
        final String sql = buildWhereClause();
        return selectWhere(sql);
    }

    /**
     * Formats the table name from QUERY_TEMPLATE and the schema name, in that argument order.
     */
    @Override
    protected String getTableName() {
        return StringUtil
                .format(StringDecoder.decode(new byte[] {}), new Object[] { QUERY_TEMPLATE, getSchemaName() });
    }

    /**
     * Takes the project GUID from the settings, renders it with a format string, normalizes the
     * text and places it into a format pattern, giving the condition that openConnection passes to
     * selectWhere. It is package-private, so it can also be called apart from openConnection.
     */
    final String buildWhereClause() {
        return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { StringUtil
                .normalize(((MspDbSettings) settings).getProjectGuid().toString(StringDecoder.decode(new byte[] {}))) });
    }

    // Maps the current row of the result set to a resource.
    protected Resource readAll(ResultSet resultSet) throws SQLException {
        // Fetched once per row and reused for every column below, so all conversions of one row go
        // through the same converter.
        ValueConverterBase converter = getDataSource();

        // The resource is created with the project from the settings before any field is set, so
        // each value below is stored on a resource constructed for that project.
        Resource resource = new Resource(((MspDbSettings) settings).getProject());
        // The GUID column is converted to a CalendarUid, formatted to text and normalized, so the
        // resource holds its GUID as a string rather than as the converted object.
        resource.set(Rsc.GUID.Clone(), StringUtil.normalize(converter.convertTo(CalendarUid.class, 25, resultSet
                .getObject(StringDecoder.decode(new byte[] {}))).toString(StringDecoder.decode(new byte[] {}))));
        // Each column follows one pattern: read the raw object by column name, convert it to the
        // target Java type together with the number given alongside, and store it under a cloned
        // Rsc key.
        resource.set(Rsc.UID.Clone(), converter.convertTo(Integer.class, 17,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.TYPE.Clone(), converter.convertTo(Integer.class, 14,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        // NullableBool and Duration results are stored via Clone(), and date and cost results via
        // copy(), while strings and boxed numbers are stored exactly as the converter returns
        // them.
        resource.set(Rsc.IS_ENTERPRISE.Clone(),
                converter.convertTo(NullableBool.class, 38,
                        resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
        resource.set(Rsc.NAME.Clone(), converter.convertTo(String.class, 1,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.WINDOWS_USER_ACCOUNT.Clone(),
                converter.convertTo(String.class, 1,
                        resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.PHONETICS.Clone(), converter.convertTo(String.class, 1,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        // Dates go through setDateAttribute rather than set, taking a DateTimeValue from the
        // converter. AVAILABLE_FROM and AVAILABLE_TO share the same conversion.
        resource
                .setDateAttribute(
                        Rsc.AVAILABLE_FROM
                                .Clone(),
                        converter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
        resource
                .setDateAttribute(
                        Rsc.AVAILABLE_TO
                                .Clone(),
                        converter.convertTo(DateTimeValue.class, 2, resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
        resource.set(Rsc.MAX_UNITS.Clone(), converter.convertTo(Double.class, 7,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.MATERIAL_LABEL.Clone(), converter.convertTo(String.class, 1,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.NOTES_RTF.Clone(), converter.convertTo(String.class, 18,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.BOOKING_TYPE.Clone(), converter.convertTo(Integer.class, 42,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.setDateAttribute(Rsc.CREATED.Clone(), converter.convertTo(DateTimeValue.class, 2,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
        resource.set(Rsc.E_MAIL_ADDRESS.Clone(), converter.convertTo(String.class, 1,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource
                .set(
                        Rsc.CAN_LEVEL
                                .Clone(),
                        converter
                                .convertTo(NullableBool.class, 38, resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
        // Rates and costs use setCostAttribute with a CostValue. The standard and overtime rates
        // pass 3 to the converter, while COST_PER_USE and the cost totals below pass 39.
        resource.setCostAttribute(
                Rsc.STANDARD_RATE
                        .Clone(),
                converter
                        .convertTo(
                                CostValue.class,
                                3,
                                resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
        resource.setCostAttribute(
                Rsc.OVERTIME_RATE
                        .Clone(),
                converter
                        .convertTo(
                                CostValue.class,
                                3,
                                resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
        resource.set(Rsc.INITIALS.Clone(), converter.convertTo(String.class, 1,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource
                .setCostAttribute(
                        Rsc.COST_PER_USE
                                .Clone(),
                        converter
                                .convertTo(CostValue.class, 39, resultSet
                                        .getObject(StringDecoder.decode(new byte[] {}))).copy());
        resource.set(Rsc.HYPERLINK.Clone(), converter.convertTo(String.class, 1,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.HYPERLINK_ADDRESS.Clone(), converter.convertTo(String.class, 1, resultSet
                .getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.HYPERLINK_SUB_ADDRESS.Clone(), converter.convertTo(String.class, 1, resultSet
                .getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.GROUP.Clone(), converter.convertTo(String.class, 1,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.CODE.Clone(), converter.convertTo(String.class, 1,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.COST_CENTER.Clone(), converter.convertTo(String.class, 1,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.ACCRUE_AT.Clone(), converter.convertTo(Integer.class, 9,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        // Two binary columns are turned into byte arrays by toBytes. The first is parsed by the
        // resource itself, and the second goes to the rates reader.
        resource.readExtendedData(converter.toBytes(resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        // Routed through setExtraData rather than a direct readRates call, so a null payload
        // leaves the resource without rates from this row instead of reaching the parser.
        setExtraData(resource, converter.toBytes(resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.ASSIGNMENT_OWNER_GUID.Clone(), converter.convertTo(String.class, 1,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.ACWP.Clone(), converter.convertTo(Double.class, 5,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.BCWP.Clone(), converter.convertTo(Double.class, 5,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.BCWS.Clone(), converter.convertTo(Double.class, 5,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.OVERALLOCATED.Clone(),
                converter.convertTo(NullableBool.class, 38,
                        resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
        // Work amounts are converted to Duration. The seven work fields here and BUDGET_WORK below
        // all pass 44 to the converter.
        resource.set(Rsc.WORK.Clone(), converter.convertTo(Duration.class, 44,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
        resource.set(Rsc.ACTUAL_WORK.Clone(), converter.convertTo(Duration.class, 44,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
        resource.set(Rsc.ACTUAL_OVERTIME_WORK.Clone(),
                converter.convertTo(Duration.class, 44,
                        resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
        resource.set(Rsc.REMAINING_WORK.Clone(), converter.convertTo(Duration.class, 44,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
        resource.set(Rsc.REGULAR_WORK.Clone(), converter.convertTo(Duration.class, 44,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
        resource.set(Rsc.OVERTIME_WORK.Clone(),
                converter.convertTo(Duration.class, 44,
                        resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
        resource.set(Rsc.REMAINING_OVERTIME_WORK.Clone(),
                converter.convertTo(Duration.class, 44,
                        resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
        resource.set(Rsc.PEAK_UNITS.Clone(), converter.convertTo(Double.class, 7,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.setCostAttribute(
                Rsc.ACTUAL_COST
                        .Clone(),
                converter
                        .convertTo(
                                CostValue.class,
                                39,
                                resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
        resource
                .setCostAttribute(
                        Rsc.COST
                                .Clone(),
                        converter
                                .convertTo(CostValue.class, 39, resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
        resource.setCostAttribute(
                Rsc.REMAINING_COST
                        .Clone(),
                converter
                        .convertTo(
                                CostValue.class,
                                39,
                                resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
        resource.setCostAttribute(
                Rsc.ACTUAL_OVERTIME_COST
                        .Clone(),
                converter
                        .convertTo(
                                CostValue.class,
                                39,
                                resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
        resource.setCostAttribute(
                Rsc.REMAINING_OVERTIME_COST
                        .Clone(),
                converter
                        .convertTo(
                                CostValue.class,
                                39,
                                resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
        // IS_NULL is read from its own column like any other flag. It is stored with the rest and
        // does not stop the remaining fields from being filled.
        resource.set(Rsc.IS_NULL.Clone(),
                converter.convertTo(NullableBool.class, 38,
                        resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
        // Variance fields are stored as Double. CV, SV and COST_VARIANCE pass 40, while
        // WORK_VARIANCE passes 5, the same number used for ACWP, BCWP and BCWS.
        resource.set(Rsc.CV.Clone(), converter.convertTo(Double.class, 40,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.SV.Clone(), converter.convertTo(Double.class, 40,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.WORK_VARIANCE.Clone(), converter.convertTo(Double.class, 5,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.COST_VARIANCE.Clone(), converter.convertTo(Double.class, 40,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.set(Rsc.BUDGET_WORK.Clone(), converter.convertTo(Duration.class, 44,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))).Clone());
        resource.setCostAttribute(
                Rsc.BUDGET_COST
                        .Clone(),
                converter
                        .convertTo(
                                CostValue.class,
                                39,
                                resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
        // PERCENT_WORK_COMPLETE is stored as an Integer, using its own conversion number 8,
        // distinct from the other integer columns.
        resource.set(Rsc.PERCENT_WORK_COMPLETE.Clone(), converter.convertTo(Integer.class, 8,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))));
        resource.setDateAttribute(Rsc.START.Clone(), converter.convertTo(DateTimeValue.class, 2,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
        resource.setDateAttribute(Rsc.FINISH.Clone(), converter.convertTo(DateTimeValue.class, 2,
                resultSet.getObject(StringDecoder.decode(new byte[] {}))).copy());
        // Returned with every mapped column set, and readRow hands it back unchanged.
        return resource;
    }

    /**
     * Package-private guard around the shared rates parser: a null array returns at once, and any
     * other array is given to readRates together with the resource it belongs to.
     */
    final void setExtraData(Resource resource, byte[] data) {
        if (data == null) {
            return;
        }

        // An empty but non-null array still reaches readRates; only null is filtered out here.
        extraDataReader.readRates(resource, data);
    }

    /**
     * Overrides the inherited row method and returns the Resource built by readAll, widened to
     * Object as the inherited signature requires.
     */
    @Override
    protected Object readRow(ResultSet resultSet) throws SQLException {
        return readAll(resultSet);
    }
}
