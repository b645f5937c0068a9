/*
 * Turns a GIF LZW code stream into palette indices. Codes are pulled least significant bit first
 * from the joined sub-block bytes. Each table entry is stored as a prefix code plus its last byte,
 * and a code's string is rebuilt by walking its prefixes back to a root. The clear code resets the
 * table and the code width, and both grow as entries are added.
 */
package com.aspose.tasks.private_.lzw;

/**
 * The LZW decoder of GIF image data (GIF89a appendix F): the codes of the data sub-blocks, joined,
 * decoded into palette indices.
 */
public final class LzwDecoder {
    private static final int MAX_BITS = 12;
    private static final int TABLE_SIZE = 4096;

    private LzwDecoder() {
    }

    /** Decodes data (the sub-block bytes without their size bytes) into pixelCount indices. */
    public static byte[] decode(byte[] data, int codeSize, int pixelCount) {
        // Decoding stops at the end code, on a code the table cannot hold yet, or when the data
        // runs out; indices that are never reached stay 0.
        byte[] output = new byte[pixelCount];
        int[] prefixes = new int[TABLE_SIZE];
        byte[] suffixes = new byte[TABLE_SIZE];
        byte[] firsts = new byte[TABLE_SIZE];
        // One longer than the table, because a chain can pass through every entry and the
        // code-not-yet-in-table case pushes one extra byte first.
        byte[] stack = new byte[TABLE_SIZE + 1];
        int clearCode = 1 << codeSize;
        int endCode = clearCode + 1;
        for (int i = 0; i < clearCode; i++) {
            suffixes[i] = (byte) i;
            firsts[i] = (byte) i;
        }
        // With codeSize 2 the clear code is 4, the end code is 5, the first free entry is 6 and
        // codes start 3 bits wide.
        int codeWidth = codeSize + 1;
        int nextCode = endCode + 1;
        int previous = -1;
        int bitBuffer = 0;
        int bitCount = 0;
        int position = 0;
        int out = 0;
        while (out < pixelCount) {
            while (bitCount < codeWidth && position < data.length) {
                bitBuffer |= (data[position++] & 0xFF) << bitCount;
                bitCount += 8;
            }
            if (bitCount < codeWidth) {
                break;
            }
            // The low codeWidth bits are the next code; the bits above them stay in the buffer for
            // the following code.
            int code = bitBuffer & ((1 << codeWidth) - 1);
            bitBuffer >>>= codeWidth;
            bitCount -= codeWidth;
            if (code == clearCode) {
                codeWidth = codeSize + 1;
                nextCode = endCode + 1;
                previous = -1;
                continue;
            }
            if (code == endCode) {
                break;
            }
            // The first code after a clear must be a root; any other code ends decoding.
            if (previous < 0) {
                if (code >= clearCode) {
                    break;
                }
                output[out++] = suffixes[code];
                previous = code;
                continue;
            }
            int current = code;
            int top = 0;
            // A code equal to nextCode is the previous string plus that string's own first byte.
            // That byte is pushed first so that it comes out last.
            if (code >= nextCode) {
                if (code > nextCode) {
                    break;
                }
                stack[top++] = firsts[previous];
                current = previous;
            }
            // Prefixes are walked back to a root while their last bytes are pushed, so the stack
            // holds the string in reverse.
            while (current > endCode) {
                stack[top++] = suffixes[current];
                current = prefixes[current];
            }
            stack[top++] = suffixes[current];
            if (nextCode < TABLE_SIZE) {
                prefixes[nextCode] = previous;
                suffixes[nextCode] = firsts[current];
                firsts[nextCode] = firsts[previous];
                nextCode++;
                // The width grows when the next free code no longer fits. With width 3, once
                // nextCode reaches 8, codes are read 4 bits wide; the width never goes past 12.
                if (nextCode == (1 << codeWidth) && codeWidth < MAX_BITS) {
                    codeWidth++;
                }
            }
            // The stack pops in reading order; a string longer than the remaining output is cut
            // off.
            while (top > 0 && out < pixelCount) {
                output[out++] = stack[--top];
            }
            previous = code;
        }
        return output;
    }
}
