package com.aspose.tasks.private_.ycbcr;

/**
 * Expands subsampled YCbCr data to one Y, Cb and Cr sample a pixel.
 */
public interface Upsampler {
    /** The bytes of the subsampled data. */
    long getBufferSize();

    byte[] upsample(byte[] data);
}
