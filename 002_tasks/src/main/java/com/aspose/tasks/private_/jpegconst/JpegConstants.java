/*
 * Collects the fixed sizes and the zigzag map that the JPEG encoder and decoder share; a
 * LOOKAHEAD_BITS of 8, for example, sizes HuffmanTable's lookahead arrays at 256 entries.
 */
package com.aspose.tasks.private_.jpegconst;

/**
 * Constants of the JPEG codec.
 */
public final class JpegConstants {
    /** Coefficients in an 8x8 block. */
    public static final int COEFFICIENT_COUNT = 64;
    /** Bits the Huffman decoder looks ahead by table. */
    public static final int LOOKAHEAD_BITS = 8;
    /** Components in a frame at most. */
    public static final int MAX_COMPONENTS = 4;
    /** Huffman tables of each class at most (ids 0 to 3). */
    public static final int MAX_HUFFMAN_TABLES = 4;
    /** Blocks in an MCU at most (ITU T.81, B.2.3). */
    public static final int MAX_BLOCKS_IN_MCU = 10;

    /**
     * getZigzagOrder()[k] is the natural (row-major) index of the k-th coefficient in zigzag order;
     * 16 extra entries of 63 keep a corrupt run length inside the block.
     */
    private static final int[] ZIGZAG_ORDER = {
            0, 1, 8, 16, 9, 2, 3, 10,
            17, 24, 32, 25, 18, 11, 4, 5,
            12, 19, 26, 33, 40, 48, 41, 34,
            27, 20, 13, 6, 7, 14, 21, 28,
            35, 42, 49, 56, 57, 50, 43, 36,
            29, 22, 15, 23, 30, 37, 44, 51,
            58, 59, 52, 45, 38, 31, 39, 46,
            53, 60, 61, 54, 47, 55, 62, 63,
            63, 63, 63, 63, 63, 63, 63, 63,
            63, 63, 63, 63, 63, 63, 63, 63};

    /**
     * Private, so the class cannot be instantiated.
     */
    private JpegConstants() {
    }

    /**
     * Returns the shared array itself, so writing into it changes the order for every caller.
     * Entry 2 is 8, the first coefficient of the second row, and entries 64 to 79 all give 63.
     */
    public static int[] getZigzagOrder() {
        return ZIGZAG_ORDER;
    }
}
