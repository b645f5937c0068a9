/*
 * Writes the two byte layouts a GIF repeats: data split into sub-blocks that each start with a
 * size byte, and a color table of three bytes per entry.
 */
package com.aspose.tasks.private_.giffile;

import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.io.BinaryWriter;
import com.aspose.tasks.private_.io.InputStream2;

/**
 * Helpers of the GIF blocks.
 */
public final class GifBlockUtils {
    private GifBlockUtils() {
    }

    /**
     * Writes data as GIF data sub-blocks of at most 255 bytes, each after its size byte, and the
     * zero-size block that ends them.
     */
    public static void writeDataSubBlocks(byte[] data, InputStream2 stream) {
        int offset = 0;
        while (offset < data.length) {
            // For 600 bytes this writes blocks of 255, 255 and 90; empty data writes only the
            // terminating zero.
            int size = Math.min(255, data.length - offset);
            stream.writeByte((byte) size);
            stream.write(data, offset, size);
            offset += size;
        }
        stream.writeByte((byte) 0);
    }

    /**
     * Writes a GIF color table: the red, green and blue bytes of each palette entry.
     */
    public static void writePalette(BinaryWriter writer, ColorPalette palette) {
        int[] entries = palette.getEntries();
        byte[] table = new byte[entries.length * 3];
        for (int i = 0; i < entries.length; i++) {
            // Each entry is read as a packed int with red in bits 16 to 23; each cast keeps the
            // low byte of its shift, so any bits above red are dropped.
            table[i * 3] = (byte) (entries[i] >> 16);
            table[i * 3 + 1] = (byte) (entries[i] >> 8);
            table[i * 3 + 2] = (byte) entries[i];
        }
        writer.write(table);
    }
}
