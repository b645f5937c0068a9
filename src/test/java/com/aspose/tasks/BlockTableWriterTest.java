package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collections.Dictionary;
import org.junit.jupiter.api.Test;

/** The props-style block the view writers store, read back by the MPP props reader. */
class BlockTableWriterTest {
    @Test
    void writesBlocksWithOddLengthPaddingThatThePropsReaderReadsBack() {
        GenericDictionary<Integer, ByteBlock> blocks = new Dictionary<Integer, ByteBlock>();
        blocks.addItem(0x5A, new ByteBlock(1, new byte[] {7}));
        blocks.addItem(12, new ByteBlock(2, new byte[] {1, 2, 3, 4, 5}));
        blocks.addItem(4, new ByteBlock(3, new byte[] {9, 9}));

        byte[] data = new BlockTableWriter(blocks).toBytes();
        assertEquals(16 + 3 * 12 + 2 + 6 + 2, data.length);
        assertEquals(data.length - 4, ByteWriter.readInt32FromBytes(data, 0));
        assertEquals(3, ByteWriter.readUInt16FromBytes(data, 12));

        GenericDictionary<Integer, ByteSlice> read = new SparseEntryReader(data).getEntries();
        assertEquals(3, read.size());
        assertArrayEquals(new byte[] {7}, read.get_Item(0x5A).toArray());
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, read.get_Item(12).toArray());
        assertArrayEquals(new byte[] {9, 9}, read.get_Item(4).toArray());
    }
}
