/*
 * Decodes encoded with a new KeyedByteCodec and stores the bytes in out[0]; an empty result counts
 * as failure, leaving out[0] null and returning false.
 */
package com.aspose.tasks;

final class StringBytesTryParser {
    private static final byte[] EMPTY_BYTES = {};

    static boolean tryDecode(String encoded, byte[][] out) {
        KeyedByteCodec codec = new KeyedByteCodec();
        byte[] decoded = codec.decode(encoded);

        if (ListUtils.arrayEquals(decoded, EMPTY_BYTES)) {
            out[0] = null;
            return false;
        }

        out[0] = decoded;
        return true;
    }
}
