/*
 * Checks that DigestEngine.hash over an offset and length within a larger array matches the hash
 * of a copy holding only those bytes.
 */
package com.aspose.tasks.private_.an;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class DigestEngineTest {
    @Test
    void hashOfARangeEqualsHashOfItsCopy() {
        byte[] data = new byte[200];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        byte[] expected = new DigestEngine().hash(Arrays.copyOfRange(data, 5, 185), 0, 180).clone();
        assertArrayEquals(expected, new DigestEngine().hash(data, 5, 180));
    }
}
