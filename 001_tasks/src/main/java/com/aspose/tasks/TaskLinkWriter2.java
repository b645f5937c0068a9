/*
 * Writes a project's task links as a row table. For each link it fills a data buffer with a
 * running id, the predecessor and successor UIDs, the link type, the lag format and the lag. The
 * data offsets come from the layout that initSinks returns. It then writes the tail, value and
 * offset blocks in that order. Any RuntimeException is replaced by a TasksWritingException
 * carrying only the cache text. Subclasses can override initSinks and markLinkType.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class TaskLinkWriter2 extends RowTableWriter
{
    protected TaskLinkWriter2(Project prj, StorageEntry entry)
    {
        super(prj, entry);
    }

    /**
     * The layout maps codes 121 to 125 to the byte offsets used in writeContent.
     */
    protected ItemValueMap initSinks()
    {
        return new OffsetTable2();
    }

    @Override
    protected void writeTailBlocks(GenericDictionary<Integer, ByteArrayValueType> entries)
    {
        // The builder is made from a two-byte array and the entries, and only its second part is
        // written.
        final PropertyStreamBuilder builder = new PropertyStreamBuilder(new byte[2], entries);
        writeTailBytes(builder.getSecond());
    }

    @Override
    void writeContent()
    {
        try
        {
            final int count = getProject().getTaskLinks().size();
            final ItemList<KeyValuePair<byte[], byte[]>> keys = new ItemList<>(count);
            final ItemList<KeyValuePair<byte[], byte[]>> nullSpaces = new ItemList<>(
                count);
            // Ids start at 1 and follow the collection's iteration order.
            int id = 1;
            final ItemValueMap layout = initSinks();
            final Iterator<TaskLink> iterator = getProject().getTaskLinks().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    final TaskLink link = iterator.next();
                    // The key and data sizes come from the writer's column and row counts. The
                    // null-map buffers are only allocated here and stay zero.
                    final byte[] key = new byte[getColumnCount()];
                    final byte[] data = new byte[getRowCount()];
                    final byte[] nullMapData = new byte[getColumnOffset()];
                    final byte[] nullData = new byte[getRowOffset()];

                    ByteWriter.writeInt32(id, data, 0);
                    ByteWriter.writeInt32(link.getPredTask().get(Tsk.UID.Clone()).intValue(),
                        data, layout.getCount(121));
                    ByteWriter.writeInt32(link.getSuccTask().get(Tsk.UID.Clone()).intValue(),
                        data, layout.getCount(122));
                    ByteWriter.writeInt16(link.getLinkType(), data,
                        layout.getCount(123));
                    // The lag format byte is mapped to an int through the shared byte-to-int map
                    // and written as 16 bits.
                    ByteWriter.writeInt16(((Integer) ByteConverter.getByteToIntMap().get_Item(Byte.valueOf(link.getLagFormat()))).intValue(),
                        data, layout.getCount(124));
                    ByteWriter.writeInt32(link.getLinkLag(), data,
                        layout.getCount(125));
                    markLinkType(key);
                    keys.addItem(
                        new KeyValuePair<byte[], byte[]>(key, data));
                    nullSpaces.addItem(
                        new KeyValuePair<byte[], byte[]>(nullMapData, nullData));
                    id++;
                }
            }
            finally
            {
                // Runs even when a write fails, so a ClosableIterator is always disposed.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            // Tail blocks get an empty dictionary, and they are written before the value and
            // offset blocks.
            writeTailBlocks(new Dictionary());
            writeValueBlocks(keys);
            writeOffsetBlocks(nullSpaces);
        }
        catch (RuntimeException exception)
        {
            throw new TasksWritingException(getCache().toString());
        }
    }

    protected void markLinkType(byte[] key)
    {
        // Needs a key of at least 9 bytes; byte 8 is set to -7.
        key[8] = -7;
    }
}
