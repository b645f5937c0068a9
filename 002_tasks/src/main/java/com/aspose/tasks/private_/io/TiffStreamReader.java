/*
 * Random-access reader for TIFF field values. Every method takes an absolute offset, seeks there
 * through readBytes, reads the whole block and converts it with number in the byte order fixed at
 * construction. Because each call seeks first, callers need not track the stream position between
 * reads. Signed and unsigned readers share number, which always sign-extends; the unsigned readers
 * mask the result back.
 */
package com.aspose.tasks.private_.io;

import com.aspose.tasks.private_.tiff.TiffSRational;
import com.aspose.tasks.private_.tiffformat.Rational;

/**
 * Reads TIFF values at given offsets of a stream, in the file's byte order.
 */
public class TiffStreamReader {
    private final InputStream2 stream;
    private final boolean littleEndian;

    public TiffStreamReader(InputStream2 stream, boolean littleEndian) {
        this.stream = stream;
        this.littleEndian = littleEndian;
    }

    public boolean isLittleEndian() {
        return littleEndian;
    }

    public long getLength() {
        return stream.getLength();
    }

    public byte[] readBytes(long offset, long count) {
        byte[] result = new byte[(int) count];
        stream.setPosition(offset);
        int done = 0;
        // Keeps reading because one read may return fewer bytes than asked for; a read of 0 or
        // less before the block is full throws EndOfStreamException.
        while (done < result.length) {
            int n = stream.read(result, done, result.length - done);
            if (n <= 0) {
                throw new EndOfStreamException();
            }
            done += n;
        }
        return result;
    }

    public byte[] readSByteArray(long offset, long count) {
        // Java bytes are already signed, so the raw bytes serve directly as signed byte values.
        return readBytes(offset, count);
    }

    public long readUInt(long offset) {
        // The mask undoes the sign extension: bytes FF FF FF FF give 4294967295, not -1.
        return number(readBytes(offset, 4), 0, 4) & 0xFFFFFFFFL;
    }

    public long[] readUInts(long offset, long count) {
        byte[] bytes = readBytes(offset, count * 4);
        long[] result = new long[(int) count];
        for (int i = 0; i < result.length; i++) {
            result[i] = number(bytes, i * 4, 4) & 0xFFFFFFFFL;
        }
        return result;
    }

    public int[] readIntArray(long offset, long count) {
        byte[] bytes = readBytes(offset, count * 4);
        int[] result = new int[(int) count];
        for (int i = 0; i < result.length; i++) {
            result[i] = (int) number(bytes, i * 4, 4);
        }
        return result;
    }

    public short[] readShorts(long offset, long count) {
        byte[] bytes = readBytes(offset, count * 2);
        short[] result = new short[(int) count];
        for (int i = 0; i < result.length; i++) {
            result[i] = (short) number(bytes, i * 2, 2);
        }
        return result;
    }

    public int[] readUShortArray(long offset, long count) {
        byte[] bytes = readBytes(offset, count * 2);
        int[] result = new int[(int) count];
        for (int i = 0; i < result.length; i++) {
            // Example: little-endian bytes FE FF come out of number as -2 and become 65534 after
            // the mask.
            result[i] = (int) (number(bytes, i * 2, 2) & 0xFFFF);
        }
        return result;
    }

    public float[] readFloats(long offset, long count) {
        byte[] bytes = readBytes(offset, count * 4);
        float[] result = new float[(int) count];
        for (int i = 0; i < result.length; i++) {
            // The 4 bytes are taken as IEEE 754 bits, not converted as a number.
            result[i] = Float.intBitsToFloat((int) number(bytes, i * 4, 4));
        }
        return result;
    }

    public double[] readDoubles(long offset, long count) {
        byte[] bytes = readBytes(offset, count * 8);
        double[] result = new double[(int) count];
        for (int i = 0; i < result.length; i++) {
            result[i] = Double.longBitsToDouble(number(bytes, i * 8, 8));
        }
        return result;
    }

    public Rational[] readRationals(long offset, long count) {
        byte[] bytes = readBytes(offset, count * 8);
        Rational[] result = new Rational[(int) count];
        for (int i = 0; i < result.length; i++) {
            // Each 8-byte rational is split into two 4-byte halves, numerator first.
            result[i] = new Rational(number(bytes, i * 8, 4), number(bytes, i * 8 + 4, 4));
        }
        return result;
    }

    public TiffSRational[] readSRationalArray(long offset, long count) {
        byte[] bytes = readBytes(offset, count * 8);
        TiffSRational[] result = new TiffSRational[(int) count];
        for (int i = 0; i < result.length; i++) {
            result[i] = new TiffSRational((int) number(bytes, i * 8, 4), (int) number(bytes, i * 8 + 4, 4));
        }
        return result;
    }

    /**
     * The value of size bytes at index, sign-extended from its top bit.
     */
    private long number(byte[] bytes, int index, int size) {
        long value = 0;
        for (int i = 0; i < size; i++) {
            // Builds the value most significant byte first, so little-endian order takes the bytes
            // from the far end: bytes 34 12 give 0x1234.
            int b = bytes[index + (littleEndian ? size - 1 - i : i)] & 0xFF;
            value = (value << 8) | b;
        }
        // Shifting the value to the top of the long and back with the arithmetic >> copies its top
        // bit downward; for 8 bytes the shift is 0 and the value is unchanged.
        int unused = 64 - 8 * size;
        return (value << unused) >> unused;
    }
}
