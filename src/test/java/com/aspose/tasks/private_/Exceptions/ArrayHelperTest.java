/*
 * Checks ArrayHelper's array routines: byte-level block copies between primitive arrays, and typed
 * copies that box values and handle overlapping ranges. It also checks binary search, index search
 * and reversal over a range, together with their argument checks.
 */
package com.aspose.tasks.private_.Exceptions;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import org.junit.jupiter.api.Test;

class ArrayHelperTest {
    @Test
    void blockCopyLaysValuesOutLittleEndian() {
        byte[] bytes = new byte[6];
        // Offsets and count are in bytes: the ints lie as bytes 01 02 03 04 05 06 07 08, and the
        // four bytes from byte 2, 03 04 05 06, land at byte 1.
        ArrayHelper.blockCopy(new int[] {0x04030201, 0x08070605}, 2, bytes, 1, 4);
        assertArrayEquals(new byte[] {0, 3, 4, 5, 6, 0}, bytes);
        short[] shorts = {0x1111, 0x2222};
        // The two shorts are bytes 11 11 22 22; writing AA BB at byte 1 gives 11 AA BB 22, which
        // reads back as 0xAA11 and 0x22BB.
        ArrayHelper.blockCopy(new byte[] {(byte) 0xAA, (byte) 0xBB}, 0, shorts, 1, 2);
        assertArrayEquals(new short[] {(short) 0xAA11, 0x22BB}, shorts);
    }

    @Test
    void copyBoxesAndKeepsOverlappingSources() {
        Object[] boxed = new Object[3];
        ArrayHelper.copy(new int[] {7, 8, 9}, 1, boxed, 0, 2);
        assertArrayEquals(new Object[] {8, 9, null}, boxed);
        int[] same = {1, 2, 3, 4};
        // Source and destination overlap, and the result 1, 1, 2, 3 shows the source is read
        // before it is overwritten.
        ArrayHelper.copy(same, 0, same, 1, 3);
        assertArrayEquals(new int[] {1, 1, 2, 3}, same);
        assertThrows(ArgumentException.class, () -> ArrayHelper.copy(new int[2], 0, new int[1], 0, 2));
    }

    @Test
    void searchesAndReversesRanges() {
        Integer[] sorted = {1, 3, 5, 7};
        assertEquals(2, ArrayHelper.binarySearch(sorted, 0, 4, 5));
        // A miss returns the complement of the insertion point, and 4 would go at index 2.
        assertEquals(~2, ArrayHelper.binarySearch(sorted, 0, 4, 4));
        assertEquals(~4, ArrayHelper.binarySearch(sorted, 9));
        // Within the range that starts at index 1 with length 2, value 2 would go at index 1,
        // counted from the start of the array.
        assertEquals(~1, ArrayHelper.binarySearch(sorted, 1, 2, 2));
        // Index 2 plus length 3 runs past the four elements.
        assertThrows(ArgumentException.class, () -> ArrayHelper.binarySearch(sorted, 2, 3, 1));
        Object[] items = {"a", "b", "c", "b"};
        // From index 2 over two elements, the first b is at 3; lastIndexOf walks back from index 2
        // over three elements and finds 1.
        assertEquals(3, ArrayHelper.indexOf(items, "b", 2, 2));
        assertEquals(1, ArrayHelper.lastIndexOf(items, "b", 2, 3));
        // Index 2 plus count 3 exceeds the length, and here that throws
        // ArgumentOutOfRangeException.
        assertThrows(ArgumentOutOfRangeException.class, () -> ArrayHelper.indexOf(items, "b", 2, 3));
        ArrayHelper.reverse(items, 1, 3);
        // Reversing b, c, b leaves it unchanged; reversing the range from 0 over 3 then gives c,
        // b, a.
        assertArrayEquals(new Object[] {"a", "b", "c", "b"}, items);
        ArrayHelper.reverse(items, 0, 3);
        assertArrayEquals(new Object[] {"c", "b", "a", "b"}, items);
    }
}
