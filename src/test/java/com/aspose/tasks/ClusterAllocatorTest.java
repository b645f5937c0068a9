/*
 * Links a ClusterAllocator and a FatTable to each other in both directions, then allocates two
 * chains. It checks the table sector and the header's sector list that result.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The sector allocation table (FAT) the compound-file save builds, in the MS-CFB encoding. */
class ClusterAllocatorTest {
    @Test
    void allocatesChainsMarksItsOwnSectorAndListsItInTheHeaderDifat() {
        ClusterAllocator fat = new ClusterAllocator(512);
        FatTable difat = new FatTable(512);
        fat.setTracker(difat);
        difat.setSource(fat);

        // Sector 0 holds the table itself, so the first chain starts at sector 1.
        int first = fat.allocateChain(3);
        int second = fat.allocateChain(2);
        assertEquals(java.util.List.of(1, 2, 3), fat.getChain(first));
        assertEquals(java.util.List.of(4, 5), fat.getChain(second));
        assertEquals(1, fat.getBlockCount(512));

        ByteArrayData sector = fat.toByteBlocks(512).get(0);
        // FATSECT for the table's own sector, next-sector links, ENDOFCHAIN, FREESECT
        int[] expected = {-3, 2, 3, -2, 5, -2, -1};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], sector.byteAt(4 * i));
        }
        byte[] header = difat.toBytes();
        // The 436 bytes hold 109 four-byte entries. Entry 0 names sector 0, and the next entry is
        // unused (-1).
        assertEquals(436, header.length);
        assertEquals(0, ByteWriter.readInt32FromBytes(header, 0));
        assertEquals(-1, ByteWriter.readInt32FromBytes(header, 4));
    }
}
