/*
 * Checks that KeyLengthEstimator, given step bytes 12 and 8, finds a key length of 8 in a 32-byte
 * buffer.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class KeyLengthEstimatorTest {
    @Test
    void stepRunningPastEndIsIncomplete() {
        byte[] buf = new byte[32];
        buf[12] = 100;
        buf[20] = 1;
        buf[28] = 1;
        assertEquals(8, new KeyLengthEstimator(new byte[] { 12, 8 }).findKeyLength(buf, 2));
    }
}
