/*
 * Encodes palette indices into GIF LZW data through an IEncodedDataWriter. initialize writes the
 * clear code, and it must run before encode because it sets the clear and end codes, the code
 * width and the first free code. encode can be called repeatedly and keeps its pending string
 * between calls. finish flushes the pending code, the end code and the last partial byte. Codes
 * are packed into a bit buffer, and bytes collect in a block that goes to the writer each time it
 * reaches 255 bytes; the writer also hears of each code through onCodeWritten.
 */
package com.aspose.tasks.private_.lzw;

import com.aspose.tasks.private_.imagingapi.IEncodedDataWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * The LZW encoder of GIF image data (GIF89a appendix F): variable-length codes from codeSize + 1 to
 * 12 bits, packed least significant bit first, handed to the writer as data sub-blocks of at most
 * 255 bytes, each after its size byte, and the zero-size block that ends them.
 */
public class LzwEncoder {
    private static final int MAX_BITS = 12;
    private static final int MAX_CODE = 4095;
    private final IEncodedDataWriter writer;
    private final int codeSize;
    /**
     * Maps a string to its code. The key is the string's prefix code shifted left 8 bits, combined
     * with its next byte; prefixes stay below 4096 and bytes below 256, so keys never collide.
     */
    private final Map<Integer, Integer> table = new HashMap<Integer, Integer>();
    /**
     * Byte 0 is kept free for the size byte, so a full block goes out as 256 bytes.
     */
    private final byte[] block = new byte[256];
    private int clearCode;
    private int endCode;
    private int nextCode;
    private int codeWidth;
    /**
     * -1 while no byte is pending, which is at the start and after finish.
     */
    private int prefix = -1;
    private int bitBuffer;
    private int bitCount;
    private int blockLength;

    public LzwEncoder(IEncodedDataWriter writer, int codeSize) {
        this.writer = writer;
        this.codeSize = codeSize;
    }

    /** Starts the data: resets the table and writes the clear code. */
    public void initialize() {
        clearCode = 1 << codeSize;
        endCode = clearCode + 1;
        resetTable();
        prefix = -1;
        bitBuffer = 0;
        bitCount = 0;
        blockLength = 0;
        writeCode(clearCode);
    }

    /** Encodes the first count palette indices of data. */
    public void encode(byte[] data, int count) {
        for (int i = 0; i < count; i++) {
            int c = data[i] & 0xFF;
            if (prefix < 0) {
                prefix = c;
                continue;
            }
            // A string is extended while the table has it. The first unknown extension writes the
            // known prefix and starts a new string at c.
            int key = (prefix << 8) | c;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            writeCode(prefix);
            // When the table is full, a clear code is written and the table restarted instead of
            // the new string being added.
            if (nextCode >= MAX_CODE) {
                writeCode(clearCode);
                resetTable();
            } else {
                table.put(key, nextCode++);
            }
            prefix = c;
        }
    }

    /** Ends the data of a frame of the given height: the last code, the end code and the terminator. */
    public void finish(int height) {
        if (prefix >= 0) {
            writeCode(prefix);
            prefix = -1;
        }
        writeCode(endCode);
        // The final partial byte is padded with zero bits above the last code.
        if (bitCount > 0) {
            addByte(bitBuffer & 0xFF);
            bitBuffer = 0;
            bitCount = 0;
        }
        flushBlock();
        writer.writeEncoded(new byte[] {0}, 1);
    }

    private void resetTable() {
        table.clear();
        nextCode = endCode + 1;
        codeWidth = codeSize + 1;
    }

    private void writeCode(int code) {
        bitBuffer |= code << bitCount;
        bitCount += codeWidth;
        while (bitCount >= 8) {
            addByte(bitBuffer & 0xFF);
            bitBuffer >>>= 8;
            bitCount -= 8;
        }
        writer.onCodeWritten(code);
        // The width is checked after each code is written. It widens once nextCode reaches 1 <<
        // codeWidth, and never past 12 bits.
        if (nextCode >= (1 << codeWidth) && codeWidth < MAX_BITS) {
            codeWidth++;
        }
    }

    private void addByte(int value) {
        // blockLength is raised first, so data bytes go to indexes 1 to 255, behind the size byte.
        block[++blockLength] = (byte) value;
        if (blockLength == 255) {
            flushBlock();
        }
    }

    private void flushBlock() {
        if (blockLength > 0) {
            block[0] = (byte) blockLength;
            writer.writeEncoded(block, blockLength + 1);
            blockLength = 0;
        }
    }
}
