/*
 * Converts between 64-value 8x8 blocks, an 8-value packed form and shortened arrays. Packing keeps
 * indices 0, 8, ..., 56 of a block, and unpacking writes them back to the same positions. Trimming
 * drops trailing zeros, and the padded copy writes data back into a full-length buffer, leaving
 * the buffer's tail as it was.
 */
package com.aspose.tasks.private_.codec;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.exceptions.ImageException;

public class BlockUtil {
    public static boolean tryPack(short[] data, short out[][]) {
        // out[0] stays null only when the length check fails. A false return after the allocation
        // leaves a partly filled array in out[0].
        out[0] = null;

        if (data == null) {
            throw new ArgumentNullException("data");
        }

        if (data.length != 8 * 8) {
            return false;
        }

        out[0] = new short[8];

        for (int n = 0; n < 8 * 8; n++) {
            // n & 7 == 0 picks n = 0, 8, ..., 56, and n >> 3 maps these to 0..7. A nonzero value
            // at any other index means the block cannot be packed.
            if ((n & 7) == 0) {
                out[0][n >> 3] = data[n];
            } else if (data[n] != 0) {
                return false;
            }
        }

        return true;
    }

    public static boolean tryUnpack(short[] packedData, short[] unpacked) {
        if (packedData == null) {
            throw new ArgumentNullException("packedData");
        }

        if (packedData.length != 8) {
            return false;
        }

        Check.isTrue(unpacked.length == 8 * 8);

        for (int n = 0; n < packedData.length; n++) {
            // Only indices 0, 8, ..., 56 are written; every other entry of unpacked keeps its
            // prior contents.
            unpacked[n << 3] = packedData[n];
        }

        return true;
    }

    public static short[] trimTrailingZeros(short[] data) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        short[] block = new short[0];

        if (data.length < 2) {
            if (data.length == 1) {
                block = new short[1];
                block[0] = data[0];
            }

            return block;
        }

        int count = 0;

        // The loop stops before index 0, so the result keeps at least one value: {0, 0, 0} gives
        // {0} and {5, 0, 0} gives {5}.
        for (int n = data.length - 1; n != 0; n--) {
            if (data[n] != 0) {
                break;
            }

            count++;
        }

        block = new short[data.length - count];

        for (int n = 0; n < block.length; n++) {
            block[n] = data[n];
        }

        return block;
    }

    public static void unpack(short[] data, int unpacked, short[] buffer) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        if (data.length > unpacked) {
            throw new ImageException("Data length is greater than unpacked length");
        }

        Check.isTrue(buffer.length == unpacked);

        // Data is copied to the start of buffer; entries from data.length onward are left
        // unchanged.
        for (int n = 0; n < data.length; n++) {
            buffer[n] = data[n];
        }
    }

}
