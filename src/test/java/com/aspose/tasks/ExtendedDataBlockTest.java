/*
 * Writes three tagged byte entries through ExtendedDataBlock and parses the result with
 * EntryTable2, pinning the layout both sides share. That layout is a four-byte length prefix
 * inside a 16-byte header, twelve bytes per entry, and data padded to an even length. Entries are
 * looked up by key, so the order they were added in does not matter.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collections.Dictionary;
import org.junit.jupiter.api.Test;

/** The props-style block the extended-attribute writer stores, read back by the MPP props reader. */
class ExtendedDataBlockTest {
    @Test
    void writesEntriesWithOddLengthPaddingThatThePropsReaderReadsBack() {
        GenericDictionary<Integer, TaggedBytes> entries = new Dictionary<Integer, TaggedBytes>();
        entries.addItem(7, new TaggedBytes(2, new byte[] {1, 2}));
        // This three-byte value is the odd-length one: it is padded to four, which is why the
        // expected length counts 4 for it.
        entries.addItem(300, new TaggedBytes(29, new byte[] {9, 8, 7}));
        entries.addItem(5, new TaggedBytes(1, new byte[] {4, 3, 2, 1}));

        byte[] data = new ExtendedDataBlock(entries).toBytes();
        // 16-byte header, 12 bytes per entry, data padded to even lengths
        assertEquals(16 + 3 * 12 + 2 + 4 + 4, data.length);
        // The first four bytes hold the length of everything after them. The total is 16 + 36 + 2
        // + 4 + 4 = 62, so they read 58.
        assertEquals(data.length - 4, ByteWriter.readInt32FromBytes(data, 0));

        GenericDictionary<Integer, ByteSlice> read = new EntryTable2(data).getEntries();
        assertEquals(3, read.size());
        assertArrayEquals(new byte[] {1, 2}, read.get_Item(7).toArray());
        assertArrayEquals(new byte[] {9, 8, 7}, read.get_Item(300).toArray());
        assertArrayEquals(new byte[] {4, 3, 2, 1}, read.get_Item(5).toArray());
    }
}
