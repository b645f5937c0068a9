/*
 * Drives WBSCodeMask.formatIndex through its sequence kinds: 0 writes digits, 1 and 2 write upper-
 * and lower-case letters, and 3 writes a repeated mark. Length 0 means no fixed width. A nonzero
 * length fixes the width, and an index that needs more characters throws TasksException.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/** How a WBS level writes a task's position under its parent: numbers, letters, characters, fixed lengths. */
class WBSCodeMaskTest {
    /**
     * Builds a mask with the given sequence kind and length, narrowing the length to the byte the
     * setter takes.
     */
    private static WBSCodeMask mask(int sequence, int length) {
        WBSCodeMask mask = new WBSCodeMask();
        mask.setSequence(sequence);
        mask.setLength((byte) length);
        return mask;
    }

    @Test
    void numbersArePaddedWithZerosToTheLength() {
        assertEquals("7", mask(0, 0).formatIndex(7));
        assertEquals("120", mask(0, 0).formatIndex(120));
        assertEquals("007", mask(0, 3).formatIndex(7));
        // 100 needs three digits, more than length 2 allows.
        assertThrows(TasksException.class, () -> mask(0, 2).formatIndex(100));
    }

    @Test
    void lettersCountFromAToZThenAA() {
        assertEquals("A", mask(1, 0).formatIndex(1));
        assertEquals("Z", mask(1, 0).formatIndex(26));
        assertEquals("AA", mask(1, 0).formatIndex(27));
        // Letters count in bijective base 26: 27 follows Z as AA, and 78 = 2×26 + 26 gives B then
        // Z.
        assertEquals("BZ", mask(1, 0).formatIndex(78));
        assertEquals("c", mask(2, 0).formatIndex(3));
        assertEquals("z", mask(2, 1).formatIndex(26));
        // 27 needs two letters, so length 1 rejects it.
        assertThrows(TasksException.class, () -> mask(1, 1).formatIndex(27));
    }

    @Test
    void charactersRepeatTheMarkToTheLength() {
        // Index 5 yields one mark at length 0 and three marks at length 3.
        assertEquals("*", mask(3, 0).formatIndex(5));
        assertEquals("***", mask(3, 3).formatIndex(5));
    }

    @Test
    void separatorKeepsOneCharacter() {
        WBSCodeMask mask = new WBSCodeMask();
        // Only the first character of the given text is kept, and null becomes the empty string.
        mask.setSeparator("-/");
        assertEquals("-", mask.getSeparator());
        mask.setSeparator(null);
        assertEquals("", mask.getSeparator());
    }
}
