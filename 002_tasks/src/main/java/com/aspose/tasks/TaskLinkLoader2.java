package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;

class TaskLinkLoader2 extends DbReaderBase {

    private static final String linkTableName = StringDecoder.decode(new byte[]{});
    private final Collection2<Task> tasks;

    TaskLinkLoader2(MspDbSettings container, Collection2<Task> tasks) {
        super(container);
        this.tasks = tasks;
    }

    @Override
    protected String getTableName() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{linkTableName, getSchemaPrefix()});
    }

    private String buildLinkQuery() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{StringUtil.toUpper(((MspDbSettings) settings).getProjectGuid().toString(StringDecoder.decode(new byte[]{})))});
    }

    protected TaskLinkRecord readRows(ResultSet rs) throws SQLException {
        ValueConverter4 valueConverter = getConverter();
        TaskLinkRecord result = new TaskLinkRecord();
        result.set(TaskLinkFieldKeys.fromTaskField, valueConverter.convert(String.class, 25, rs.getObject(StringDecoder.decode(new byte[]{}))));
        result.set(TaskLinkFieldKeys.toTaskField, valueConverter.convert(String.class, 25, rs.getObject(StringDecoder.decode(new byte[]{}))));
        result.set(TaskLinkFieldKeys.typeField, valueConverter.convert(Integer.class, 37, rs.getObject(StringDecoder.decode(new byte[]{}))));
        result.set(TaskLinkFieldKeys.lagFormatField, valueConverter.convert(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
        result.set(TaskLinkFieldKeys.linkLagField, valueConverter.convert(Integer.class, 43, rs.getObject(StringDecoder.decode(new byte[]{}))));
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
                ((MspDbSettings) settings).getProject().getTaskLinks().addLink(link);
            }
        } finally {
            // The iterator may hold database resources.
            if (TypeUtil.isInstance(linkIt, ClosableIterator.class)) {
                ((ClosableIterator) linkIt).dispose();
            }
        }
    }

    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return this.readRows(rs);
    }
}
