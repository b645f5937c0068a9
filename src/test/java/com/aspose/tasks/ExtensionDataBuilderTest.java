/*
 * Builds the index and payload for two rows of field values with ExtensionDataBuilder, then reads
 * them back through VarBlockReader by row id and field id. The two header bytes supply the high
 * half shared by short field ids. A value stored under a short id and one stored under the full
 * prefixed id therefore both come back, and a null value is not stored.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.io.MemoryStream;
import org.junit.jupiter.api.Test;

/** The var-data index and payload the MPP table writers store, read back by the var-data block reader. */
class ExtensionDataBuilderTest {
    @Test
    void writesPerRowFieldValuesThatTheVarBlockReaderFindsByRowAndField() {
        // The header bytes 0x40, 0x0B read little-endian give 0x0B40, which shifted into the high
        // half of an int gives this prefix.
        int prefix = 0x0B400000;
        ByteArrayValueType row1 = ByteArrayValueType.create();
        row1.setItem(10, new byte[] {1, 2, 3});
        row1.setItem(prefix | 0x123, new byte[] {4});
        // The null value is left out, which is why row 1 reads back with two entries.
        row1.setItem(11, null);
        ByteArrayValueType row2 = ByteArrayValueType.create();
        row2.setItem(10, new byte[] {5, 6});
        GenericDictionary<Integer, ByteArrayValueType> rows = new Dictionary<Integer, ByteArrayValueType>();
        rows.addItem(1, row1);
        rows.addItem(2, row2);

        // the two header bytes are the high half of every short field id
        ExtensionDataBuilder builder = new ExtensionDataBuilder(new byte[] {0x40, 0x0B}, rows);
        // The index is 24 header bytes plus one 12-byte record for each of the three stored
        // values.
        assertEquals(24 + 3 * 12, builder.getSecondaryBytes().length);
        // The payload is four bytes per stored value plus the data itself: 12 + 3 + 1 + 2 = 18.
        assertEquals(3 * 4 + 3 + 1 + 2, builder.getPrimaryBytes().length);

        VarBlockReader reader = new VarBlockReader(new MemoryStream(builder.getSecondaryBytes()), builder.getPrimaryBytes());
        MaskedIdMap<ByteSlice> read1 = reader.findBlock(1);
        assertEquals(prefix, read1.getPrefix());
        assertEquals(2, read1.size());
        assertArrayEquals(new byte[] {1, 2, 3}, read1.valueAt(10).toArray());
        assertArrayEquals(new byte[] {4}, read1.valueAt(prefix | 0x123).toArray());
        // valueAt accepts a short id or the prefixed one: row 1 answers to 10, and row 2, stored
        // under 10, answers to prefix | 10.
        assertArrayEquals(new byte[] {5, 6}, reader.findBlock(2).valueAt(prefix | 10).toArray());
        // A row id with no block gives null rather than an empty map.
        assertNull(reader.findBlock(3));
    }
}
