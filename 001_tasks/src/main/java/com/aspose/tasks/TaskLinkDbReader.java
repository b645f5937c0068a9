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
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{queryPrefix, getFilter()});
    }

    private String buildQuery()
    {
        return StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{StringUtil.escape(((MspDbSettings)settings).getProperties().get(StringDecoder.decode(new byte[]{})))});
    }

    protected IntegerFieldType readAll(ResultSet dbData) throws SQLException
    {
        ValueConverterBase converter = getDataSource();
        IntegerFieldType row = new IntegerFieldType();

        row.set(FieldTypeKeys.NameKey,
                converter.convertTo(String.class, 25, dbData.getObject(StringDecoder.decode(new byte[]{}))));
        row.set(FieldTypeKeys.AliasKey,
                converter.convertTo(String.class, 25, dbData.getObject(StringDecoder.decode(new byte[]{}))));
        row.set(FieldTypeKeys.TypeKey,
                converter.convertTo(Integer.class, 37, dbData.getObject(StringDecoder.decode(new byte[]{}))));
        row.set(FieldTypeKeys.FieldIdKey,
                converter.convertTo(Integer.class, 17, dbData.getObject(StringDecoder.decode(new byte[]{}))));
        row.set(FieldTypeKeys.FlagKey,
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
                Task firstTask = DictionaryHelper.get(tasksByUniqueId, row.get(FieldTypeKeys.NameKey.getKey()));
                Task secondTask = DictionaryHelper.get(tasksByUniqueId, row.get(FieldTypeKeys.AliasKey.getKey()));
                int linkType = (int)row.get(FieldTypeKeys.TypeKey.getKey());
                TaskLink link = new TaskLink(firstTask, secondTask, linkType);
                link.setLagFormat((byte)row.get(FieldTypeKeys.FlagKey.getKey()));
                link.setLinkLag((int)row.get(FieldTypeKeys.FieldIdKey.getKey()));
                ((MspDbSettings)settings).getProject().getTaskLinks().addLink(link);
            }
        }
        finally
        {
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
