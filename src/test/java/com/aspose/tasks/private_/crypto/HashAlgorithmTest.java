/*
 * Compares digests of "abc" from the hash classes with fixed expected values. It then feeds the
 * same input in pieces and from an offset, to show the digest depends only on the bytes hashed.
 */
package com.aspose.tasks.private_.crypto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class HashAlgorithmTest {
    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking to 0..255 gives every byte exactly two hex digits.
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    @Test
    void publishedTestVectors() {
        byte[] abc = "abc".getBytes(StandardCharsets.US_ASCII);
        HashAlgorithm md5 = HashAlgorithm.create();
        // No hash has been computed yet, so reading it fails.
        assertThrows(IllegalStateException.class, md5::getHash);
        assertEquals("900150983cd24fb0d6963f7d28e17f72", hex(md5.computeHash(abc)));
        assertEquals(128, md5.getHashSize());
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                hex(SecondHashAlgorithm.create().computeHash(abc)));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", hex(FirstHashAlgorithm.create().computeHash(abc)));
        assertEquals(512, FourthHashAlgorithm.create().getHashSize());
        // the same digest from parts, and from an offset
        Md5 parts = new Md5();
        // The second argument is a count: only "ab" and then "c" are hashed. finish must run
        // before getHash.
        parts.update(new byte[] {'a', 'b'}, 2);
        parts.update(new byte[] {'c', 'x'}, 1);
        parts.finish();
        assertEquals("900150983cd24fb0d6963f7d28e17f72", hex(parts.getHash()));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", hex(md5.computeHash("xabcx".getBytes(StandardCharsets.US_ASCII), 1, 3)));
    }
}
