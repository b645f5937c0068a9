package com.aspose.tasks;

import com.aspose.tasks.private_.calendar.CharsetProvider;
import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DoubleFormatter;
import com.aspose.tasks.private_.runtime.IntParser;
import com.aspose.tasks.private_.runtime.ItemFilter;
import com.aspose.tasks.private_.runtime.StringUtil;

class ResourceRowBuilder extends PrimaveraTableWriter {
    private final com.aspose.tasks.private_.collection.ItemList<Resource> resources;
    public ResourceRowBuilder(final Project project, final PrimaveraSaveOptions options) {
        super(project, options);
        setTitle(ByteArrays.decode(new byte[] {}));
        setHeaders(new String[]{});
        resources = project.getResources().toList();
        // resources without a name are not written
        resources.removeAll(new ItemFilter<Resource>() {
            @Override
            public boolean matches(Resource item) {
                return StringUtil.isNullOrEmpty((String) item.getTyped(String.class, Rsc.NAME.Clone()));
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
            getRows()[rowIndex][0] = IntParser.format(((Integer) rs.getTyped(Integer.class, Rsc.UID.Clone())).intValue());
            Calendar calendar = rs.getTyped(Calendar.class, Rsc.CALENDAR.Clone());
            getRows()[rowIndex][2] = (calendar != null) ? IntParser.format(calendar.getUid()) : StringUtil.EMPTY;
            getRows()[rowIndex][7] = FieldTextTables.decodeString(new CalendarUid(rs.getTyped(String.class, Rsc.GUID.Clone())));
            getRows()[rowIndex][8] = StringUtil.EMPTY;
            getRows()[rowIndex][9] = quoteField(rs.getTyped(String.class, Rsc.E_MAIL_ADDRESS.Clone()));
            getRows()[rowIndex][10] = StringUtil.EMPTY;
            getRows()[rowIndex][11] = StringUtil.EMPTY;
            getRows()[rowIndex][12] = StringUtil.EMPTY;
            String name = quoteField(rs.getTyped(String.class, Rsc.NAME.Clone()));
            getRows()[rowIndex][13] = name;
            getRows()[rowIndex][14] = StringUtil.concat(new String[] {
                    IntParser.format(((Integer) rs.getTyped(Integer.class, Rsc.UID.Clone())).intValue()),
                    StringUtil.format(ByteArrays.decode(new byte[] {}), new Object[] {rs.getTyped(String.class, Rsc.INITIALS.Clone())}) });
            getRows()[rowIndex][15] = name;
            getRows()[rowIndex][16] = DoubleFormatter.format(((Double) rs.getTyped(Double.class, Rsc.MAX_UNITS.Clone())).doubleValue(), CharsetProvider.getInvariant());
            getRows()[rowIndex][17] = FieldTextTables.getRateFormatNames().containsKey(rs.getTyped(Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone())) ? (String) FieldTextTables.getRateFormatNames().get_Item(rs.getTyped(Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone())) : StringUtil.EMPTY;
            getRows()[rowIndex][18] = selectRate(rs).toString(CharsetProvider.getInvariant());
            getRows()[rowIndex][19] = FieldTextTables.booleanText(true);
            getRows()[rowIndex][20] = FieldTextTables.booleanText(true);
            getRows()[rowIndex][21] = FieldTextTables.booleanText(true);
            getRows()[rowIndex][22] = FieldTextTables.booleanText(true);
            getRows()[rowIndex][23] = ByteArrays.decode(new byte[] {});
            getRows()[rowIndex][24] = StringUtil.EMPTY;
            getRows()[rowIndex][25] = (String) FieldTextTables.getResourceTypeNames().get_Item(rs.getTyped(Integer.class, Rsc.TYPE.Clone()));
            getRows()[rowIndex][26] = StringUtil.EMPTY;
            getRows()[rowIndex][27] = FieldTextTables.getNotesText(rs);
        }
    }
    private CostValue selectRate(Resource resource) {
        return CostValue.notEquals(resource.getTypedStruct(CostValue.class, Rsc.STANDARD_RATE.Clone()), TypeUtil.convert(Integer.valueOf(0), 9)) ? CostValue.divide(resource.getTypedStruct(CostValue.class, Rsc.OVERTIME_RATE.Clone()), resource.getTypedStruct(CostValue.class, Rsc.STANDARD_RATE.Clone())) : TypeUtil.convert(Integer.valueOf(0), 9);
    }
    @Override
    public String toString() {
        return resources.size() > 0 ? super.toString() : StringUtil.EMPTY;
    }
}
