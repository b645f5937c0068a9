/*
 * Works out the layout of subsampled YCbCr data from the frame's subsampling factors and the image
 * size, then expands that data. upsample turns chunky data units into three interleaved bytes per
 * pixel. upsamplePlane turns one planar chroma plane into one byte per pixel. getBufferSize and
 * getChromaPlaneSize give the input sizes each of them expects.
 */
package com.aspose.tasks.private_.ycbcr;

import com.aspose.tasks.private_.tiffloading.FrameOptions;

/**
 * Expands TIFF YCbCr data subsampled by YCbCrSubSampling (TIFF 6.0 section 21): chunky data comes in
 * data units of h x v Y samples followed by one Cb and one Cr; a planar chroma plane has one sample a
 * unit. Each chroma sample covers its whole unit.
 */
public class ChromaUpsampler implements Upsampler {
    private final int width;
    private final int height;
    private final int horizontal;
    private final int vertical;
    private final int unitsAcross;
    private final int unitsDown;

    public ChromaUpsampler(FrameOptions options, int width, int height) {
        int[] subsampling = options.getYCbCrSubsampling();
        this.width = width;
        this.height = height;
        // Factors below 1 are taken as 1, so no division by zero follows.
        this.horizontal = Math.max(1, subsampling[0]);
        this.vertical = Math.max(1, subsampling[1]);
        // Units round up: width 10 with horizontal 4 gives 3 units, the last covering columns 8 to
        // 11.
        this.unitsAcross = (width + horizontal - 1) / horizontal;
        this.unitsDown = (height + vertical - 1) / vertical;
    }

    public static Upsampler create(FrameOptions options, int width, int height) {
        return new ChromaUpsampler(options, width, height);
    }

    @Override
    public long getBufferSize() {
        // With 10 by 5 pixels at 2 by 2, there are 5 by 3 units of 6 bytes, 90 bytes in all; long
        // keeps the product from overflowing.
        return (long) unitsAcross * unitsDown * (horizontal * vertical + 2);
    }

    @Override
    public int getUnitSize() {
        return horizontal * vertical + 2;
    }

    /** Chunky data units to Y, Cb, Cr of each pixel, row by row. */
    @Override
    public byte[] upsample(byte[] data) {
        byte[] result = new byte[width * height * 3];
        int unitSize = horizontal * vertical + 2;
        for (int uy = 0; uy < unitsDown; uy++) {
            for (int ux = 0; ux < unitsAcross; ux++) {
                int unit = (uy * unitsAcross + ux) * unitSize;
                byte cb = data[unit + horizontal * vertical];
                byte cr = data[unit + horizontal * vertical + 1];
                for (int j = 0; j < vertical; j++) {
                    int y = uy * vertical + j;
                    for (int i = 0; i < horizontal; i++) {
                        int x = ux * horizontal + i;
                        // Padding samples of edge units, past the image width or height, are
                        // skipped and not written.
                        if (x < width && y < height) {
                            int p = (y * width + x) * 3;
                            result[p] = data[unit + j * horizontal + i];
                            result[p + 1] = cb;
                            result[p + 2] = cr;
                        }
                    }
                }
            }
        }
        return result;
    }

    /** The bytes of a planar chroma plane. */
    public int getChromaPlaneSize() {
        return unitsAcross * unitsDown;
    }

    /** A planar chroma plane to one sample a pixel. */
    public byte[] upsamplePlane(byte[] plane) {
        byte[] result = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Integer division maps each pixel to its unit: at 2 by 2, pixel (3, 1) reads unit
                // column 1, row 0.
                result[y * width + x] = plane[(y / vertical) * unitsAcross + x / horizontal];
            }
        }
        return result;
    }
}
