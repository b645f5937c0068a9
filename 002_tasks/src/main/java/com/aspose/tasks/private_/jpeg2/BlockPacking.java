/*
 * Converts between a 64-value 8x8 block and the eight values in its first column, and resizes
 * short arrays by trimming trailing zeros or zero-padding. The two block methods return their
 * result through a one-element out array and return false when the input length is wrong.
 */
package com.aspose.tasks.private_.jpeg2;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.exceptions.ImageException;

public class BlockPacking {
    public static boolean unpackRows(short[] data, short[][] rows) {

        // Cleared first so that a wrong length leaves null; a nonzero off-column value returns
        // false with the partly filled array still in place.
        rows[0] = null;

        if (data == null)
            throw new ArgumentNullException("data");

        if (data.length != 64)
            return false;

        rows[0] = new short[8];

        for (int i = 0; i < 64; i++) {
            // Keeps indices 0, 8, ..., 56; any other nonzero value means the block cannot be
            // unpacked.
            if (i % 8 == 0) {
                rows[0][i / 8] = data[i];
            } else if (data[i] != 0) {
                return false;
            }
        }

        return true;
    }

    public static boolean expandColumns(short[] packedData, short[][] columns) {

        columns[0] = null;

        if (packedData == null)
            throw new ArgumentNullException("packedData");

        if (packedData.length != 8)
            return false;

        columns[0] = new short[64];

        for (int i = 0; i < 8; i++) {
            // Inverse of unpackRows: value i goes to index i*8, and all other entries stay zero.
            columns[0][i * 8] = packedData[i];
        }

        return true;
    }

    public static short[] trimTrailingZeros(short[] data) {
        if (data == null) throw new ArgumentNullException("data");
        short[] result = new short[0];
        if (data.length < 2) {
            if (data.length == 1) {
                result = new short[1];
                result[0] = data[0];
            }
            return result;
        }

        int size = 0;
        // Stops before index 0, so at least one value is kept: {5, 0, 0} gives {5} and {0, 0, 0}
        // gives {0}.
        for (int i = data.length - 1; i != 0; i--) {
            if (data[i] != 0) {
                break;
            }

            size++;
        }

        size = data.length - size;
        short[] values = new short[size];
        System.arraycopy(data, 0, values, 0, size);

        return values;
    }

    public static short[] padToLength(short[] data, int unpackedLength) {
        if (data == null) throw new ArgumentNullException("data");
        if (data.length > unpackedLength)
            throw new ImageException("Data length is greater than unpacked length");

        short[] values = new short[unpackedLength];

        System.arraycopy(data, 0, values, 0, data.length);

        return values;
    }
}
