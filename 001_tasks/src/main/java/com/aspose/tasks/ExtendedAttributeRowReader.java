/*
 * Loads extended attribute rows for one task from the database described by MspDbSettings.
 * fetchByGuid builds a query string filtered by the task's GUID and hands it to the inherited
 * selectWhere. readRow, the base class's per-row hook, delegates to readAll, which maps one result
 * row to an ExtendedAttributeMapper2.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.sql.ResultSet;
import java.sql.SQLException;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class ExtendedAttributeRowReader extends MspDbReaderBase {
    /**
     * Decoded once at class load and used only as the first argument when getTableName formats the
     * table name.
     */
    private static final String selectQuery = StringDecoder.decode(new byte[] {});

    public ExtendedAttributeRowReader(MspDbSettings settings) {
        super(settings);
    }

    public final AssignmentList<ExtendedAttributeMapper2> fetchByGuid(com.aspose.tasks.Task task) throws SQLException {
        String id = task.get(Tsk.GUID.Clone());

        // A null or empty GUID yields an empty list without building or running any query.
        if (!StringUtil.isNullOrEmpty(id))
            return selectWhere(prepareStatement2(id));
        else
            return new ItemList<ExtendedAttributeMapper2>();
    }

    @Override
    protected String getTableName() {
        return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {selectQuery,
                getSchemaName()});
    }

    /**
     * Joins decoded text fragments, the normalized settings property and the task's GUID into one
     * query string.
     */
    private String prepareStatement2(String id) {
        TextBuilder sb = new TextBuilder(StringDecoder.decode(new byte[] {}));

        // The property key is decoded, and the value looked up with it is normalized before it is
        // appended.
        sb.append(StringUtil.normalize(((MspDbSettings) settings).getProperties().get(StringDecoder.decode(new byte[] {}))));

        sb.append(StringDecoder.decode(new byte[] {}));

        // Quotes are doubled so the identifier cannot end the SQL literal.
        sb.append(id.replace("'", "''"));

        sb.append(StringDecoder.decode(new byte[] {}));

        return sb.toString();
    }

    protected ExtendedAttributeMapper2 readAll(ResultSet rs) throws SQLException {
        ValueConverterBase conv = getDataSource();

        ExtendedAttributeMapper2 attr = new ExtendedAttributeMapper2();

        // keyZero, keyTwo and keyOne are converted to CalendarUid with code 25, formatted and
        // normalized. keyFour and keyThree are converted to String with code 1 and stored as
        // returned.
        attr.set(FieldKeys.keyZero.Clone(),
                StringUtil.normalize(conv.convertTo(CalendarUid.class, 25, rs.getObject(StringDecoder.decode(new byte[] {})))
                        .toString(StringDecoder.decode(new byte[] {}))));

        attr.set(FieldKeys.keyTwo.Clone(),
                StringUtil.normalize(conv.convertTo(CalendarUid.class, 25, rs.getObject(StringDecoder.decode(new byte[] {})))
                        .toString(StringDecoder.decode(new byte[] {}))));

        attr.set(FieldKeys.keyFour.Clone(), conv.convertTo(String.class, 1, rs.getObject(
                StringDecoder.decode(new byte[] {}))));

        attr.set(FieldKeys.keyOne.Clone(),
                StringUtil.normalize(conv.convertTo(CalendarUid.class, 25, rs.getObject(StringDecoder.decode(new byte[] {})))
                        .toString(StringDecoder.decode(new byte[] {}))));

        attr.set(FieldKeys.keyThree.Clone(), conv.convertTo(String.class, 1, rs.getObject(
                StringDecoder.decode(new byte[] {}))));

        return attr;
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return readAll(rs);
    }
}
