/*
 * Averages non-overlapping factorX by factorY groups of a row-major sample region and packs the
 * averages into the region's top-left corner, keeping the same row stride. Factors of 1 by 1 leave
 * the region untouched.
 */
package com.aspose.tasks.private_.sampling;

/**
 * Subsamples a region of one component's samples in place: each factorX x factorY group becomes its
 * average, stored from the region's top-left corner on, with the region's row stride.
 */
public class ComponentSampler {
    private final int factorX;
    private final int factorY;

    public ComponentSampler(int factorX, int factorY) {
        this.factorX = factorX;
        this.factorY = factorY;
    }

    public void sample(short[] region, int stride) {
        if (factorX == 1 && factorY == 1) {
            return;
        }
        // Only whole groups are averaged; leftover rows or columns at the edges keep their old
        // values.
        int rows = region.length / stride;
        int count = factorX * factorY;
        for (int oy = 0; oy < rows / factorY; oy++) {
            for (int ox = 0; ox < stride / factorX; ox++) {
                int sum = 0;
                for (int y = oy * factorY; y < (oy + 1) * factorY; y++) {
                    for (int x = ox * factorX; x < (ox + 1) * factorX; x++) {
                        sum += region[y * stride + x];
                    }
                }
                // Each average lands at or before any sample still to be read, so writing in place
                // never overwrites unread input. Adding count / 2 rounds the result: 1, 2, 3, 4
                // gives (10 + 2) / 4 = 3.
                region[oy * stride + ox] = (short) ((sum + count / 2) / count);
            }
        }
    }
}
