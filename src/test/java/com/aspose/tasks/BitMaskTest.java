/*
 * Checks that BitMask and BitMask2 report a mask at index 2 of a two-byte slice as unset, while
 * index 1 inside the data tests as set.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BitMaskTest {
    @Test
    void aMaskPastTheEndOfTheDataIsNotSet() {
        ByteSlice data = new ByteSlice(new byte[] {1, 1});
        assertTrue(new BitMask(1, (byte) 1).testBit(data));
        assertFalse(new BitMask(2, (byte) 1).testBit(data));
        // the same mask under its other name
        assertFalse(new BitMask2(2, (byte) 1).isSetIn(data));
    }
}
