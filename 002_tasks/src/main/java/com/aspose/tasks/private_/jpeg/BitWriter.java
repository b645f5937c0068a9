/*
 * Gathers bits in buffer, with count as the number pending. When eight are pending, emit writes
 * them to the BinaryWriter as one byte and resets both. flush must be called before writeMarker
 * and at the end of the data so that no bits are left behind.
 */
package com.aspose.tasks.private_.jpeg;

import com.aspose.tasks.private_.io.BinaryWriter;

/**
 * Writes entropy-coded JPEG data bit by bit, most significant bit first, stuffing a zero byte after
 * each 0xFF byte.
 */
public class BitWriter {
    private final BinaryWriter writer;
    private int buffer;
    private int count;

    public BitWriter(BinaryWriter writer) {
        this.writer = writer;
    }

    public BinaryWriter getWriter() {
        return writer;
    }

    /**
     * Writes the low length bits of code.
     */
    public void writeBits(int code, int length) {
        for (int i = length - 1; i >= 0; i--) {
            // code is read from bit length-1 down to 0, so any bits above length are ignored:
            // writeBits(0b101, 3) appends 1, 0, 1.
            buffer = (buffer << 1) | ((code >>> i) & 1);
            count++;
            if (count == 8) {
                emit();
            }
        }
    }

    /**
     * Pads the last byte with 1 bits and writes it.
     */
    public void flush() {
        if (count > 0) {
            // Example: three pending bits 101 become 10111111, which is 0xBF.
            buffer = (buffer << (8 - count)) | ((1 << (8 - count)) - 1);
            emit();
        }
        writer.flush();
    }

    /**
     * Writes the marker (0xFF, then its code), as whole bytes: the bits written before it must have
     * been flushed.
     */
    public void writeMarker(byte marker) {
        writer.write((byte) 0xFF);
        writer.write(marker);
    }

    private void emit() {
        byte value = (byte) buffer;
        writer.write(value);
        // Comparing as bytes catches 0xFF even though Java bytes are signed. A padded last byte
        // that comes out as 0xFF is stuffed too.
        if (value == (byte) 0xFF) {
            writer.write((byte) 0);
        }
        buffer = 0;
        count = 0;
    }
}
