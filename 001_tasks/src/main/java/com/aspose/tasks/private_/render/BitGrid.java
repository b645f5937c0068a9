/*
 * Builds a binary tree of RenderRegion nodes over a byte mask. split shrinks each area to the
 * bounding box of its occupied cells, asks widestGap for the longest empty band of rows and of
 * columns, and recurses on both sides of the wider band. Both helpers read the mask from a field,
 * so build must run before root is used.
 */
package com.aspose.tasks.private_.render;

import com.aspose.tasks.RectangleF;

/**
 * Splits an occupancy mask (indexed [y][x], non-zero where something is drawn) into regions: each
 * region is cut in two at its widest empty band of rows or columns, until no empty band is left.
 */
public class BitGrid {
    public RenderRegion root;
    private byte[][] mask;

    public void build(byte[][] mask) {
        this.mask = mask;
        int rows = mask.length;
        // Row 0's length is taken as the width of every row, and an empty mask gives a 0 x 0 area.
        int cols = rows == 0 ? 0 : mask[0].length;
        root = split(0, 0, cols, rows);
    }

    /** The region of the occupied cells in [left, right) x [top, bottom). */
    private RenderRegion split(int left, int top, int right, int bottom) {
        int minX = right;
        int minY = bottom;
        int maxX = left - 1;
        int maxY = top - 1;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (mask[y][x] != 0) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        if (maxX < minX) {
            // With no occupied cell the result is a zero-size region at the area's corner, with no
            // children.
            return new RenderRegion(RectangleF.fromLTRB(left, top, left, top));
        }
        RenderRegion region = new RenderRegion(RectangleF.fromLTRB(minX, minY, maxX + 1, maxY + 1));
        int[] rowGap = widestGap(minX, minY, maxX + 1, maxY + 1, true);
        int[] colGap = widestGap(minX, minY, maxX + 1, maxY + 1, false);
        if (rowGap[1] == 0 && colGap[1] == 0) {
            return region;
        }
        // Ties go to the row band. For example, with 3 rows and cells set in columns 0, 1 and 4 of
        // every row, no row is empty but columns 2..3 are (start 2, length 2). The halves are then
        // columns [0, 2) and [4, 5).
        if (rowGap[1] >= colGap[1]) {
            region.first = split(minX, minY, maxX + 1, rowGap[0]);
            region.second = split(minX, rowGap[0] + rowGap[1], maxX + 1, maxY + 1);
        } else {
            region.first = split(minX, minY, colGap[0], maxY + 1);
            region.second = split(colGap[0] + colGap[1], minY, maxX + 1, maxY + 1);
        }
        return region;
    }

    /** The start and length of the longest run of empty rows (or columns) in the area; length 0 when none. */
    private int[] widestGap(int left, int top, int right, int bottom, boolean rows) {
        int from = rows ? top : left;
        int to = rows ? bottom : right;
        int bestStart = from;
        int bestLength = 0;
        int runStart = -1;
        for (int i = from; i < to; i++) {
            boolean empty = true;
            int end = rows ? right : bottom;
            for (int j = rows ? left : top; j < end && empty; j++) {
                empty = (rows ? mask[i][j] : mask[j][i]) == 0;
            }
            if (empty) {
                if (runStart < 0) {
                    runStart = i;
                }
                // The comparison is strictly greater, so the earliest of equally long runs wins.
                // Since split passes its tight bounding box, the first and last lines hold cells,
                // so a band is always interior and both halves keep cells.
                if (i - runStart + 1 > bestLength) {
                    bestStart = runStart;
                    bestLength = i - runStart + 1;
                }
            } else {
                runStart = -1;
            }
        }
        return new int[] {bestStart, bestLength};
    }
}
