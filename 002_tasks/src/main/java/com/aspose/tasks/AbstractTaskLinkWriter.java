/*
 * Serializes the project's task links into fixed-size binary rows for a row-table storage entry.
 * For each link, writeContent fills a fixed-data buffer with a sequential id, the predecessor and
 * successor UIDs, link type, lag format and lag. Each field goes at an offset looked up in the map
 * from bindFields. Each row is paired with a metadata buffer tagged by markLinkRecord and with
 * zero-filled variable-data buffers. Tail, value and offset blocks are then written through the
 * RowTableWriter base in that order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 * Abstract TaskLink writer
 */
abstract class AbstractTaskLinkWriter extends RowTableWriter {
    /**
     * @param project Project
     * @param eh      File wrapper
     */
    protected AbstractTaskLinkWriter(Project project, StorageEntry eh)
    {
        super(project, eh);
    }

    /**
     * @return Bind fields
     */
    protected ItemValueMap bindFields()
    {
        // Supplies the field-key-to-byte-offset map used in writeContent; subclasses may override
        // it to place the link fields elsewhere in the row.
        return new FixedOffsetTable();
    }

    @Override
    protected void writeTailBlocks(GenericDictionary<Integer, ByteArrayValueType> fixedData2)
    {
        // Wraps the dictionary with a two-byte header buffer; only the builder's secondary bytes
        // reach the file.
        ExtensionDataBuilder edl = new ExtensionDataBuilder(new byte[2], fixedData2);
        writeTailBytes(edl.getSecondaryBytes());
    }

    /**
     * Write task links into the file
     */
    @Override
    void writeContent()
    {
        try
        {
            int linkCount = getProject().getTaskLinks().size();
            ItemList<KeyValuePair<byte[], byte[]>> fixedData = new ItemList<KeyValuePair<byte[], byte[]>>(linkCount);
            ItemList<KeyValuePair<byte[], byte[]>> varData = new ItemList<KeyValuePair<byte[], byte[]>>(linkCount);
            // Ids are assigned in iteration order starting at 1, so three links get ids 1, 2 and 3
            // regardless of their own data.
            int linkId = 1;
            ItemValueMap tt = bindFields();
            Iterator<TaskLink> it = getProject().getTaskLinks().iterator();
            try {while (it.hasNext()) {TaskLink tl = it.next();
                // Buffer sizes come from the base writer's layout; each link gets fresh arrays, so
                // rows never share storage.
                byte[] fixedMeta = new byte[getColumnCount()];
                byte[] fixedData2 = new byte[getRowCount()];
                byte[] varMeta = new byte[getColumnOffset()];
                byte[] varData2 = new byte[getRowOffset()];

                // The id always occupies the first four bytes; every other field's offset comes
                // from the bound map by key.
                ByteWriter.writeInt32(linkId, fixedData2, 0);
                ByteWriter.writeInt32(tl.getPredTask().get(Tsk.UID.Clone()).intValue(), fixedData2, tt.getCount(121));
                ByteWriter.writeInt32(tl.getSuccTask().get(Tsk.UID.Clone()).intValue(), fixedData2, tt.getCount(122));
                ByteWriter.writeInt16(tl.getLinkType(), fixedData2, tt.getCount(123));
                // The lag format byte is translated through newByteIntMap before being written as
                // a 16-bit value.
                ByteWriter.writeInt16(newByteIntMap().get_Item(Byte.valueOf(tl.getLagFormat())), fixedData2, tt.getCount(124));
                ByteWriter.writeInt32(tl.getLinkLag(), fixedData2, tt.getCount(125));
                markLinkRecord(fixedMeta);

                fixedData.addItem(new KeyValuePair<byte[], byte[]>(fixedMeta, fixedData2));
                varData.addItem(new KeyValuePair<byte[], byte[]>(varMeta, varData2));

                linkId++;
            }} finally {if (TypeUtil.isInstance(it, ClosableIterator.class)) {((ClosableIterator) it).dispose();}}

            // Tail blocks are written before the rows and carry no per-link data here, since the
            // dictionary is empty.
            writeTailBlocks(new Dictionary<Integer, ByteArrayValueType>());
            writeValueBlocks(fixedData);
            writeOffsetBlocks(varData);
        }
        catch(RuntimeException e)
        {
            // Any runtime failure while building or writing rows is reported as a
            // TasksWritingException built from the cache's text.
            throw new TasksWritingException(getCache().toString());
        }
    }

    /**
     * @param fixedMeta Fixed meta
     */
    protected void markLinkRecord(byte[] fixedMeta)
    {
        // The metadata buffer must be at least nine bytes long for this write to succeed.
        fixedMeta[8] = (byte)0xF9;
    }
}
