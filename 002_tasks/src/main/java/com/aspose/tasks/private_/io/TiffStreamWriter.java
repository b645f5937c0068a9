/*
 * Counterpart of TiffStreamReader. writeNumber turns each value into bytes in the fixed byte order
 * and writes them at the stream's current position, which each write advances. There is no offset
 * argument; seek and getPosition move and report that shared position. The array writers just loop
 * over the single-value writers.
 */
package com.aspose.tasks.private_.io;

import com.aspose.tasks.private_.imaging.ByteStreamWriter;
import com.aspose.tasks.private_.tiff.TiffSRational;
import com.aspose.tasks.private_.tiffformat.Rational;

/**
 * Writes TIFF values to a stream in the file's byte order.
 */
public class TiffStreamWriter {
    private final InputStream2 stream;
    private final boolean littleEndian;

    public TiffStreamWriter(InputStream2 stream, boolean littleEndian) {
        this.stream = stream;
        this.littleEndian = littleEndian;
    }

    /** Writes to the stream of the given writer, in its byte order. */
    public TiffStreamWriter(ByteStreamWriter writer) {
        this(writer.getStream(), writer.isLittleEndian());
    }

    public InputStream2 getStream() {
        return stream;
    }

    public boolean isLittleEndian() {
        return littleEndian;
    }

    public long getPosition() {
        return stream.getPosition();
    }

    public void seek(long position) {
        stream.setPosition(position);
    }

    public void writeBytes(byte[] values) {
        stream.write(values, 0, values.length);
    }

    public void write(byte[] values) {
        writeBytes(values);
    }

    public void writeSByteArray(byte[] values) {
        writeBytes(values);
    }

    public void writeUShort(int value) {
        // The mask keeps the low 16 bits, so an out-of-range int such as 70000 is written as 4464.
        writeNumber(value & 0xFFFFL, 2);
    }

    public void writeUShortArray(int[] values) {
        for (int value : values) {
            writeUShort(value);
        }
    }

    public void write(short[] values) {
        for (short value : values) {
            // The short is widened to long, but only its low two bytes are written, which is its
            // two's complement form.
            writeNumber(value, 2);
        }
    }

    public void writeInt(int value) {
        writeNumber(value, 4);
    }

    public void writeIntArray(int[] values) {
        for (int value : values) {
            writeInt(value);
        }
    }

    public void writeUInt(long value) {
        // -1 and 0xFFFFFFFFL both end up as FF FF FF FF.
        writeNumber(value & 0xFFFFFFFFL, 4);
    }

    /**
     * Unsigned 32-bit values.
     */
    public void write(long[] values) {
        for (long value : values) {
            writeUInt(value);
        }
    }

    public void write(float[] values) {
        for (float value : values) {
            // floatToIntBits writes the IEEE 754 bits and turns every NaN into a single canonical
            // NaN pattern.
            writeNumber(Float.floatToIntBits(value), 4);
        }
    }

    public void write(double[] values) {
        for (double value : values) {
            writeNumber(Double.doubleToLongBits(value), 8);
        }
    }

    public void write(Rational[] values) {
        for (Rational value : values) {
            // Numerator comes before denominator, the order readRationals expects.
            writeUInt(value.getNumerator());
            writeUInt(value.getDenominator());
        }
    }

    public void writeSRationalArray(TiffSRational[] values) {
        for (TiffSRational value : values) {
            writeInt(value.getNumerator());
            writeInt(value.getDenominator());
        }
    }

    private void writeNumber(long value, int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // Example with 0x1234 and size 2: little-endian writes 0x34 and then 0x12, big-endian
            // writes 0x12 and then 0x34. The (byte) cast keeps only the low 8 bits of each shifted
            // value.
            int shift = 8 * (littleEndian ? i : size - 1 - i);
            bytes[i] = (byte) (value >>> shift);
        }
        stream.write(bytes, 0, size);
    }
}
