/*
 * Holds one Huffman table in the form the DHT segment stores it, and derives from it both the
 * encoder's code for each symbol and the decoder's lookup tables. The copying constructor calls
 * computeDerivedTables at once, so a table built that way is ready for coding. Code that changes
 * getBits() or getValues() in place, or that starts from the empty constructor, must call
 * computeDerivedTables itself before the derived arrays mean anything. write serializes a set of
 * tables into one DHT segment from the same counts and symbols.
 */
package com.aspose.tasks.private_.jpeg;

import com.aspose.tasks.private_.io.BinaryWriter;
import com.aspose.tasks.private_.jpegconst.JpegConstants;

/**
 * A JPEG Huffman table (DHT): its class (0 DC, 1 AC), its id, the count of codes of each length
 * (getBits()[1..16]) and the symbols in code order (getValues()). computeDerivedTables builds the
 * encoder's code of each symbol and the decoder's tables from them.
 */
public class HuffmanTable {
    private byte tableClass;
    private byte tableId;
    /**
     * Counts of codes of lengths 1 to 16 sit at indexes 1 to 16, each read as unsigned; index 0 is
     * neither counted nor written.
     */
    private final byte[] bits = new byte[17];
    private final byte[] values = new byte[256];
    /**
     * Indexed by symbol value, not by position in values; a symbol absent from the table keeps
     * code 0 and length 0.
     */
    private final int[] codes = new int[256];
    private final int[] codeLengths = new int[256];
    /**
     * Indexed by code length; computeDerivedTables sets entry 17 to 0xFFFFF, a bound above any
     * 16-bit code.
     */
    private final int[] maxCodes = new int[18];
    /**
     * For each length, the number added to a code of that length to give the index of its symbol
     * in values.
     */
    private final int[] valueOffsets = new int[17];
    /**
     * Indexed by the next LOOKAHEAD_BITS bits of input: the length of the code those bits start
     * with, or 0 when no code that short does.
     */
    private final int[] lookaheadLengths = new int[1 << JpegConstants.LOOKAHEAD_BITS];
    private final int[] lookaheadSymbols = new int[1 << JpegConstants.LOOKAHEAD_BITS];

    public HuffmanTable() {
    }

    /**
     * A table of the given id and class from a template: bitCounts has the 17 entries of getBits(),
     * symbols the values in code order.
     */
    public HuffmanTable(byte tableId, byte tableClass, byte[] bitCounts, byte[] symbols) {
        this.tableId = tableId;
        this.tableClass = tableClass;
        // Copies rather than keeps the arrays, so the template stays unchanged; entries past this
        // table's sizes are dropped.
        System.arraycopy(bitCounts, 0, bits, 0, Math.min(bitCounts.length, bits.length));
        System.arraycopy(symbols, 0, values, 0, Math.min(symbols.length, values.length));
        computeDerivedTables();
    }

    public byte getTableClass() {
        return tableClass;
    }

    public void setTableClass(byte value) {
        tableClass = value;
    }

    public byte getTableId() {
        return tableId;
    }

    public void setTableId(byte value) {
        tableId = value;
    }

    public byte[] getBits() {
        return bits;
    }

    public byte[] getValues() {
        return values;
    }

    public int[] getCodes() {
        return codes;
    }

    public int[] getCodeLengths() {
        return codeLengths;
    }

    public int[] getMaxCodes() {
        return maxCodes;
    }

    public int[] getValueOffsets() {
        return valueOffsets;
    }

    public int[] getLookaheadLengths() {
        return lookaheadLengths;
    }

    public int[] getLookaheadSymbols() {
        return lookaheadSymbols;
    }

    /** The number of symbols (codes) of the table. */
    public int getSymbolCount() {
        int count = 0;
        for (int l = 1; l <= 16; l++) {
            count += bits[l] & 0xFF;
        }
        return count;
    }

    public boolean isEmpty() {
        return getSymbolCount() == 0;
    }

    public HuffmanTable copy() {
        // Goes through the copying constructor, so the copy has its own arrays and freshly
        // computed derived tables.
        HuffmanTable result = new HuffmanTable(tableId, tableClass, bits, values);
        return result;
    }

    /**
     * Builds the codes of the symbols (canonical Huffman codes, shortest first) and the decoder's
     * tables: the largest code of each length, the offset from a code to its symbol index, and the
     * lookahead tables that decode codes of up to LOOKAHEAD_BITS bits at once.
     */
    public void computeDerivedTables() {
        int count = getSymbolCount();
        int[] sizes = new int[count];
        int[] codeOf = new int[count];
        int p = 0;
        // Lists the length of every code in symbol order, shortest first: bits[2] = 2 and bits[3]
        // = 1 give sizes 2, 2, 3.
        for (int l = 1; l <= 16; l++) {
            for (int i = 0; i < (bits[l] & 0xFF) && p < count; i++) {
                sizes[p++] = l;
            }
        }
        // Canonical assignment: codes of one length are consecutive, and each step to the next
        // length doubles the next free code. With sizes 2, 2, 3 the codes are 00, 01 and then 100
        // (4).
        int code = 0;
        int size = count > 0 ? sizes[0] : 0;
        p = 0;
        while (p < count) {
            while (p < count && sizes[p] == size) {
                codeOf[p++] = code++;
            }
            code <<= 1;
            size++;
        }
        // Cleared first, so a symbol no longer in the table keeps no code from an earlier call.
        java.util.Arrays.fill(codes, 0);
        java.util.Arrays.fill(codeLengths, 0);
        for (int i = 0; i < count; i++) {
            int symbol = values[i] & 0xFF;
            codes[symbol] = codeOf[i];
            codeLengths[symbol] = sizes[i];
        }
        p = 0;
        for (int l = 1; l <= 16; l++) {
            int n = bits[l] & 0xFF;
            if (n != 0) {
                // The offset is this length's first symbol index minus its first code; with sizes
                // 2, 2, 3, length 3 gives 2 - 4 = -2, so code 4 maps to index 2.
                valueOffsets[l] = p - codeOf[p];
                p += n;
                maxCodes[l] = codeOf[p - 1];
            } else {
                // -1 marks a length that has no codes.
                maxCodes[l] = -1;
            }
        }
        maxCodes[17] = 0xFFFFF;
        java.util.Arrays.fill(lookaheadLengths, 0);
        int lookahead = JpegConstants.LOOKAHEAD_BITS;
        p = 0;
        for (int l = 1; l <= lookahead; l++) {
            for (int i = 0; i < (bits[l] & 0xFF); i++, p++) {
                // A code of l bits owns every lookahead index that begins with it: with 8
                // lookahead bits, code 01 of length 2 starts at 64 and fills the 64 entries 64 to
                // 127.
                int prefix = codeOf[p] << (lookahead - l);
                for (int fill = 1 << (lookahead - l); fill > 0; fill--) {
                    lookaheadLengths[prefix] = l;
                    lookaheadSymbols[prefix] = values[p] & 0xFF;
                    prefix++;
                }
            }
        }
    }

    /**
     * Writes a DHT marker segment holding the tables.
     */
    public static void write(BinaryWriter writer, HuffmanTable[] tables) {
        // The length counts its own two bytes, then per table one class/id byte, 16 counts and its
        // symbols; tables of 12 and 162 symbols give 2 + 29 + 179 = 210.
        int length = 2;
        for (HuffmanTable table : tables) {
            length += 17 + table.getSymbolCount();
        }
        writer.write((byte) 0xFF);
        writer.write((byte) 0xC4);
        writer.write((byte) (length >> 8));
        writer.write((byte) length);
        for (HuffmanTable table : tables) {
            writer.write((byte) ((table.tableClass << 4) | (table.tableId & 0x0F)));
            writer.write(table.bits, 1, 16);
            writer.write(table.values, 0, table.getSymbolCount());
        }
    }
}
