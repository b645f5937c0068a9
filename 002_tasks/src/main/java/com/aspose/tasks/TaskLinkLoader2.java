package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericList;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.runtime.TypeCheck;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class TaskLinkLoader2 extends DbReaderBase {

    private static final String linkTableName = ResourceDecoder.decode(new byte[]{});
    private final IGenericList<Task> tasks;

    TaskLinkLoader2(MspDbSettings container, IGenericList<Task> tasks) {
        super(container);
        this.tasks = tasks;
    }

    @Override
    protected String getTableName() {
        return StringHelper.format(ResourceDecoder.decode(new byte[]{}), new Object[]{linkTableName, getSchemaPrefix()});
    }

    private String buildLinkQuery() {
        return StringHelper.format(ResourceDecoder.decode(new byte[]{}), new Object[]{StringHelper.toUpper(((MspDbSettings) settings).getProjectGuid().toString(ResourceDecoder.decode(new byte[]{})))});
    }

    protected TaskLinkRecord readRows(ResultSet rs) throws SQLException {
        ValueConverter4 valueConverter = getConverter();
        TaskLinkRecord result = new TaskLinkRecord();
        result.set(TaskLinkFieldKeys.fromTaskField, valueConverter.convert(String.class, 25, rs.getObject(ResourceDecoder.decode(new byte[]{}))));
        result.set(TaskLinkFieldKeys.toTaskField, valueConverter.convert(String.class, 25, rs.getObject(ResourceDecoder.decode(new byte[]{}))));
        result.set(TaskLinkFieldKeys.typeField, valueConverter.convert(Integer.class, 37, rs.getObject(ResourceDecoder.decode(new byte[]{}))));
        result.set(TaskLinkFieldKeys.lagFormatField, valueConverter.convert(Integer.class, 17, rs.getObject(ResourceDecoder.decode(new byte[]{}))));
        result.set(TaskLinkFieldKeys.linkLagField, valueConverter.convert(Integer.class, 43, rs.getObject(ResourceDecoder.decode(new byte[]{}))));
        return result;
    }

    final void openConnection() throws SQLException {
        Iterator<TaskLinkRecord> linkIt = readRows(buildLinkQuery()).iterator();
        try {
            while (linkIt.hasNext()) {
                TaskLinkRecord record = linkIt.next();
                Task fromTask = EntityLookup.findTask(record.get(TaskLinkFieldKeys.fromTaskField), tasks);
                Task toTask = EntityLookup.findTask(record.get(TaskLinkFieldKeys.toTaskField), tasks);
                int linkType = record.get(TaskLinkFieldKeys.typeField);
                TaskLink link = new TaskLink(fromTask, toTask, linkType);
                link.setLagFormat(record.get(TaskLinkFieldKeys.linkLagField));
                link.setLinkLag(record.get(TaskLinkFieldKeys.lagFormatField));
                ((MspDbSettings) settings).getProject().getTaskLinks().add(link);
            }
        } finally {
            // The iterator may hold database resources.
            if (TypeCheck.isInstance(linkIt, Disposable.class)) {
                ((Disposable) linkIt).dispose();
            }
        }
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return this.readRows(rs);
    }
}
