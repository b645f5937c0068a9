/*
 * Encodes values into an InputStream2 that must be writable, writing the lowest byte first through
 * one scratch buffer. Signed and unsigned writes of the same width give the same bytes. close
 * always flushes, closes the stream only when leaveOpen was not given, then drops the reference,
 * and isDisposed reports that.
 */
package com.aspose.tasks.private_.io;

/**
 * Writes numbers and byte blocks to a stream, little-endian.
 */
public class BinaryWriter {
    private InputStream2 stream;
    private final boolean leaveOpen;
    private final byte[] scratch = new byte[8];

    public BinaryWriter(InputStream2 output) {
        this(output, false);
    }

    public BinaryWriter(InputStream2 output, boolean leaveOpen) {
        if (output == null) {
            throw new NullPointerException("output");
        }
        if (!output.canWrite()) {
            throw new IllegalArgumentException("Stream was not writable.");
        }
        this.stream = output;
        this.leaveOpen = leaveOpen;
    }

    public InputStream2 getBaseStream() {
        // Flushes first, so the stream is flushed before the caller works on it directly.
        flush();
        return stream;
    }

    public long seek(int offset, int origin) {
        return stream.seek(offset, origin);
    }

    public void flush() {
        stream.flush();
    }

    public void write(byte value) {
        stream.writeByte(value);
    }

    public void write(boolean value) {
        stream.writeByte((byte) (value ? 1 : 0));
    }

    public void write(byte[] buffer) {
        stream.write(buffer, 0, buffer.length);
    }

    public void write(byte[] buffer, int index, int count) {
        stream.write(buffer, index, count);
    }

    private void writeLittleEndian(long value, int size) {
        for (int i = 0; i < size; i++) {
            // Shifts by eight bits per byte, so 0x01020304 with size 4 is written as 04 03 02 01.
            scratch[i] = (byte) (value >>> (8 * i));
        }
        stream.write(scratch, 0, size);
    }

    public void write(short value) {
        // The short widens to a long with its sign, but only the low two bytes are written, so -1
        // gives FF FF.
        writeLittleEndian(value, 2);
    }

    public void write(int value) {
        writeLittleEndian(value, 4);
    }

    public void write(long value) {
        writeLittleEndian(value, 8);
    }

    public void write(float value) {
        writeLittleEndian(Float.floatToIntBits(value), 4);
    }

    public void write(double value) {
        writeLittleEndian(Double.doubleToLongBits(value), 8);
    }

    public void writeInt16(short value) {
        writeLittleEndian(value, 2);
    }

    /**
     * Writes the low 16 bits of value.
     */
    public void writeUInt16(int value) {
        writeLittleEndian(value, 2);
    }

    public void writeInt32(int value) {
        writeLittleEndian(value, 4);
    }

    /**
     * Writes the low 32 bits of value.
     */
    public void writeUInt32(long value) {
        // Bits above the low 32 are dropped, so 4294967296L is written as 00 00 00 00.
        writeLittleEndian(value, 4);
    }

    public void writeInt64(long value) {
        writeLittleEndian(value, 8);
    }

    public void close() {
        if (stream != null) {
            stream.flush();
            if (!leaveOpen) {
                stream.close();
            }
        }
        stream = null;
    }

    public boolean isDisposed() {
        return stream == null;
    }

    public void dispose() {
        close();
    }
}
