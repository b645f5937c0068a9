/*
 * Both methods split an area into one-row rectangles for an IBufferProcessor. process uses the
 * rectangle as given, without clipping it. processInterlaced walks the four passes over the full
 * height and hands on only the rows that fall inside the clipped area.
 */
package com.aspose.tasks.private_.imaging;

import com.aspose.tasks.private_.imagingapi.IBufferProcessor;

/**
 * Hands an image area to a processor row by row: in order, or in the GIF interlaced order (every 8th
 * row from 0, every 8th from 4, every 4th from 2, every 2nd from 1).
 */
public final class RectangleProcessor {
    /**
     * Pass k starts at row PASS_START[k] and steps by PASS_STEP[k]; the two arrays must stay the
     * same length.
     */
    private static final int[] PASS_START = {0, 4, 2, 1};
    private static final int[] PASS_STEP = {8, 8, 4, 2};

    private RectangleProcessor() {
    }

    public static void process(PixelFormatHolder rectangle, IBufferProcessor processor) {
        for (int y = rectangle.getTop(); y < rectangle.getBottom(); y++) {
            processor.process(new PixelFormatHolder(rectangle.getX(), y, rectangle.getWidth(), 1));
        }
    }

    public static void processInterlaced(PixelFormatHolder rectangle, int width, int height, IBufferProcessor processor) {
        PixelFormatHolder area = PixelFormatHolder.intersect(rectangle.copy(), new PixelFormatHolder(0, 0, width, height));
        for (int pass = 0; pass < PASS_START.length; pass++) {
            // The passes run over the whole image height so the row order is the interlaced one.
            // For example, height 10 visits rows 0 and 8, then 4, then 2 and 6, then 1, 3, 5, 7
            // and 9.
            for (int y = PASS_START[pass]; y < height; y += PASS_STEP[pass]) {
                if (y >= area.getTop() && y < area.getBottom()) {
                    processor.process(new PixelFormatHolder(area.getX(), y, area.getWidth(), 1));
                }
            }
        }
    }
}
