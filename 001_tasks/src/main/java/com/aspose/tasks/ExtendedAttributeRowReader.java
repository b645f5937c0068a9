package com.aspose.tasks;

import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.util.CalendarUid;
import com.aspose.tasks.private_.util.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

class ExtendedAttributeRowReader extends MspDbTableReader {
    private static final String selectQuery = ByteArrays.decode(new byte[] {});

    public ExtendedAttributeRowReader(MspDbSettings settings) {
        super(settings);
    }

    public final AssignmentList<ExtendedAttributeMapper2> fetchByGuid(com.aspose.tasks.Task task) throws SQLException {
        String id = task.get(Tsk.GUID.Clone());

        if (!StringUtil.isNullOrEmpty(id))
            return executeQuery(prepareStatement2(id));
        else
            return new ItemList<ExtendedAttributeMapper2>();
    }

    @Override
    protected String getTableName() {
        return StringUtil.format(ByteArrays.decode(new byte[] {}), new Object[] {selectQuery,
                getSchemaName()});
    }

    private String prepareStatement2(String id) {
        TextBuilder sb = new TextBuilder(ByteArrays.decode(new byte[] {}));

        sb.append(StringUtil.asString(((MspDbSettings) settings).getNameMap().resolve(ByteArrays
                .decode(new byte[] {}))));

        sb.append(ByteArrays.decode(new byte[] {}));

        // Quotes are doubled so the identifier cannot end the SQL literal.
        sb.append(id.replace("'", "''"));

        sb.append(ByteArrays.decode(new byte[] {}));

        return sb.toString();
    }

    protected ExtendedAttributeMapper2 readAll(ResultSet rs) throws SQLException {
        ValueConverterBase conv = getConverter();

        ExtendedAttributeMapper2 attr = new ExtendedAttributeMapper2();

        attr.set(FieldKeys.keyZero.Clone(),
                StringUtil.asString(conv.convertTo(CalendarUid.class, 25, rs.getObject(ByteArrays.decode(new byte[] {})))
                        .format(ByteArrays.decode(new byte[] {}))));

        attr.set(FieldKeys.keyTwo.Clone(),
                StringUtil.asString(conv.convertTo(CalendarUid.class, 25, rs.getObject(ByteArrays.decode(new byte[] {})))
                        .format(ByteArrays.decode(new byte[] {}))));

        attr.set(FieldKeys.keyFour.Clone(), conv.convertTo(String.class, 1, rs.getObject(
                ByteArrays.decode(new byte[] {}))));

        attr.set(FieldKeys.keyOne.Clone(),
                StringUtil.asString(conv.convertTo(CalendarUid.class, 25, rs.getObject(ByteArrays.decode(new byte[] {})))
                        .format(ByteArrays.decode(new byte[] {}))));

        attr.set(FieldKeys.keyThree.Clone(), conv.convertTo(String.class, 1, rs.getObject(
                ByteArrays.decode(new byte[] {}))));

        return attr;
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return readAll(rs);
    }
}
