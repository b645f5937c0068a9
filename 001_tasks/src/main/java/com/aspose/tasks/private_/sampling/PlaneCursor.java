/*
 * Averages blocks of a full-resolution component plane one MCU at a time, writing each block's
 * mean into its top-left sample and leaving the block's other samples as they were. The
 * constructor fixes the plane size, the block grid per MCU and the block size. apply is then
 * called with each MCU's origin.
 */
package com.aspose.tasks.private_.sampling;

/**
 * Subsamples one component's full-size plane in place: within an MCU, each block of
 * stepX x stepY samples is replaced, at its top-left sample, by its average.
 */
public class PlaneCursor {
    private final int planeWidth;
    private final int planeHeight;
    private final int blocksX;
    private final int blocksY;
    private final int stepX;
    private final int stepY;

    /**
     * A component sampled blocksX x blocksY times per MCU of the plane; each of its samples covers
     * stepX x stepY samples of the plane.
     */
    public PlaneCursor(int planeWidth, int planeHeight, int blocksX, int blocksY, int stepX, int stepY) {
        this.planeWidth = planeWidth;
        this.planeHeight = planeHeight;
        this.blocksX = blocksX;
        this.blocksY = blocksY;
        this.stepX = stepX;
        this.stepY = stepY;
    }

    /**
     * Subsamples the MCU whose top-left sample is at (x, y).
     */
    public void apply(short[] plane, int x, int y) {
        // Steps of 1 by 1 mean the component is at full resolution, so nothing is averaged.
        if (stepX == 1 && stepY == 1) {
            return;
        }
        for (int by = 0; by < blocksY; by++) {
            int top = y + by * stepY;
            for (int bx = 0; bx < blocksX; bx++) {
                int left = x + bx * stepX;
                int sum = 0;
                int count = 0;
                // Blocks are clipped at the plane edges, so an edge block averages only the
                // samples inside the plane: a 2 by 2 block with one column left averages 2
                // samples.
                for (int row = top; row < Math.min(top + stepY, planeHeight); row++) {
                    for (int column = left; column < Math.min(left + stepX, planeWidth); column++) {
                        sum += plane[row * planeWidth + column];
                        count++;
                    }
                }
                // count is zero only for a block that starts past the plane edge; skipping it
                // keeps the write index within the plane.
                if (count > 0) {
                    plane[top * planeWidth + left] = (short) ((sum + count / 2) / count);
                }
            }
        }
    }
}
