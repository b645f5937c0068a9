/*
 * Converts between byte arrays and strings by running bytes through a position-based XOR transform
 * against a static key. encode transforms the bytes and reads the result as UTF-8. decode takes
 * the string's UTF-8 bytes and transforms them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;

final class TextLookup {

    private static final byte[] key = new byte[] {};

    final String encode(byte[] text) {
        byte[] encoded = transform(text, key);

        return Encoding.getUTF8().getString(encoded);
    }

    final byte[] decode(String text) {
        byte[] encoded = Encoding.getUTF8().getBytes(text);

        return transform(encoded, key);
    }

    /**
     * Each output byte is the input byte XORed with two key bytes chosen by the position modulo a
     * quarter of the key length. Each input byte is also written into the key during the loop, and
     * because the key is static, this state is shared across calls.
     */
    private byte[] transform(byte[] encoded, byte[] key) {
        byte[] data = new byte[encoded.length];

        for (int i = 0; i < encoded.length; i++) {
            int keyIndex = i % (key.length / 4);

            // the key is updated with each input byte
            key[keyIndex * 2 + 1] = encoded[i];

            data[i] = (byte)((encoded[i] & 0xFF) ^ (key[keyIndex * 2] & 0xFF) ^ (key[key.length - 1 - keyIndex * 2] & 0xFF));
        }

        return data;
    }
}
