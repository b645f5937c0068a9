/*
 * Wraps an InputStream2 and decodes values from it. fill gathers each multi-byte number in an
 * eight-byte scratch array, which is then assembled with the lowest byte first. A read of 0 from
 * the stream counts as its end: number reads then throw EndOfStreamException, while readBytes and
 * readChars stop short. close releases the stream unless leaveOpen was given, then drops the
 * reference, so the reader can't be used afterwards.
 */
package com.aspose.tasks.private_.io;

/**
 * Reads numbers and byte blocks from a stream, little-endian.
 */
public class BinaryReader {
    private InputStream2 stream;
    private final boolean leaveOpen;
    /**
     * Reused by every number read, so it holds the bytes of the last value read.
     */
    private final byte[] scratch = new byte[8];

    public BinaryReader(InputStream2 input) {
        this(input, false);
    }

    public BinaryReader(InputStream2 input, boolean leaveOpen) {
        if (input == null) {
            throw new NullPointerException("input");
        }
        if (!input.canRead()) {
            throw new IllegalArgumentException("Stream was not readable.");
        }
        this.stream = input;
        this.leaveOpen = leaveOpen;
    }

    public InputStream2 getBaseStream() {
        return stream;
    }

    private void fill(int count) {
        int done = 0;
        while (done < count) {
            int read = stream.read(scratch, done, count - done);
            // Bytes taken before the end are consumed and lost, because the stream is not rewound.
            if (read == 0) {
                throw new EndOfStreamException("Unable to read beyond the end of the stream.");
            }
            done += read;
        }
    }

    public byte readByte() {
        int value = stream.readByte();
        if (value == -1) {
            throw new EndOfStreamException("Unable to read beyond the end of the stream.");
        }
        return (byte) value;
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    /**
     * Reads up to count bytes; the array is shorter when the stream ends first.
     */
    public byte[] readBytes(int count) {
        if (count < 0) {
            throw new IllegalArgumentException("Non-negative number required.");
        }
        byte[] result = new byte[count];
        int done = 0;
        while (done < count) {
            int read = stream.read(result, done, count - done);
            if (read == 0) {
                break;
            }
            done += read;
        }
        // A short read is trimmed: asking for 10 bytes when 4 remain gives a 4-byte array.
        return done == count ? result : java.util.Arrays.copyOf(result, done);
    }

    /**
     * Returns the next byte as 0-255 without moving past it, or -1 at the end of the stream.
     */
    public int peekByte() {
        int value = stream.readByte();
        if (value != -1) {
            // Seeks one byte back from the current position, so peeking needs a seekable stream.
            stream.seek(-1, 1);
        }
        return value;
    }

    /**
     * Moves count bytes forward in the stream.
     */
    public void skip(int count) {
        stream.seek(count, 1);
    }

    /**
     * Reads count characters encoded as UTF-8.
     */
    public char[] readChars(int count) {
        StringBuilder chars = new StringBuilder(count);
        while (chars.length() < count) {
            int lead = stream.readByte();
            if (lead == -1) {
                break;
            }
            // The lead byte sets the sequence length: below 0x80 one byte, 0xC0 to 0xDF two, 0xE0
            // to 0xEF three, 0xF0 and up four. A stray continuation byte from 0x80 to 0xBF is
            // taken alone.
            int size = lead < 0x80 ? 1 : lead >= 0xF0 ? 4 : lead >= 0xE0 ? 3 : lead >= 0xC0 ? 2 : 1;
            byte[] sequence = new byte[size];
            sequence[0] = (byte) lead;
            for (int i = 1; i < size; i++) {
                // Trailing bytes go through readByte, so a sequence cut off by the end of the
                // stream throws instead of stopping short.
                sequence[i] = readByte();
            }
            // A four-byte sequence becomes two chars, so the result can hold one char more than
            // count; malformed bytes become the replacement character.
            chars.append(new String(sequence, java.nio.charset.StandardCharsets.UTF_8));
        }
        char[] result = new char[chars.length()];
        chars.getChars(0, result.length, result, 0);
        return result;
    }

    public int read(byte[] buffer, int index, int count) {
        return stream.read(buffer, index, count);
    }

    public short readInt16() {
        fill(2);
        // Bytes 0x34, 0x12 give 0x1234, and the cast keeps the sign, so 0xFF, 0xFF gives -1.
        return (short) ((scratch[0] & 0xFF) | (scratch[1] & 0xFF) << 8);
    }

    public int readUInt16() {
        // The mask turns that -1 into 65535.
        return readInt16() & 0xFFFF;
    }

    public int readInt32() {
        fill(4);
        return (scratch[0] & 0xFF) | (scratch[1] & 0xFF) << 8 | (scratch[2] & 0xFF) << 16 | (scratch[3] & 0xFF) << 24;
    }

    public long readUInt32() {
        return readInt32() & 0xFFFFFFFFL;
    }

    public long readInt64() {
        fill(8);
        long result = 0;
        // Walks from the last byte down, so scratch[7] ends in the top bits and scratch[0] in the
        // lowest.
        for (int i = 7; i >= 0; i--) {
            result = result << 8 | (scratch[i] & 0xFF);
        }
        return result;
    }

    public float readSingle() {
        return Float.intBitsToFloat(readInt32());
    }

    public double readDouble() {
        return Double.longBitsToDouble(readInt64());
    }

    public void close() {
        if (stream != null && !leaveOpen) {
            stream.close();
        }
        // The reference is cleared even when leaveOpen kept the stream open, so a second close
        // does nothing.
        stream = null;
    }

    public void dispose() {
        close();
    }
}
