/*
 * Encrypts a known RC4 key and plaintext pair in place, then decrypts with a fresh key schedule
 * into a buffer at an offset.
 */
package com.aspose.tasks.private_.an;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

/** The RC4 stream cipher that PDF encryption (the standard security handler) rests on. */
class Rc4CipherTest {
    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    @Test
    void encryptsTheKnownVectorAndDecryptsItBackAfterRekeying() {
        Rc4Cipher cipher = new Rc4Cipher();
        cipher.setKey(ascii("Key"));
        byte[] data = ascii("Plaintext");
        cipher.crypt(data);
        // This key and plaintext must always give these bytes, so any change in the key schedule
        // or keystream shows up here.
        assertArrayEquals(new byte[] {(byte) 0xBB, (byte) 0xF3, 0x16, (byte) 0xE8, (byte) 0xD9, 0x40,
                (byte) 0xAF, 0x0A, (byte) 0xD3}, data);

        // RC4 decryption is the same operation, but the keystream has to restart, so the key is
        // set again; the five-argument crypt writes from index 2 of back.
        cipher.setKey(ascii("Key"));
        byte[] back = new byte[data.length + 2];
        cipher.crypt(data, 0, data.length, back, 2);
        assertArrayEquals(ascii("Plaintext"), java.util.Arrays.copyOfRange(back, 2, back.length));
    }
}
