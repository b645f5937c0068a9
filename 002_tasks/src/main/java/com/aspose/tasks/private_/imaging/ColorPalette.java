/*
 * Keeps its own copy of the colours as ARGB ints and looks a colour up by exact match or by least
 * squared distance over all four channels.
 */
package com.aspose.tasks.private_.imaging;

import com.aspose.tasks.private_.drawing.Color;

/**
 * The colors of an indexed image, as ARGB ints; an index into the palette stands for its color.
 */
public class ColorPalette {
    private final int[] entries;
    private final boolean compactPalette;

    public ColorPalette(int[] entries) {
        this(entries, false);
    }

    public ColorPalette(int[] entries, boolean isCompactPalette) {
        // Cloned, so later changes to the caller's array leave the palette as it was.
        this.entries = entries.clone();
        this.compactPalette = isCompactPalette;
    }

    public ColorPalette(Color[] colors, boolean isCompactPalette) {
        this.entries = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            entries[i] = colors[i].toArgb();
        }
        this.compactPalette = isCompactPalette;
    }

    public final int[] getEntries() {
        return entries.clone();
    }

    public final int getEntriesCount() {
        return entries.length;
    }

    public final boolean isCompactPalette() {
        return compactPalette;
    }

    /**
     * The index of the entry closest to this color (least sum of squared differences of alpha, red,
     * green and blue); the first of equally close entries, -1 for an empty palette.
     */
    public final int getNearestColorIndex(int argb) {
        int best = -1;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < entries.length; i++) {
            long distance = 0;
            // Shifts 0, 8, 16 and 24 pick blue, green, red and alpha in turn.
            for (int shift = 0; shift < 32; shift += 8) {
                int d = ((entries[i] >>> shift) & 0xFF) - ((argb >>> shift) & 0xFF);
                // Red 10 apart with all else equal gives a distance of 100; the largest possible
                // is 4 × 255² = 260100.
                distance += (long) d * d;
            }
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    /** The index of the first entry of exactly this color, or -1 where the palette lacks it. */
    public final int getColorIndex(int argb) {
        for (int i = 0; i < entries.length; i++) {
            // A linear scan, so a colour listed twice always gives its lower index.
            if (entries[i] == argb) {
                return i;
            }
        }
        return -1;
    }
}
