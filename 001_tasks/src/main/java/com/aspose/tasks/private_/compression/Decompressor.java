/*
 * Strip or tile bytes go in through decode, which appends them to a pending buffer and calls
 * flush. Flush cuts whole rows off the front of that buffer, converts the pixels that fall inside
 * the area, and keeps any partial row for the next call. A reset sets the image row at which the
 * next bytes begin. The reset that also takes a column sets the narrower row length used for
 * tiles, and both resets drop pending bytes and zero the byte count. The row counter, the pending
 * buffer and the destination index in position[0] all carry over between calls, so one instance
 * follows one area at a time.
 */
package com.aspose.tasks.private_.compression;

import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.tiffloading.FrameOptions;

/**
 * Turns the uncompressed samples of TIFF strips or tiles (rows of rowWidth pixels, or after a reset at
 * a column the part of each row from that column to the right edge of the area; samples packed most
 * significant bit first as sampleLayout places them) into the pixels of an area: 32-bit ARGB, or
 * 64-bit ARGB (16 bits a channel) for sixteenBit. Rows and columns outside the area are skipped; bytes
 * of a row not complete yet are kept for the next call. By photometric interpretation: 0 and 1 gray,
 * 2 RGB, 3 palette (ColorMap, 320), 5 CMYK, 6 YCbCr (kept as Y, Cb, Cr in the red, green and blue
 * channels for the color conversion); a sample after the color samples is alpha.
 */
public class Decompressor {
    /**
     * One entry per sample of a pixel: [0] is the first bit of the sample within the pixel and [1]
     * is its width in bits.
     */
    private final int[][] sampleLayout;
    private final PixelFormatHolder area;
    private final int rowWidth;
    /**
     * The bytes of one full-width row, rounded up to a whole byte. rowBytes is the row length in
     * use now, and it is shorter after a reset at a column.
     */
    private final int fullRowBytes;
    private int rowBytes;
    /**
     * The bit offset within a full row at which each given row begins. It is nonzero only after a
     * reset at a column, and it is subtracted when sample positions are worked out.
     */
    private int segmentStartBit;
    private final int bitsPerPixel;
    private final boolean sixteenBit;
    private final int photometric;
    /**
     * ColorMap values (tag 320): all red entries, then all green, then all blue, 16 bits each.
     */
    private final long[] colorMap;
    private final int colorSamples;
    /**
     * Bytes received but not yet used up as whole rows. The array only grows, and pendingLength is
     * the part of it in use.
     */
    private byte[] pending = new byte[0];
    private int pendingLength;
    /**
     * The image row that the first pending byte belongs to.
     */
    private int row;
    /**
     * Counts every byte received since the last reset, whether it has been consumed or not.
     */
    private int position;

    public Decompressor(FrameOptions options, int[][] sampleLayout, PixelFormatHolder area, int rowWidth, boolean sixteenBit) {
        this.sampleLayout = sampleLayout;
        this.area = area;
        this.rowWidth = rowWidth;
        this.sixteenBit = sixteenBit;
        this.photometric = options.getPhotometric();
        this.colorMap = options.getLongValues(320);
        // A pixel's bits end at the last bit of its furthest sample. For example, samples {0,8},
        // {8,8} and {16,8} give 24 bits, and with rowWidth 100, fullRowBytes is (2400+7)/8 = 300.
        int bits = 0;
        for (int[] sample : sampleLayout) {
            bits = Math.max(bits, sample[0] + sample[1]);
        }
        this.bitsPerPixel = bits;
        this.fullRowBytes = (rowWidth * bits + 7) / 8;
        this.rowBytes = fullRowBytes;
        // RGB and YCbCr have three color samples, CMYK four, and every other interpretation one. A
        // sample after them, if the layout has one, is read as alpha.
        this.colorSamples = photometric == 2 || photometric == 6 ? 3 : photometric == 5 ? 4 : 1;
    }

    /** Starts over at the given row of the image; the rows given are whole. */
    public void reset(int startRow) {
        row = startRow;
        position = 0;
        pendingLength = 0;
        segmentStartBit = 0;
        rowBytes = fullRowBytes;
    }

    /** Starts over at the given row; each row given holds the columns from column to the area's right edge. */
    public void reset(int column, int startRow) {
        reset(startRow);
        // Rows start at the byte that holds the column's first bit. For example, with 4-bit
        // pixels, column 3 and right edge 10: segmentStartBit = 12/8*8 = 8 and rowBytes = (40+7)/8
        // - 1 = 4, so pixel 3 lands at bit 4 of the first byte.
        segmentStartBit = column * bitsPerPixel / 8 * 8;
        rowBytes = (area.getRight() * bitsPerPixel + 7) / 8 - column * bitsPerPixel / 8;
    }

    /** Decodes count bytes of source into pixels of destination from position[0], moving it on. */
    public void decode(byte[] source, int count, Object destination, int destinationCount, int[] position) {
        // The buffer is enlarged to exactly the size needed only when it is too small, and the
        // pending bytes stay at its front.
        if (pending.length < pendingLength + count) {
            byte[] grown = new byte[pendingLength + count];
            System.arraycopy(pending, 0, grown, 0, pendingLength);
            pending = grown;
        }
        System.arraycopy(source, 0, pending, pendingLength, count);
        pendingLength += count;
        this.position += count;
        flush(destination, destinationCount, position);
    }

    /** Writes the pixels of the complete rows kept to destination from position[0], moving it on. */
    public void flush(Object destination, int destinationCount, int[] position) {
        int offset = 0;
        // A row is converted only once all its bytes are pending. The rowBytes > 0 check stops an
        // endless loop when a row has no bytes.
        while (pendingLength - offset >= rowBytes && rowBytes > 0) {
            // Rows above or below the area are used up without writing any output.
            if (row >= area.getTop() && row < area.getBottom()) {
                int index = (row - area.getTop()) * area.getWidth();
                // When the destination cannot hold this row, the loop stops without consuming the
                // row, so it stays pending for a later flush.
                if (index + area.getWidth() > destinationCount) {
                    break;
                }
                for (int x = area.getLeft(); x < area.getRight(); x++) {
                    int target = index + x - area.getLeft();
                    // A long[] destination gets 64-bit pixels; any other destination is cast to
                    // int[] and gets 32-bit pixels.
                    if (destination instanceof long[]) {
                        ((long[]) destination)[target] = pixel64(offset, x);
                    } else {
                        ((int[]) destination)[target] = pixel32(offset, x);
                    }
                }
                // position[0] only moves forward, to the end of the furthest row written. For
                // example, area row 3 of an area 10 pixels wide sets it to at least 40.
                position[0] = Math.max(position[0], index + area.getWidth());
            }
            offset += rowBytes;
            row++;
        }
        // The leftover partial row is moved to the front, dropping the rows already converted.
        System.arraycopy(pending, offset, pending, 0, pendingLength - offset);
        pendingLength -= offset;
    }

    /** The bytes given since the last reset. */
    public int getPosition() {
        return position;
    }

    public boolean isEndOfStream() {
        // True once every row of the area has been passed; after that, more bytes give no pixels.
        return row >= area.getBottom();
    }

    private int sample(int rowOffset, int x, int index, int targetBits) {
        // A sample index past the end of the layout reuses the layout's last entry.
        int[] layout = sampleLayout[Math.min(index, sampleLayout.length - 1)];
        int bits = layout[1];
        // This is the absolute bit of the sample in pending. Bits are read most significant first,
        // so bit 0 of a byte is its 0x80 bit.
        long bitPosition = (long) rowOffset * 8 + (long) x * bitsPerPixel - segmentStartBit + layout[0];
        long value = 0;
        for (int i = 0; i < bits; i++) {
            long bit = bitPosition + i;
            value = (value << 1) | ((pending[(int) (bit >> 3)] >> (7 - (int) (bit & 7))) & 1);
        }
        long max = (1L << bits) - 1;
        long targetMax = (1L << targetBits) - 1;
        // Other depths are rescaled with rounding. For example, a 4-bit value of 1 becomes
        // (255+7)/15 = 17 in 8 bits, and 15 becomes 255.
        return bits == targetBits ? (int) value : (int) ((value * targetMax + max / 2) / max);
    }

    private int pixel32(int rowOffset, int x) {
        int[] c = channels(rowOffset, x, 8);
        // Packed as ARGB, with alpha in the top byte.
        return (c[0] << 24) | (c[1] << 16) | (c[2] << 8) | c[3];
    }

    private long pixel64(int rowOffset, int x) {
        int[] c = channels(rowOffset, x, 16);
        return ((long) c[0] << 48) | ((long) c[1] << 32) | ((long) c[2] << 16) | c[3];
    }

    /** Alpha, red, green and blue of the pixel, of targetBits each. */
    private int[] channels(int rowOffset, int x, int targetBits) {
        int max = (1 << targetBits) - 1;
        // With no sample after the color samples, alpha is fully opaque (max).
        int alpha = sampleLayout.length > colorSamples ? sample(rowOffset, x, colorSamples, targetBits) : max;
        switch (photometric) {
            case 2:
            case 6:
                return new int[] {alpha, sample(rowOffset, x, 0, targetBits), sample(rowOffset, x, 1, targetBits), sample(rowOffset, x, 2, targetBits)};
            case 3: {
                // The palette index is read at its own bit depth, so it is never rescaled.
                int index = sample(rowOffset, x, 0, sampleLayout[0][1]);
                int entries = colorMap.length / 3;
                // An index beyond the map gives black, keeping the alpha already read.
                if (index >= entries) {
                    return new int[] {alpha, 0, 0, 0};
                }
                // Map entries are 16-bit, so they are shifted down 8 for 32-bit pixels and not at
                // all for 64-bit pixels. For example, in a 256-entry map, index 5 takes red from
                // [5], green from [261] and blue from [517].
                int shift = 16 - targetBits;
                return new int[] {alpha, (int) (colorMap[index] >> shift), (int) (colorMap[entries + index] >> shift), (int) (colorMap[2 * entries + index] >> shift)};
            }
            case 5: {
                int cyan = sample(rowOffset, x, 0, targetBits);
                int magenta = sample(rowOffset, x, 1, targetBits);
                int yellow = sample(rowOffset, x, 2, targetBits);
                int black = sample(rowOffset, x, 3, targetBits);
                // For example, at 8 bits, cyan 0 with black 128 gives red 255*127/255 = 127, and
                // cyan 255 gives red 0.
                return new int[] {alpha, (max - cyan) * (max - black) / max, (max - magenta) * (max - black) / max, (max - yellow) * (max - black) / max};
            }
            default: {
                // Every interpretation not listed above copies its first sample unchanged into all
                // three color channels.
                int gray = sample(rowOffset, x, 0, targetBits);
                return new int[] {alpha, gray, gray, gray};
            }
        }
    }
}
