package com.aspose.tasks;

import java.io.InputStream;
import java.nio.charset.Charset;

public class ByteArrays {
    private static final Charset charset = Charset.forName("UTF-8");
    private static final byte[] key = loadKey();

    ByteArrays() {
    }

    // XORs the bytes in place with a key read from a bundled resource.
    public static String decode(byte[] encoded) {
        xorInPlace(encoded);
        return new String(encoded, charset);
    }

    private static byte[] loadKey() {
        byte[] resource = new byte[20];

        try {
            InputStream stream = ByteArrays.class.getResourceAsStream(new String(new byte[]{}, charset));

            try {
                stream.skip(17678L);
                stream.read(resource);
            } finally {
                stream.close();
            }

            return resource;
        } catch (Exception e) {
            throw new IllegalAccessError();
        }
    }

    private static void xorInPlace(byte[] input) {
        for (int i = 0; i < input.length; ++i) {
            input[i] ^= key[i % key.length];
        }

    }
}
