/*
 * Sizes and expands subsampled YCbCr input; ChromaUpsampler implements it for TIFF data units.
 */
package com.aspose.tasks.private_.ycbcr;

/**
 * Expands subsampled YCbCr data to one Y, Cb and Cr sample a pixel.
 */
public interface Upsampler {
    /** The bytes of the subsampled data. */
    long getBufferSize();

    /** The bytes of one data unit: its Y samples, Cb and Cr. */
    int getUnitSize();

    byte[] upsample(byte[] data);
}
