/*
 * Checks VarDataBlockWriter by writing records into a meta block and a data block and reading them
 * back with CmapTable. record builds a record with a 10-byte key whose first byte is 1. Its data
 * starts with the id as a 32-bit integer and ends with the id's low byte, so each record can be
 * recognised after the round trip.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.collections.ItemList;
import org.junit.jupiter.api.Test;

/** Variable-length records (view, filter, table data) as the MPP writers store them, read back by offset. */
class VarDataBlockWriterTest {
    private static KeyValuePair<byte[], byte[]> record(int id, int length) {
        byte[] key = new byte[10];
        key[0] = 1;
        byte[] data = new byte[length];
        ByteWriter.writeInt32(id, data, 0);
        data[length - 1] = (byte) id;
        return new KeyValuePair<byte[], byte[]>(key, data);
    }

    @Test
    void writesEachRecordAtItsOffsetSoThatTheReaderCutsThemApartAgain() {
        ItemList<KeyValuePair<byte[], byte[]>> records = new ItemList<KeyValuePair<byte[], byte[]>>();
        records.addItem(record(21, 6));
        records.addItem(record(22, 13));
        records.addItem(record(23, 5));
        // The meta length below, 16 + 3 × 10, gives one 10-byte entry per record after a 16-byte
        // header. The final -1 keeps each record at its own length, unlike the fixed 8 further
        // down.
        VarDataBlockWriter writer = new VarDataBlockWriter(records, 10, -1);
        byte[] meta = writer.getSecondaryBytes();
        byte[] data = writer.getPrimaryBytes();
        assertEquals(16 + 3 * 10, meta.length);
        // The data block is 6 + 13 + 5 = 24 bytes, so the records are packed with no padding.
        assertEquals(24, data.length);
        // The second entry starts at 16 + 10, and its field 4 bytes in holds offset 6, where the
        // second record begins after the 6-byte first one.
        assertEquals(6, ByteWriter.readInt32FromBytes(meta, 16 + 10 + 4));

        GenericDictionary<Integer, ByteSlice> read = new CmapTable(meta, data, true).getPrimary();
        assertEquals(3, read.size());
        // A lookup by 22 finds the 13-byte record, the one whose data begins with id 22.
        assertEquals(13, read.get_Item(22).getLength());
        // That record ends with its id, so its byte 12 is 22.
        assertEquals(22, read.get_Item(22).byteAt(12));
        // The third record starts at 6 + 13 = 19 and runs to the end of the block at 24.
        assertArrayEquals(java.util.Arrays.copyOfRange(data, 19, 24), read.get_Item(23).toArray());
    }

    @Test
    void padsAShortRecordToTheFixedLength() {
        ItemList<KeyValuePair<byte[], byte[]>> records = new ItemList<KeyValuePair<byte[], byte[]>>();
        records.addItem(record(31, 5));
        records.addItem(record(32, 8));
        // With a fixed length of 8, the 5-byte first record is padded to 8, so the second starts
        // at 8 and the block totals 16.
        byte[] data = new VarDataBlockWriter(records, 10, 8).getPrimaryBytes();
        assertEquals(16, data.length);
        assertEquals(31, ByteWriter.readInt32FromBytes(data, 0));
        assertEquals(32, ByteWriter.readInt32FromBytes(data, 8));
    }
}
