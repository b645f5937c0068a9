package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Guid;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.encoding.TextBuilder;

import java.sql.ResultSet;
import java.sql.SQLException;

class TaskAssignmentLoader extends DbReaderBase {

    private static final String tableName = ResourceDecoder.decode(new byte[]{});

    public TaskAssignmentLoader(MspDbSettings container) {
        super(container);
    }

    public final IGenericEnumerable<ExtendedAttributeReader4> loadTaskRecords(Task task) throws SQLException {
        String task1Guid = task.getString(Tsk.GUID.Clone());
        return !StringHelper.isNullOrEmpty(task1Guid) ? readRows(prepareStatement2(task1Guid)) : new List<ExtendedAttributeReader4>();
    }

    @Override
    protected String getTableName() {
        return StringHelper.format(ResourceDecoder.decode(new byte[]{}), new Object[]{tableName, getSchemaPrefix()});
    }

    // Builds the query for the records of the project and the given task guid.
    private String prepareStatement2(String guid) {
        TextBuilder sqlBuilder = new TextBuilder(ResourceDecoder.decode(new byte[]{}));
        sqlBuilder.append(StringHelper.toUpper(((MspDbSettings) settings).getProjectGuid().toString(ResourceDecoder.decode(new byte[]{}))));
        sqlBuilder.append(ResourceDecoder.decode(new byte[]{}));
        sqlBuilder.append(guid);
        sqlBuilder.append(ResourceDecoder.decode(new byte[]{}));
        return sqlBuilder.toString();
    }

    protected ExtendedAttributeReader4 readRows(ResultSet rs) throws SQLException {
        ValueConverter4 valueConverter = getConverter();
        ExtendedAttributeReader4 result = new ExtendedAttributeReader4();
        result.set(FieldKeys.uidKey.Clone(), StringHelper.toUpper(valueConverter.convert(Guid.class, 25, rs.getObject(ResourceDecoder.decode(new byte[]{}))).toString(ResourceDecoder.decode(new byte[]{}))));
        result.set(FieldKeys.parentKey.Clone(), StringHelper.toUpper(valueConverter.convert(Guid.class, 25, rs.getObject(ResourceDecoder.decode(new byte[]{}))).toString(ResourceDecoder.decode(new byte[]{}))));
        result.set(FieldKeys.codeKey.Clone(), valueConverter.convert(String.class, 1, rs.getObject(ResourceDecoder.decode(new byte[]{}))));
        result.set(FieldKeys.nameKey.Clone(), StringHelper.toUpper(valueConverter.convert(Guid.class, 25, rs.getObject(ResourceDecoder.decode(new byte[]{}))).toString(ResourceDecoder.decode(new byte[]{}))));
        result.set(FieldKeys.typeKey.Clone(), valueConverter.convert(String.class, 1, rs.getObject(ResourceDecoder.decode(new byte[]{}))));
        return result;
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return readRows(rs);
    }
}
