/*
 * Builds the PathProfile for each part of a stroke from the pen settings. The body of a compound
 * pen is split into bands, read in pairs from the pen's compound array. Caps, dashes and every
 * non-compound stroke use the whole width, from 0 to 1.
 */
package com.aspose.tasks.private_.profiles;

import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.he.PenSettings;
import com.aspose.tasks.private_.path.ShapePath;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the pen profiles a path is stroked, capped and dashed with.
 */
public final class ProfileFactory {
    private ProfileFactory() {
    }

    /** True for a pen whose compound array splits the line into bands. */
    public static boolean isCompound(Pen pen) {
        float[] values = pen.getCompoundArray();
        // A null array, or one with fewer than two values, gives no band pair, so the pen counts
        // as plain.
        return values != null && values.length >= 2;
    }

    /** The profile the body of the line is stroked with: one band per pair of a compound pen. */
    public static PathProfile forStroke(PenSettings settings, ShapePath path) {
        Pen pen = settings.getPen();
        if (!isCompound(pen)) {
            return new PathProfile(settings, 0f, 1f);
        }
        float[] values = pen.getCompoundArray();
        List<PathProfile> parts = new ArrayList<PathProfile>();
        // Values are taken in pairs, start then end: {0, 0.3, 0.7, 1} gives the bands 0 to 0.3 and
        // 0.7 to 1, and an odd last value is dropped.
        for (int i = 0; i + 1 < values.length; i += 2) {
            parts.add(new PathProfile(settings, values[i], values[i + 1]));
        }
        return new PathProfile(settings, 0f, 1f, parts);
    }

    /** The profile the start cap is drawn with: the whole pen. */
    public static PathProfile forStartCap(PenSettings settings, ShapePath path) {
        return new PathProfile(settings, 0f, 1f);
    }

    /** The profile the end cap is drawn with: the whole pen. */
    public static PathProfile forEndCap(PenSettings settings, ShapePath path) {
        return new PathProfile(settings, 0f, 1f);
    }

    /** The profile the line's dashes and decorations follow: the whole pen. */
    public static PathProfile forLine(PenSettings settings, ShapePath path) {
        return new PathProfile(settings, 0f, 1f);
    }
}
