/*
 * Checks that the ciphers made by EncryptionInfo and by EncryptionSettings both use a 128-bit
 * block and a 256-bit key.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.crypto.SymmetricCipher;
import org.junit.jupiter.api.Test;

class EncryptionInfoTest {
    @Test
    void theCipherHasA128BitBlockAndA256BitKey() {
        // The lambda returns a zero-filled array of the requested length to each create call.
        SymmetricCipher cipher = EncryptionInfo.create(n -> new byte[(int) n]).createCipher();
        assertEquals(128, cipher.getBlockSize());
        assertEquals(256, cipher.getKeySize());
        cipher = EncryptionSettings.create(n -> new byte[(int) n]).createCipher();
        assertEquals(128, cipher.getBlockSize());
        assertEquals(256, cipher.getKeySize());
    }
}
