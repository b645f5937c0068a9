/*
 * Loads task links for the current project from an MSP database table and adds them to the
 * project. openConnection runs a query built from the upper-cased project GUID and reads each row
 * into a TaskLinkRecord through readRows. It resolves both link ends against the task collection
 * given at construction, then passes a new TaskLink to the project's link list. The row iterator
 * is disposed afterwards whenever it is a ClosableIterator.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;

class TaskLinkLoader2 extends MspDbReaderBase {

    private static final String linkTableName = StringDecoder.decode(new byte[]{});
    /**
     * EntityLookup.findTask searches this collection for both ends of each link.
     */
    private final Collection2<Task> tasks;

    TaskLinkLoader2(MspDbSettings container, Collection2<Task> tasks) {
        super(container);
        this.tasks = tasks;
    }

    @Override
    protected String getTableName() {
        // Combines linkTableName with the schema name from the base class into the qualified name
        // that the queries use.
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{linkTableName, getSchemaName()});
    }

    private String buildLinkQuery() {
        // The project GUID is the only value inserted into the query text; it is formatted and
        // upper-cased first.
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{StringUtil.toUpper(((MspDbSettings) settings).getProjectGuid().toString(StringDecoder.decode(new byte[]{})))});
    }

    /**
     * The two task identifier columns are converted to String with the argument 25, and the type
     * column to Integer with 37. The two lag columns are converted to Integer with 17 and 43
     * respectively.
     */
    protected TaskLinkRecord readRows(ResultSet rs) throws SQLException {
        ValueConverterBase valueConverter = getDataSource();
        TaskLinkRecord result = new TaskLinkRecord();
        result.setValueInternal(TaskLinkFieldKeys.fromTaskField, valueConverter.convertTo(String.class, 25, rs.getObject(StringDecoder.decode(new byte[]{}))));
        result.setValueInternal(TaskLinkFieldKeys.toTaskField, valueConverter.convertTo(String.class, 25, rs.getObject(StringDecoder.decode(new byte[]{}))));
        result.setValueInternal(TaskLinkFieldKeys.typeField, valueConverter.convertTo(Integer.class, 37, rs.getObject(StringDecoder.decode(new byte[]{}))));
        result.setValueInternal(TaskLinkFieldKeys.lagFormatField, valueConverter.convertTo(Integer.class, 17, rs.getObject(StringDecoder.decode(new byte[]{}))));
        result.setValueInternal(TaskLinkFieldKeys.linkLagField, valueConverter.convertTo(Integer.class, 43, rs.getObject(StringDecoder.decode(new byte[]{}))));
        return result;
    }

    /**
     * Each call runs the query again and calls addLink once for every row it reads, so the project
     * must be set in the settings before it runs.
     */
    final void openConnection() throws SQLException {
        Iterator<TaskLinkRecord> linkIt = selectWhere(buildLinkQuery()).iterator();
        try {
            while (linkIt.hasNext()) {
                TaskLinkRecord record = linkIt.next();
                Task fromTask = EntityLookup.findTask(record.getValueInternal(TaskLinkFieldKeys.fromTaskField), tasks);
                Task toTask = EntityLookup.findTask(record.getValueInternal(TaskLinkFieldKeys.toTaskField), tasks);
                // Unboxing the Integer here means a null type would throw NullPointerException
                // before any link is built.
                int linkType = record.getValueInternal(TaskLinkFieldKeys.typeField);
                TaskLink link = new TaskLink(fromTask, toTask, linkType);
                link.setLagFormat((byte) record.getValueInternal(TaskLinkFieldKeys.linkLagField).intValue());
                link.setLinkLag(record.getValueInternal(TaskLinkFieldKeys.lagFormatField));
                ((MspDbSettings) settings).getProject().getTaskLinks().addLink(link);
            }
        } finally {
            // The iterator may hold database resources.
            if (TypeUtil.isInstance(linkIt, ClosableIterator.class)) {
                ((ClosableIterator) linkIt).dispose();
            }
        }
    }

    /**
     * Forwards to readRows, so the rows returned by selectWhere are TaskLinkRecord instances.
     */
    @Override
    protected Object readRow(ResultSet rs) throws SQLException {
        return this.readRows(rs);
    }
}
