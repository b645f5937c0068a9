package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

class TaskLinkDbReader extends DbReaderBase
{
    private static final String queryPrefix = ByteArrays.decode(new byte[]{});
    private final ItemMap<String, Task> tasksByUniqueId;

    TaskLinkDbReader(MspDbSettings settings, ItemMap<String, Task> tasksByUniqueId)
    {
        super(settings);
        this.tasksByUniqueId = tasksByUniqueId;
    }

    @Override
    protected String getBaseQuery()
    {
        return StringUtil.format(ByteArrays.decode(new byte[]{}), new Object[]{queryPrefix, getFilter()});
    }

    private String buildQuery()
    {
        return StringUtil.format(ByteArrays.decode(new byte[]{}),
                new Object[]{StringUtil.escape(((MspDbSettings)settings).getOptions().get(ByteArrays.decode(new byte[]{})))});
    }

    protected IntegerFieldType readAll(ResultSet dbData) throws SQLException
    {
        ValueConverter converter = getConverter();
        IntegerFieldType row = new IntegerFieldType();

        row.set(FieldTypeKeys.NameKey,
                converter.convert(String.class, 25, dbData.getObject(ByteArrays.decode(new byte[]{}))));
        row.set(FieldTypeKeys.AliasKey,
                converter.convert(String.class, 25, dbData.getObject(ByteArrays.decode(new byte[]{}))));
        row.set(FieldTypeKeys.TypeKey,
                converter.convert(Integer.class, 37, dbData.getObject(ByteArrays.decode(new byte[]{}))));
        row.set(FieldTypeKeys.FieldIdKey,
                converter.convert(Integer.class, 17, dbData.getObject(ByteArrays.decode(new byte[]{}))));
        row.set(FieldTypeKeys.FlagKey,
                converter.convert(Byte.class, 43, dbData.getObject(ByteArrays.decode(new byte[]{}))));

        return row;
    }

    final void openConnection() throws SQLException
    {
        Iterator iterator = readRows(buildQuery()).iterator();
        try
        {
            while (iterator.hasNext())
            {
                IntegerFieldType row = (IntegerFieldType) iterator.next();
                Task firstTask = MapUtil.get(tasksByUniqueId, row.get(FieldTypeKeys.NameKey.getKey()));
                Task secondTask = MapUtil.get(tasksByUniqueId, row.get(FieldTypeKeys.AliasKey.getKey()));
                int linkType = (int)row.get(FieldTypeKeys.TypeKey.getKey());
                TaskLink link = new TaskLink(firstTask, secondTask, linkType);
                link.setLagFormat((byte)row.get(FieldTypeKeys.FlagKey.getKey()));
                link.setLinkLag((int)row.get(FieldTypeKeys.FieldIdKey.getKey()));
                ((MspDbSettings)settings).getProject().getTaskLinks().addInternal(link);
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
