/*
 * Packs samples back to back from bit 0 in sample order, reusing the last BitsPerSample entry past
 * the array's end: bits [8,8,8] give {0,8}, {8,8}, {16,8}.
 */
package com.aspose.tasks.private_.tiffloading;

/**
 * Where each sample of a pixel lies: for each sample, its bit offset in the pixel and its bits.
 */
public final class SampleLayouts {
    private SampleLayouts() {
    }

    public static int[][] create(FrameOptions options) {
        int count = options.getSamplesPerPixel();
        int[] bits = options.getBitsPerSampleArray();
        int[][] layout = new int[count][];
        int offset = 0;
        for (int i = 0; i < count; i++) {
            int sampleBits = bits[Math.min(i, bits.length - 1)];
            layout[i] = new int[] {offset, sampleBits};
            offset += sampleBits;
        }
        return layout;
    }
}
