/*
 * Loads task links from a database table into the project held by the settings. openConnection
 * runs selectWhere with a query built from a settings property, and each result row passes through
 * readRow and readAll, which convert five columns into an IntegerFieldType. Two of the values are
 * task unique-id strings looked up in tasksByUniqueId, so that map must be filled before
 * openConnection runs. The others give link type, lag format and lag, and each TaskLink built from
 * them is added to the project's link collection.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

class TaskLinkDbReader extends MspDbReaderBase
{
    private static final String queryPrefix = StringDecoder.decode(new byte[]{});
    private final Dictionary<String, Task> tasksByUniqueId;

    TaskLinkDbReader(MspDbSettings settings, Dictionary<String, Task> tasksByUniqueId)
    {
        super(settings);
        this.tasksByUniqueId = tasksByUniqueId;
    }

    @Override
    protected String getTableName()
    {
        // The table name is formed from queryPrefix and the schema name supplied by the base
        // reader.
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{queryPrefix, getSchemaName()});
    }

    private String buildQuery()
    {
        // The settings property value is passed through StringUtil.escape before it is placed in
        // the query text.
        return StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{StringUtil.escape(((MspDbSettings)settings).getProperties().get(StringDecoder.decode(new byte[]{})))});
    }

    protected IntegerFieldType readAll(ResultSet dbData) throws SQLException
    {
        ValueConverterBase converter = getDataSource();
        IntegerFieldType row = new IntegerFieldType();

        // Each column goes through the data source converter with its target type; openConnection
        // reads NameKey and AliasKey as the two task ids, TypeKey as link type, FlagKey as lag
        // format and FieldIdKey as lag.
        row.setValue(FieldTypeKeys.NameKey,
                converter.convertTo(String.class, 25, dbData.getObject(StringDecoder.decode(new byte[]{}))));
        row.setValue(FieldTypeKeys.AliasKey,
                converter.convertTo(String.class, 25, dbData.getObject(StringDecoder.decode(new byte[]{}))));
        row.setValue(FieldTypeKeys.TypeKey,
                converter.convertTo(Integer.class, 37, dbData.getObject(StringDecoder.decode(new byte[]{}))));
        row.setValue(FieldTypeKeys.FieldIdKey,
                converter.convertTo(Integer.class, 17, dbData.getObject(StringDecoder.decode(new byte[]{}))));
        row.setValue(FieldTypeKeys.FlagKey,
                converter.convertTo(Byte.class, 43, dbData.getObject(StringDecoder.decode(new byte[]{}))));

        return row;
    }

    final void openConnection() throws SQLException
    {
        Iterator iterator = selectWhere(buildQuery()).iterator();
        try
        {
            while (iterator.hasNext())
            {
                IntegerFieldType row = (IntegerFieldType) iterator.next();
                Task firstTask = DictionaryHelper.get(tasksByUniqueId, row.getValue(FieldTypeKeys.NameKey));
                Task secondTask = DictionaryHelper.get(tasksByUniqueId, row.getValue(FieldTypeKeys.AliasKey));
                int linkType = (int)row.getValue(FieldTypeKeys.TypeKey);
                TaskLink link = new TaskLink(firstTask, secondTask, linkType);
                link.setLagFormat((byte)row.getValue(FieldTypeKeys.FlagKey));
                link.setLinkLag((int)row.getValue(FieldTypeKeys.FieldIdKey));
                ((MspDbSettings)settings).getProject().getTaskLinks().addLink(link);
            }
        }
        finally
        {
            // The result iterator is disposed even if building or adding a link throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    @Override
    protected Object readRow(ResultSet resultCursor) throws SQLException
    {
        return readAll(resultCursor);
    }
}
