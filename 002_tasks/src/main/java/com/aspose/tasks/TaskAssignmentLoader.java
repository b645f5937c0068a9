/*
 * Reads from an MSP database table the records that belong to one task and turns each row into an
 * ExtendedAttributeMapper2 with five fields. loadTaskRecords takes the task's GUID, builds a
 * filter from the project GUID and that task GUID, and passes it to selectWhere from
 * MspDbReaderBase. readRow is the MspDbReaderBase override and forwards to readRows, which maps a
 * single ResultSet row.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.sql.ResultSet;
import java.sql.SQLException;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class TaskAssignmentLoader extends MspDbReaderBase {

    private static final String tableName = StringDecoder.decode(new byte[]{});

    public TaskAssignmentLoader(MspDbSettings container) {
        super(container);
    }

    public final AssignmentList<ExtendedAttributeMapper2> loadTaskRecords(Task task) throws SQLException {
        String task1Guid = task.getStringValue(Tsk.GUID.Clone());
        // A null or empty GUID skips the query and yields an empty ItemList rather than null, so
        // callers can iterate the result in either case.
        return !StringUtil.isNullOrEmpty(task1Guid) ? selectWhere(prepareStatement2(task1Guid)) : new ItemList<ExtendedAttributeMapper2>();
    }

    @Override
    protected String getTableName() {
        // Combines tableName with the schema name from the base class into the qualified name that
        // the queries use.
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{tableName, getSchemaName()});
    }

    // Builds the query for the records of the project and the given task guid.
    private String prepareStatement2(String guid) {
        TextBuilder sqlBuilder = new TextBuilder(StringDecoder.decode(new byte[]{}));
        // The project GUID comes from the settings, not from the task, and is formatted and
        // upper-cased before it is appended.
        sqlBuilder.append(StringUtil.toUpper(((MspDbSettings) settings).getProjectGuid().toString(StringDecoder.decode(new byte[]{}))));
        sqlBuilder.append(StringDecoder.decode(new byte[]{}));
        // The task GUID is passed through StringUtil.escape before it is placed between the
        // literal fragments.
        sqlBuilder.append(StringUtil.escape(guid));
        sqlBuilder.append(StringDecoder.decode(new byte[]{}));
        return sqlBuilder.toString();
    }

    /**
     * Three columns are converted to CalendarUid with the argument 25, then formatted and
     * upper-cased; two columns are converted to String with the argument 1. Each value is stored
     * under a cloned FieldKeys key.
     */
    protected ExtendedAttributeMapper2 readRows(ResultSet rs) throws SQLException {
        ValueConverterBase valueConverter = getDataSource();
        ExtendedAttributeMapper2 result = new ExtendedAttributeMapper2();
        result.set(FieldKeys.keyZero.Clone(), StringUtil.toUpper(valueConverter.convertTo(CalendarUid.class, 25, rs.getObject(StringDecoder.decode(new byte[]{}))).toString(StringDecoder.decode(new byte[]{}))));
        result.set(FieldKeys.keyTwo.Clone(), StringUtil.toUpper(valueConverter.convertTo(CalendarUid.class, 25, rs.getObject(StringDecoder.decode(new byte[]{}))).toString(StringDecoder.decode(new byte[]{}))));
        result.set(FieldKeys.keyFour.Clone(), valueConverter.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[]{}))));
        result.set(FieldKeys.keyOne.Clone(), StringUtil.toUpper(valueConverter.convertTo(CalendarUid.class, 25, rs.getObject(StringDecoder.decode(new byte[]{}))).toString(StringDecoder.decode(new byte[]{}))));
        result.set(FieldKeys.keyThree.Clone(), valueConverter.convertTo(String.class, 1, rs.getObject(StringDecoder.decode(new byte[]{}))));
        return result;
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return readRows(rs);
    }
}
