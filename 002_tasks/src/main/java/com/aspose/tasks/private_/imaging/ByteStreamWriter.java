/*
 * Pairs a stream with a byte-order flag for code writing binary values; seek and length go
 * straight to the stream, and close closes it.
 */
package com.aspose.tasks.private_.imaging;

import com.aspose.tasks.private_.io.InputStream2;

/**
 * A stream that bytes are written to, with the byte order (little-endian when true) of the values
 * written on it.
 */
public class ByteStreamWriter {
    private final InputStream2 stream;
    private final boolean littleEndian;

    public ByteStreamWriter(InputStream2 stream, boolean littleEndian) {
        this.stream = stream;
        this.littleEndian = littleEndian;
    }

    public InputStream2 getStream() {
        return stream;
    }

    public boolean isLittleEndian() {
        return littleEndian;
    }

    public long getLength() {
        return stream.getLength();
    }

    public void seek(long position) {
        stream.setPosition(position);
    }

    /**
     * The whole stream, from its start; the position is left as it was.
     */
    public byte[] toByteArray() {
        long position = stream.getPosition();
        // The length is taken as an int, and the buffer is sized to the whole stream, not to what
        // is left after the position.
        byte[] bytes = new byte[(int) stream.getLength()];
        stream.setPosition(0);
        int read = 0;
        while (read < bytes.length) {
            int n = stream.read(bytes, read, bytes.length - read);
            // If the stream gives back fewer bytes than its length, the rest of the array stays
            // zero.
            if (n <= 0) {
                break;
            }
            read += n;
        }
        stream.setPosition(position);
        return bytes;
    }

    public void close() {
        stream.close();
    }
}
