/*
 * Base class for converting a rectangle of pixels from one packed format into another. The
 * constructor records the clipping bounds, formats and line sizes, and rejects line sizes too
 * small for the bounds or the source width. convert then intersects the stored bounds with the
 * bounds of the data actually supplied, locates the first source byte of that common area, and
 * sizes each output line with bufferLength. It then calls the subclass's convertLine once for the
 * whole area and returns the total bytes required. The static helpers pad palettes and build index
 * maps for indexed formats.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.color.ColorConversionOptions;
import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.runtime.TypeUtil;

public abstract class PixelConverter {
    /**
     * Clipping rectangle filled from the constructor argument through copyTo; later offsets and
     * byte limits are measured against it.
     */
    public final PixelFormatHolder bounds = new PixelFormatHolder();
    /**
     * Index of the last destination bit covered by the bounds, counted from column 0.
     */
    public final int lastPixelBit;
    public final int lastByteIndex;
    public final PixelFormat destinationFormat;
    public final int destinationLineSize;
    public final int destinationBitsPerPixel;
    /**
     * Bit position of the bounds' left edge in destination bits, despite the name.
     */
    public final int rowBitWidth;
    public final int firstByteIndex;
    /**
     * Holds the height passed to the constructor.
     */
    public final int sourceDepth;
    public final int sourceStride;
    /**
     * Index of the last destination byte of a row that is width pixels wide; bufferLength compares
     * against it to detect full-row crops.
     */
    public final int maxDestByte;
    public final PixelFormat sourceFormat;
    public final int sourceBitsPerPixel;
    public final int width;
    /**
     * Index of the last source byte reached by the bounds' right edge.
     */
    private final int maxSourceByte;

    protected PixelConverter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder clippingBounds, PixelFormat destinationFormat, int destinationLineSize) {
        this.width = width;
        this.sourceDepth = height;
        this.sourceStride = sourceStride;
        this.sourceFormat = sourceFormat;
        clippingBounds.copyTo(this.bounds);
        this.destinationLineSize = destinationLineSize;
        this.destinationFormat = destinationFormat;
        this.destinationBitsPerPixel = destinationFormat.getBitsPerPixel();
        // Example with bounds x 2, right 5 and a 24-bit destination: 48 and 119 bits, bytes 6 and
        // 14, so at least 9 bytes per destination line are required.
        this.rowBitWidth = this.bounds.getX() * this.destinationBitsPerPixel;
        this.lastPixelBit = this.bounds.getRight() * this.destinationBitsPerPixel - 1;
        this.firstByteIndex = this.rowBitWidth / 8;
        this.lastByteIndex = this.lastPixelBit / 8;
        int minDstByteWidth = this.lastByteIndex - this.firstByteIndex + 1;
        if (destinationLineSize < minDstByteWidth) {
            throw new ArgumentOutOfRangeException("destinationLineSize", StringUtil.concat(new String[]{"Expected at least ", IntParser.format(minDstByteWidth), " bytes for the line size, otherwise the destination data does not fit."}));
        } else {
            this.sourceBitsPerPixel = sourceFormat.getBitsPerPixel();
            // Rounds the source row up to whole bytes, for example 10 pixels at 32 bits need 40
            // bytes and 3 pixels at 1 bit need 1 byte.
            int minSrcByteWidth = (this.sourceBitsPerPixel * this.width + 7) / 8;
            if (sourceStride < minSrcByteWidth) {
                throw new ArgumentOutOfRangeException("lineSize", StringUtil.concat(new String[]{"Expected at least ", IntParser.format(minSrcByteWidth), " bytes for the line size, otherwise the source data does not fit."}));
            } else {
                this.maxDestByte = (width * this.destinationBitsPerPixel - 1) / 8;
                this.maxSourceByte = (this.bounds.getRight() * this.sourceBitsPerPixel - 1) / 8;
            }
        }
    }

    /**
     * Converts the part of data that lies inside both this converter's bounds and actualBounds,
     * which describe where data sits. Returns the bytes needed, or 0 with nothing written when the
     * areas do not overlap.
     */
    public int convert(PixelFormatHolder actualBounds, byte[] data, int dataOffset, byte[] outputData, int outputDataOffset) {
        if (data == null) {
            throw new ArgumentNullException("data");
        } else if (data.length - dataOffset > 0 && data.length - dataOffset <= data.length) {
            if (outputData == null) {
                throw new ArgumentNullException("outputData");
            } else if (outputData.length - outputDataOffset >= 0 && outputData.length - outputDataOffset <= outputData.length) {
                int neededSize = 0;
                PixelFormatHolder commonBounds = PixelFormatHolder.intersect(this.bounds.copy(), actualBounds.copy()).copy();
                int cropWidth = commonBounds.getWidth();
                int cropHeight = commonBounds.getHeight();
                int offsetRight = commonBounds.getX();
                int offsetRow = actualBounds.getX();
                if (cropWidth > 0 && cropHeight > 0) {
                    int offsetBit = offsetRight * this.sourceBitsPerPixel;
                    int offsetLines = (commonBounds.getY() - actualBounds.getY()) * this.sourceStride;
                    // Example at 32 bits per pixel with common x 3, actual x 1, common y 4, actual
                    // y 2, stride 40 and dataOffset 0: 96 / 8 - 4 + 80 = 88.
                    int offset = offsetBit / 8 - offsetRow * this.sourceBitsPerPixel / 8 + offsetLines + dataOffset;
                    // This local shadows the field; subclasses receive the computed per-line size,
                    // not the configured one.
                    int destinationLineSize = this.bufferLength(offsetBit, cropWidth, cropHeight);
                    neededSize = destinationLineSize * cropHeight;
                    // Checked before any conversion, so a too-small output array throws without
                    // partial writes.
                    if (outputData.length - outputDataOffset < neededSize) {
                        String message = StringUtil.format("Not enough data to convert to, expected {0} bytes but got only {1} free bytes", new Object[]{TypeUtil.box(neededSize), TypeUtil.box(outputData.length - outputDataOffset)});
                        throw new ArgumentOutOfRangeException("outputData", message);
                    } else {
                        this.convertLine(data, offset, offsetBit, cropWidth, cropHeight, outputData, outputDataOffset, destinationLineSize);
                    }
                }

                return neededSize;
            } else {
                throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");
            }
        } else {
            throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");
        }
    }

    protected static ColorPalette padPalette(ColorPalette palette, int depth) {
        // Pads the palette to 2^depth entries; for depth 4, a 10-entry palette gets 6 extra zero
        // entries.
        int neededSize = (int) MathHelper.pow(2.0, depth);
        ColorPalette destinationPalette = palette;
        // Palettes that already have enough entries are returned as the same object.
        if (palette.getEntriesCount() < neededSize) {
            int[] srcEntries = palette.getEntries();
            int[] destEntries = new int[neededSize];
            System.arraycopy(srcEntries, 0, destEntries, 0, srcEntries.length);
            destinationPalette = new ColorPalette(destEntries);
        }

        return destinationPalette;
    }

    /**
     * Builds a size-long byte map through the converter and rejects it if any entry, read as
     * 0..255, is not below expectedRange; the error names the first failing index.
     */
    protected static byte[] convertIndexed(ColorConversionOptions converter, PixelFormat sourceFormat, PixelFormat destinationFormat, int size, int expectedRange) {
        if (converter == null) {
            throw new ArgumentNullException("indexedConverter");
        } else {
            byte[] indexMap = new byte[size];
            converter.convert(indexMap, sourceFormat, destinationFormat);

            for (int i = 0; i < size; ++i) {
                if ((indexMap[i] & 255) >= expectedRange) {
                    throw new ArgumentOutOfRangeException("indexedConverter", StringUtil.concat(new String[]{"The converted value at map index ", IntParser.format(i), " is not valid since it goes out of destination entries range."}));
                }
            }

            return indexMap;
        }
    }

    protected abstract void convertLine(byte[] sourceBuffer, int sourceOffset, int sourceFirstBit, int width, int height, byte[] destinationBuffer, int destinationOffset, int destinationLineSize);

    protected int bufferLength(int offsetBit, int width, int height) {
        // Converts the source bit offset into a pixel index and then into destination bits, so the
        // destination layout does not inherit the source's bits per pixel.
        int actualOffset = offsetBit / this.sourceBitsPerPixel * this.destinationBitsPerPixel;
        int firstByte = actualOffset / 8;
        int lastByte = (actualOffset + width * this.destinationBitsPerPixel - 1) / 8;
        int neededSize = lastByte - firstByte + 1;
        // A crop that starts at byte 0 and ends at the last byte of a full-width row, over more
        // than one row, uses the configured line size; for example, 10 pixels at 24 bits with
        // offset 0 give bytes 0..29.
        if (firstByte == 0 && lastByte == this.maxDestByte && height > 1) {
            neededSize = this.destinationLineSize;
        } else {
            // Integer division, so 32-bit to 24-bit gives 1 and skips the adjustment, while 32-bit
            // to 16-bit gives 2.
            int sourceToDestKoef = this.sourceBitsPerPixel / this.destinationBitsPerPixel;
            if (sourceToDestKoef > 1) {
                int lastSourceByte = (offsetBit + width * this.sourceBitsPerPixel - 1) / 8;
                // When the crop's last source byte falls early within a group of sourceToDestKoef
                // bytes and is not the bounds' final source byte, one byte fewer is counted.
                if (lastSourceByte % sourceToDestKoef < sourceToDestKoef - 1 && lastSourceByte != this.maxSourceByte) {
                    --neededSize;
                }
            }
        }

        return neededSize;
    }
}
