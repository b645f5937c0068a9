/*
 * Reads every source pixel through four channel byte offsets and turns them into alpha, red, green
 * and blue values. It then hands them to the subclass's writePixel, which chooses the destination
 * layout and returns the next write position. A subclass only names its channel bytes and writes
 * one pixel.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Base of the converters from pixels of one byte a channel: the constructor gives the byte of red,
 * green, blue and alpha within a source pixel (the same byte for the three colors of a gray pixel;
 * a negative alpha byte means opaque), and writePixel stores each pixel in the destination format.
 */
public abstract class ChannelSourceConverter extends PixelConverter {
    private final int redByte;
    private final int greenByte;
    private final int blueByte;
    private final int alphaByte;

    protected ChannelSourceConverter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder bounds, PixelFormat destinationFormat, int destinationStride, int redByte, int greenByte, int blueByte, int alphaByte) {
        super(width, height, sourceStride, sourceFormat, bounds, destinationFormat, destinationStride);
        this.redByte = redByte;
        this.greenByte = greenByte;
        this.blueByte = blueByte;
        this.alphaByte = alphaByte;
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitOffset, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
        // a source pixel ends with the last of its channel bytes
        int pixelBytes = Math.max(Math.max(this.redByte, this.greenByte), Math.max(this.blueByte, this.alphaByte)) + 1;
        for (int row = 0; row < rowCount; ++row) {
            // Each row starts at a stride multiple, so any padding bytes at the end of a row are
            // skipped on both sides.
            int sourcePosition = sourceOffset + this.sourceStride * row;
            int destinationPosition = destinationOffset + destinationStride * row;
            for (int pixel = 0; pixel < pixelCount; ++pixel) {
                int r = source[sourcePosition + this.redByte] & 0xFF;
                int g = source[sourcePosition + this.greenByte] & 0xFF;
                int b = source[sourcePosition + this.blueByte] & 0xFF;
                // A negative alpha offset reads no byte and counts the pixel as fully opaque.
                int a = this.alphaByte < 0 ? 255 : source[sourcePosition + this.alphaByte] & 0xFF;
                sourcePosition += pixelBytes;
                // The destination pixel size is whatever writePixel advances, so source and
                // destination can differ in length.
                destinationPosition = this.writePixel(destination, destinationPosition, a, r, g, b);
            }
        }
    }

    /** Writes one pixel of the given alpha, red, green and blue at position; returns the position after it. */
    protected abstract int writePixel(byte[] destination, int position, int a, int r, int g, int b);
}
