/*
 * Both readers walk the marker stream through nextSegment, which steps over segments of other
 * kinds. Each reader parses every table packed in the segments of its kind until the stream ends
 * or EOI is reached. Each call consumes the reader, so reading both kinds needs a reader back at
 * the start, or a fresh one, between the calls.
 */
package com.aspose.tasks.private_.jpegtables;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.jpeg.HuffmanTable;
import com.aspose.tasks.private_.jpeg.QuantizationTable;
import com.aspose.tasks.private_.jpegconst.JpegConstants;
import com.aspose.tasks.private_.jpegformat.SegmentReader;

/**
 * Reads the quantization (DQT) and Huffman (DHT) tables of a JPEG table stream, such as the
 * JPEGTables of a TIFF file, up to its end or EOI (ITU T.81 B.2.4.1, B.2.4.2).
 */
public final class JpegTableReader {
    private JpegTableReader() {
    }

    /**
     * Skips to the next segment with the given marker and returns its length past the length field; -1 at the
     * end of the stream or at EOI.
     */
    private static int nextSegment(SegmentReader reader, byte wanted, int[] value) {
        while (reader.canRead()) {
            byte marker = reader.readMarker();
            // SOI has no length field, so it is simply stepped over.
            if (marker == (byte) 0xD8) {
                continue;
            }
            // EOI ends the search, and a 0xFF result does the same.
            if (marker == (byte) 0xD9 || marker == (byte) 0xFF) {
                break;
            }
            reader.readUInt16(value);
            // The length counts itself; for example, a DQT length of 67 leaves 65 bytes, one table
            // of 1 + 64.
            int remaining = value[0] - 2;
            if (marker == wanted) {
                return remaining;
            }
            // A segment of another kind is skipped whole by its length.
            reader.skip(remaining);
        }
        return -1;
    }

    public static QuantizationTable[] readQuantizationTables(SegmentReader reader) {
        ItemList<QuantizationTable> tables = new ItemList<QuantizationTable>();
        int[] value = {0};
        int remaining;
        while ((remaining = nextSegment(reader, (byte) 0xDB, value)) >= 0) {
            while (remaining > 0) {
                reader.readUInt8(value);
                // The high nibble is the precision (0 for 8-bit values, otherwise 16-bit) and the
                // low nibble is the table id.
                int precision = value[0] >> 4;
                byte id = (byte) (value[0] & 0x0F);
                int[] values = new int[64];
                for (int i = 0; i < 64; i++) {
                    if (precision == 0) {
                        reader.readUInt8(value);
                    } else {
                        reader.readUInt16(value);
                    }
                    // stored in zigzag order; the table holds natural order
                    values[JpegConstants.getZigzagOrder()[i]] = value[0];
                }
                // quality 50 keeps the values as read
                tables.addItem(QuantizationTable.fromTemplate(id, values, 50, false));
                // A 130-byte body holds two 8-bit tables, and 130 - 65 - 65 = 0 ends the loop; a
                // 16-bit table takes 129 bytes.
                remaining -= 1 + (precision == 0 ? 64 : 128);
            }
        }
        return tables.toArray(new QuantizationTable[0]);
    }

    public static HuffmanTable[] readHuffmanTables(SegmentReader reader) {
        ItemList<HuffmanTable> tables = new ItemList<HuffmanTable>();
        int[] value = {0};
        int remaining;
        while ((remaining = nextSegment(reader, (byte) 0xC4, value)) >= 0) {
            while (remaining > 0) {
                reader.readUInt8(value);
                // The high nibble is the table class (0 DC, 1 AC) and the low nibble is the table
                // id.
                byte tableClass = (byte) (value[0] >> 4);
                byte id = (byte) (value[0] & 0x0F);
                // bits[0] stays 0, so bits[i] holds the number of codes of length i for i from 1
                // to 16.
                byte[] bits = new byte[17];
                int count = 0;
                for (int i = 1; i <= 16; i++) {
                    reader.readUInt8(value);
                    bits[i] = (byte) value[0];
                    // The sum of the 16 counts is the number of symbol bytes that follow.
                    count += value[0];
                }
                byte[] symbols = new byte[count];
                for (int i = 0; i < count; i++) {
                    reader.readUInt8(value);
                    symbols[i] = (byte) value[0];
                }
                tables.addItem(new HuffmanTable(id, tableClass, bits, symbols));
                // For example, a table with 12 symbols uses 1 + 16 + 12 = 29 bytes; the 17 covers
                // the class and id byte plus the 16 counts.
                remaining -= 17 + count;
            }
        }
        return tables.toArray(new HuffmanTable[0]);
    }
}
