/*
 * Returns a fresh copy of the input, so later changes to the caller's array do not reach the
 * encoded bytes.
 */
package com.aspose.tasks.private_.codec;

/**
 * Picture bytes as they go into a header/footer picture block. The library's reader of that block
 * (ProjectCalendarDecoder) loads the hex-decoded bytes straight as an image, so they are kept as they are.
 */
public final class ByteCodec {
    private ByteCodec() {
    }

    public static byte[] encode(byte[] data) {
        return data.clone();
    }
}
