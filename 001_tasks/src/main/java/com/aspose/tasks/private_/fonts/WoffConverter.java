/*
 * Reads the whole sfnt into memory and then builds the WOFF file in three passes. The first pass
 * reads the table directory and deflates each table. The second lays the stored tables one after
 * another, on 4-byte boundaries, after the header and the directory. The third writes the header,
 * the directory entries and the table data into one array, which is then sent to the target. The
 * helpers read and write big-endian integers and round lengths up to multiples of four.
 */
package com.aspose.tasks.private_.fonts;

import com.aspose.tasks.private_.io.InputStream2;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * Wraps a TrueType or OpenType font (sfnt) into the WOFF 1.0 format of the W3C: the same tables,
 * each zlib-compressed when that makes it smaller.
 */
public final class WoffConverter {
    private static final int WOFF_SIGNATURE = 0x774F4646;
    /**
     * The header takes 44 bytes and each directory entry 20, so the first table starts at 44 + 20
     * × numTables.
     */
    private static final int HEADER_SIZE = 44;
    private static final int DIRECTORY_ENTRY_SIZE = 20;

    private WoffConverter() {
    }

    /**
     * Reads the font from the source stream's position to its end and writes the WOFF file to the
     * target stream.
     */
    public static void convert(InputStream2 source, InputStream2 target) {
        byte[] sfnt = readAll(source);
        // The sfnt header holds the version tag at offset 0, which becomes the WOFF flavor, and
        // the table count at offset 4; the 16-byte table records start at offset 12.
        int flavor = readInt(sfnt, 0);
        int numTables = readShort(sfnt, 4);

        byte[][] data = new byte[numTables][];
        int[] tags = new int[numTables];
        int[] checksums = new int[numTables];
        int[] origLengths = new int[numTables];
        // totalSfntSize is the size of the uncompressed font rebuilt with padded tables: the
        // 12-byte header, 16 bytes per record and each table rounded up to 4 bytes, so a table of
        // 10 bytes adds 12.
        int totalSfntSize = 12 + 16 * numTables;
        for (int i = 0; i < numTables; i++) {
            int record = 12 + 16 * i;
            tags[i] = readInt(sfnt, record);
            checksums[i] = readInt(sfnt, record + 4);
            int offset = readInt(sfnt, record + 8);
            origLengths[i] = readInt(sfnt, record + 12);
            totalSfntSize += pad4(origLengths[i]);
            byte[] compressed = compress(sfnt, offset, origLengths[i]);
            // A table is stored deflated only when that is strictly shorter; otherwise its raw
            // bytes are copied, and a stored length equal to origLength marks the table as
            // uncompressed.
            if (compressed.length < origLengths[i]) {
                data[i] = compressed;
            } else {
                data[i] = new byte[origLengths[i]];
                System.arraycopy(sfnt, offset, data[i], 0, origLengths[i]);
            }
        }

        int length = HEADER_SIZE + DIRECTORY_ENTRY_SIZE * numTables;
        int[] offsets = new int[numTables];
        // Offsets are assigned in directory order, each table padded to 4 bytes; the new array is
        // zero-filled, so the padding bytes are zeros.
        for (int i = 0; i < numTables; i++) {
            offsets[i] = length;
            length += pad4(data[i].length);
        }

        byte[] woff = new byte[length];
        writeInt(woff, 0, WOFF_SIGNATURE);
        writeInt(woff, 4, flavor);
        writeInt(woff, 8, length);
        writeShort(woff, 12, numTables);
        // The reserved field stays zero.
        writeShort(woff, 14, 0);
        writeInt(woff, 16, totalSfntSize);
        // Version 1.0 of the font file; no metadata and no private data follow the tables.
        writeShort(woff, 20, 1);
        writeShort(woff, 22, 0);
        for (int i = 0; i < numTables; i++) {
            int entry = HEADER_SIZE + DIRECTORY_ENTRY_SIZE * i;
            writeInt(woff, entry, tags[i]);
            writeInt(woff, entry + 4, offsets[i]);
            writeInt(woff, entry + 8, data[i].length);
            writeInt(woff, entry + 12, origLengths[i]);
            writeInt(woff, entry + 16, checksums[i]);
            System.arraycopy(data[i], 0, woff, offsets[i], data[i].length);
        }
        target.write(woff, 0, woff.length);
    }

    private static byte[] readAll(InputStream2 source) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        // Reading stops at the first call that returns zero or less, which is taken as the end of
        // the stream.
        while ((read = source.read(buffer, 0, buffer.length)) > 0) {
            bytes.write(buffer, 0, read);
        }
        return bytes.toByteArray();
    }

    private static byte[] compress(byte[] data, int offset, int length) {
        Deflater deflater = new Deflater();
        try {
            deflater.setInput(data, offset, length);
            deflater.finish();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // finish was called, so deflate is called in a loop until the whole zlib stream has
            // come out.
            while (!deflater.finished()) {
                int count = deflater.deflate(buffer);
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            // end frees the deflater's native memory even when compression throws.
            deflater.end();
        }
    }

    private static int pad4(int value) {
        // Rounds up to a multiple of four: 13 becomes 16, and 16 stays 16.
        return (value + 3) & ~3;
    }

    private static int readInt(byte[] data, int offset) {
        // Big-endian, as both formats are; masking each byte with 0xFF keeps its sign bits out of
        // the result.
        return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16) | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
    }

    private static int readShort(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }

    private static void writeInt(byte[] data, int offset, int value) {
        data[offset] = (byte)(value >>> 24);
        data[offset + 1] = (byte)(value >>> 16);
        data[offset + 2] = (byte)(value >>> 8);
        data[offset + 3] = (byte)value;
    }

    private static void writeShort(byte[] data, int offset, int value) {
        data[offset] = (byte)(value >>> 8);
        data[offset + 1] = (byte)value;
    }
}
