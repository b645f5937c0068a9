/*
 * Checks the cipher against a fixed key, block and result. It then round-trips a 20-byte text
 * under the default settings and under another padding setting, and checks that a tampered text
 * and a short IV are refused.
 */
package com.aspose.tasks.private_.crypto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class SymmetricCipherTest {
    /**
     * Two hex digits make each byte; a trailing odd digit is ignored.
     */
    private static byte[] bytes(String hex) {
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }

    @Test
    void aesKnownAnswerInEcbWithoutPadding() {
        // FIPS-197, appendix C.1
        SymmetricCipher aes = SymmetricCipher.create();
        aes.setMode(2);
        aes.setPadding(1);
        byte[] key = bytes("000102030405060708090a0b0c0d0e0f");
        byte[] plain = bytes("00112233445566778899aabbccddeeff");
        byte[] expected = bytes("69c4e0d86a7b0430d8cdb78070b4c55a");
        assertArrayEquals(expected, aes.createEncryptor(key, null).transformFinalBlock(plain, 0, 16));
        byte[] out = new byte[16];
        // A single full block needs no final call, and the call returns the 16 bytes written to
        // out.
        assertEquals(16, aes.createDecryptor(key, null).transformBlock(expected, 0, 16, out, 0));
        assertArrayEquals(plain, out);
    }

    @Test
    void cbcRoundTripWithPkcs7AndZeroPadding() {
        SymmetricCipher aes = SymmetricCipher.create();
        byte[] key = bytes("603deb1015ca71be2b73aef0857d77811f352c073b6108d72d9810a30914dff4");
        byte[] iv = bytes("000102030405060708090a0b0c0d0e0f");
        byte[] plain = "twenty bytes of text".getBytes();
        CryptoTransform encryptor = aes.createEncryptor(key, iv);
        byte[] first = new byte[16];
        encryptor.transformBlock(plain, 0, 16, first, 0);
        // The 4 leftover bytes are padded to one full 16-byte block, so the whole ciphertext is 32
        // bytes.
        byte[] rest = encryptor.transformFinalBlock(plain, 16, 4);
        assertEquals(16, rest.length);
        byte[] cipher = Arrays.copyOf(first, 32);
        System.arraycopy(rest, 0, cipher, 16, 16);
        assertArrayEquals(plain, aes.createDecryptor(key, iv).transformFinalBlock(cipher, 0, 32));
        byte[] tampered = cipher.clone();
        // Flipping bits in the last byte changes the final decrypted block, and the decryptor
        // refuses it.
        tampered[31] ^= 0x55;
        assertThrows(IllegalArgumentException.class, () -> aes.createDecryptor(key, iv).transformFinalBlock(tampered, 0, 32));

        aes.setPadding(3);
        byte[] zeroPadded = aes.createEncryptor(key, iv).transformFinalBlock(plain, 0, 20);
        byte[] back = aes.createDecryptor(key, iv).transformFinalBlock(zeroPadded, 0, 32);
        // With padding 3 nothing is stripped on decryption, so the 12 filler bytes come back as
        // zeros.
        assertArrayEquals(Arrays.copyOf(plain, 32), back);
        // An 8-byte IV does not match the 16-byte block, and it is refused when the encryptor is
        // made.
        assertThrows(IllegalArgumentException.class, () -> aes.createEncryptor(key, new byte[8]));
    }
}
