package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.collections.ItemList;
import org.junit.jupiter.api.Test;

/** The fixed-meta / fixed-data pair the MPP table writers store, read back by the fixed-data reader. */
class BinaryTableWriterTest {
    private static KeyValuePair<byte[], byte[]> row(int flag, int id, int value) {
        byte[] meta = new byte[12];
        meta[0] = (byte) flag;
        meta[8] = (byte) 0x5A;
        byte[] data = new byte[8];
        ByteWriter.writeInt32(id, data, 0);
        ByteWriter.writeInt32(value, data, 4);
        return new KeyValuePair<byte[], byte[]>(meta, data);
    }

    @Test
    void writesFixedLengthRecordsThatTheReaderIndexesByTheirLeadingId() {
        ItemList<KeyValuePair<byte[], byte[]>> rows = new ItemList<KeyValuePair<byte[], byte[]>>();
        rows.addItem(row(0, 7, 700));
        rows.addItem(row(0, 3, 300));
        rows.addItem(row(0, 0, 1));
        rows.addItem(row(0, 7, 701));
        BinaryTableWriter writer = new BinaryTableWriter(rows, 12, 8);
        byte[] meta = writer.getMeta();
        byte[] data = writer.getPayload();

        // 16-byte header (count, data length), then per row: meta bytes 0-3, data offset, meta bytes 8-11
        assertEquals(16 + 4 * 12, meta.length);
        assertEquals(4, ByteWriter.readInt32FromBytes(meta, 8));
        assertEquals(32, ByteWriter.readInt32FromBytes(meta, 12));
        assertEquals(16, ByteWriter.readInt32FromBytes(meta, 16 + 2 * 12 + 4));
        assertEquals(0x5A, meta[16 + 12 + 8]);

        // ids must be positive and the first record of an id wins
        GenericDictionary<Integer, ByteSlice> records = new CmapTable(meta, data, false).getPrimary();
        assertEquals(2, records.size());
        assertEquals(700, ByteWriter.readInt32FromBytes(records.get_Item(7).toArray(), 4));
        assertArrayEquals(java.util.Arrays.copyOfRange(data, 8, 16), records.get_Item(3).toArray());
    }
}
