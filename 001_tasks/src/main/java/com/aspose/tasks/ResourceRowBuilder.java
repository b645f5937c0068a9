/*
 * Builds one export table with a row per resource. The constructor takes the project's resources
 * and drops those without a name. prepareData turns each remaining resource into a string row at
 * fixed column positions. toString returns an empty string when no resource is left. Each row is
 * sized to the header count, and columns it does not assign stay null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;

class ResourceRowBuilder extends PrimaveraTableWriter {
    private final com.aspose.tasks.private_.collections.ItemList<Resource> resources;
    public ResourceRowBuilder(final Project project, final PrimaveraSaveOptions options) {
        super(project, options);
        setTitle(StringDecoder.decode(new byte[] {}));
        setHeaders(new String[]{});
        // Unnamed resources are filtered out of this list, so the row count and toString both
        // follow the filtered size.
        resources = new com.aspose.tasks.private_.collections.ItemList<>(project.getResources().toList());
        // resources without a name are not written
        resources.removeAll(new Predicate<Resource>() {
            @Override
            public boolean test(Resource item) {
                // A null name and an empty name both count as missing.
                return StringUtil.isNullOrEmpty((String) item.getTypedAttribute(String.class, Rsc.NAME.Clone()));
            }
        });
    }
    @Override
    protected void prepareData() {
        int rowsLength = resources.size();
        setRows(new String[rowsLength][]);
        for (int rowIndex = 0; rowIndex < rowsLength; rowIndex++) {
            Resource rs = resources.get(rowIndex);
            getRows()[rowIndex] = new String[getHeaders().length];
            // The UID is unboxed with intValue(), so every written resource must have one.
            getRows()[rowIndex][0] = IntParser.format(((Integer) rs.getTypedAttribute(Integer.class, Rsc.UID.Clone())).intValue());
            Calendar calendar = rs.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone());
            // A resource without a calendar gets an empty cell rather than a calendar UID.
            getRows()[rowIndex][2] = (calendar != null) ? IntParser.format(calendar.getUid()) : StringUtil.EMPTY;
            getRows()[rowIndex][7] = FieldTextTables.decodeString(new CalendarUid(rs.getTypedAttribute(String.class, Rsc.GUID.Clone())));
            getRows()[rowIndex][8] = StringUtil.EMPTY;
            getRows()[rowIndex][9] = quoteField(rs.getTypedAttribute(String.class, Rsc.E_MAIL_ADDRESS.Clone()));
            getRows()[rowIndex][10] = StringUtil.EMPTY;
            getRows()[rowIndex][11] = StringUtil.EMPTY;
            getRows()[rowIndex][12] = StringUtil.EMPTY;
            // The name is quoted once and the same text fills both column 13 and column 15.
            String name = quoteField(rs.getTypedAttribute(String.class, Rsc.NAME.Clone()));
            getRows()[rowIndex][13] = name;
            // Column 14 joins the UID text with the initials passed through StringUtil.format.
            getRows()[rowIndex][14] = StringUtil.concat(new String[] {
                    IntParser.format(((Integer) rs.getTypedAttribute(Integer.class, Rsc.UID.Clone())).intValue()),
                    StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {rs.getTypedAttribute(String.class, Rsc.INITIALS.Clone())}) });
            getRows()[rowIndex][15] = name;
            // Max units is formatted with the invariant culture, so the decimal separator does not
            // depend on the machine's locale.
            getRows()[rowIndex][16] = DoubleUtils.format(((Double) rs.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone())).doubleValue(), CultureInfo.getInvariantCulture());
            // The rate format code is written as its table F text when table F has that code;
            // otherwise the cell is empty.
            getRows()[rowIndex][17] = FieldTextTables.getTableF().containsKey(rs.getTypedAttribute(Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone())) ? (String) FieldTextTables.getTableF().get_Item(rs.getTypedAttribute(Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone())) : StringUtil.EMPTY;
            // Holds the overtime-to-standard rate ratio from selectRate, formatted with the
            // invariant culture.
            getRows()[rowIndex][18] = selectRate(rs).toString(CultureInfo.getInvariantCulture());
            getRows()[rowIndex][19] = FieldTextTables.booleanText(true);
            getRows()[rowIndex][20] = FieldTextTables.booleanText(true);
            getRows()[rowIndex][21] = FieldTextTables.booleanText(true);
            getRows()[rowIndex][22] = FieldTextTables.booleanText(true);
            getRows()[rowIndex][23] = StringDecoder.decode(new byte[] {});
            getRows()[rowIndex][24] = StringUtil.EMPTY;
            // Column 25 holds the table G text for the resource type code.
            getRows()[rowIndex][25] = (String) FieldTextTables.getTableG().get_Item(rs.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()));
            getRows()[rowIndex][26] = StringUtil.EMPTY;
            getRows()[rowIndex][27] = FieldTextTables.getNotesText(rs);
        }
    }
    /**
     * Returns overtime rate divided by standard rate, so an overtime rate of 45 and a standard
     * rate of 30 give 1.5. A zero standard rate returns zero instead of dividing.
     */
    private CostValue selectRate(Resource resource) {
        return CostValue.notEqual(resource.getTypedAttribute(CostValue.class, Rsc.STANDARD_RATE.Clone()), TypeUtil.toDecimal(Integer.valueOf(0), 9)) ? CostValue.divide(resource.getTypedAttribute(CostValue.class, Rsc.OVERTIME_RATE.Clone()), resource.getTypedAttribute(CostValue.class, Rsc.STANDARD_RATE.Clone())) : TypeUtil.toDecimal(Integer.valueOf(0), 9);
    }
    @Override
    public String toString() {
        return resources.size() > 0 ? super.toString() : StringUtil.EMPTY;
    }
}
