/*
 * Checks that IntegerBits.intToGuid puts the int 0x81020304 in the last four bytes of the GUID,
 * most significant byte first, with the first twelve bytes zero.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class IntegerBitsTest {
    @Test
    void intToGuidPutsTheIntInTheLastFourBytes() {
        byte[] expected = new byte[16];
        expected[12] = (byte) 0x81;
        expected[13] = 2;
        expected[14] = 3;
        expected[15] = 4;
        assertArrayEquals(expected, IntegerBits.intToGuid(0x81020304).toByteArray());
    }
}
