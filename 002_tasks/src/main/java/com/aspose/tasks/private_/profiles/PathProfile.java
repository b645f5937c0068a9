/*
 * Describes which part of a pen's width a stroke covers, and derives the pen's dash pattern. A
 * plain profile is one band from start to end, as fractions of getWidth. A composite one holds
 * band profiles made from the same settings, and getParts hands out a fresh list so callers can't
 * change the bands. sampleAt returns this same object for any point. createPattern scales the dash
 * array from getDashArray by the pen width and pairs it with the unit direction of the line.
 */
package com.aspose.tasks.private_.profiles;

import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.geometry.dashing.DashPattern;
import com.aspose.tasks.private_.he.PenSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The cross-section of a pen along a path: the band between two fractions of the pen width
 * (0 and 1 for the whole pen), or, for a compound pen, the list of its bands. The profile is the
 * same at every point of the path.
 */
public class PathProfile {
    private final PenSettings settings;
    private final float start;
    private final float end;
    private final List<PathProfile> parts;

    public PathProfile(PenSettings settings, float start, float end) {
        this(settings, start, end, Collections.<PathProfile>emptyList());
    }

    public PathProfile(PenSettings settings, float start, float end, List<PathProfile> parts) {
        this.settings = settings;
        this.start = start;
        this.end = end;
        this.parts = parts;
    }

    public final PenSettings getSettings() {
        return settings;
    }

    /** The fraction of the pen width where the band starts. */
    public final float getStart() {
        return start;
    }

    /** The fraction of the pen width where the band ends. */
    public final float getEnd() {
        return end;
    }

    public final boolean isComposite() {
        return !parts.isEmpty();
    }

    public final List<PathProfile> getParts() {
        // A new list on each call; changing it leaves the profile's own parts untouched.
        return new ArrayList<PathProfile>(parts);
    }

    /** The width of the whole pen. */
    public final float getWidth() {
        return settings.getPen().getWidth();
    }

    /** The profile at a point of the path: the same one everywhere. */
    public PathProfile sampleAt(float x, float y) {
        return this;
    }

    /**
     * The pen's dashes for a line that starts at (x0, y0) heading to (x1, y1): the pen's dash
     * pattern, in units of the pen width, times the width.
     */
    public DashPattern createPattern(float x0, float y0, float x1, float y1) {
        Pen pen = settings.getPen();
        float width = pen.getWidth();
        float[] pattern = getDashArray(pen);
        float[] lengths = new float[pattern.length];
        for (int i = 0; i < pattern.length; i++) {
            // Pattern lengths are in pen widths: dash style 1, {3, 1}, with width 2 gives a 6-unit
            // dash and a 2-unit gap.
            lengths[i] = pattern[i] * width;
        }
        float dx = x1 - x0;
        float dy = y1 - y0;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        // A zero-length line keeps dx and dy at 0 instead of dividing by zero; from (0,0) to (3,4)
        // the length is 5 and the direction is (0.6, 0.8).
        if (length > 0) {
            dx /= length;
            dy /= length;
        }
        // The dash offset is scaled by the width, as the lengths are.
        return new DashPattern(lengths, pen.getDashOffset() * width, width, dx, dy);
    }

    /**
     * The pen's dash and gap lengths in pen widths: the GDI+ patterns of the dash styles 1 dash,
     * 2 dot, 3 dash-dot and 4 dash-dot-dot, the pen's own pattern for style 5, none for a solid
     * pen.
     */
    public static float[] getDashArray(Pen pen) {
        switch (pen.getDashStyle()) {
            case 1:
                return new float[] {3, 1};
            case 2:
                return new float[] {1, 1};
            case 3:
                return new float[] {3, 1, 1, 1};
            case 4:
                return new float[] {3, 1, 1, 1, 1, 1};
            case 5:
                return pen.getDashPattern();
            default:
                // Style 0 and any unknown style give an empty array, which createPattern turns
                // into an empty length array.
                return new float[0];
        }
    }
}
