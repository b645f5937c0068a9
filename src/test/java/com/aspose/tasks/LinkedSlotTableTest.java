/*
 * Links a FAT table and its DIFAT table to each other, allocates two chains and checks their
 * links. It then checks the serialised FAT sector and the header DIFAT. The FAT's own sector takes
 * index 0, so the chains start at 1.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The sector allocation table (FAT) the 002 compound-file writer (BlockWriter) builds, in the MS-CFB encoding. */
class LinkedSlotTableTest {
    @Test
    void allocatesChainsMarksItsOwnSectorAndListsItInTheHeaderDifat() {
        LinkedSlotTable fat = new LinkedSlotTable(512);
        FatSectorTable difat = new FatSectorTable(512);
        fat.setSource(difat);
        difat.setWriter(fat);

        int first = fat.allocateChain(3);
        int second = fat.allocateChain(2);
        assertEquals(java.util.List.of(1, 2, 3), fat.chainFrom(first));
        assertEquals(java.util.List.of(4, 5), fat.chainFrom(second));
        // The seven used entries fit in the 128 four-byte slots of one 512-byte sector, so
        // blockCount is 1.
        assertEquals(1, fat.blockCount(512));

        ByteArrayData sector = fat.toByteChunks(512).get(0);
        // FATSECT for the table's own sector, next-sector links, ENDOFCHAIN, FREESECT
        int[] expected = {-3, 2, 3, -2, 5, -2, -1};
        for (int i = 0; i < expected.length; i++) {
            // Entries are four bytes apart, so entry i is read at offset 4 * i.
            assertEquals(expected[i], sector.byteAt(4 * i));
        }
        byte[] header = difat.toBytes();
        // The header DIFAT is 436 bytes, or 109 four-byte entries. Its first entry names sector 0,
        // where the FAT lives, and the next one is -1.
        assertEquals(436, header.length);
        assertEquals(0, ByteWriter.readInt32FromBytes(header, 0));
        assertEquals(-1, ByteWriter.readInt32FromBytes(header, 4));
    }
}
