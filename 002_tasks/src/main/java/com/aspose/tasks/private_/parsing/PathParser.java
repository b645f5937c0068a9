/*
 * Builds a ParsedPath for stroking one subpath. The segments come from SegmentLists.fromPath, and
 * the start and end caps come from the pen in the shared settings only when that cap's code is
 * 255. The pen is read afresh on each call, so a change to the settings shows in the next parse.
 */
package com.aspose.tasks.private_.parsing;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing2d.CustomLineCap;
import com.aspose.tasks.private_.he.PenSettings;
import com.aspose.tasks.private_.path.ShapePath;

/**
 * Reads a subpath for stroking with a pen: its segments, with the caps placed at the ends of the
 * segments, and the pen's custom caps (cap code 255).
 */
public class PathParser {
    private final PenSettings settings;

    public PathParser(PenSettings settings) {
        this.settings = settings;
    }

    public ParsedPath parse(ShapePath subpath) {
        Pen pen = settings.getPen();
        CustomLineCap start = null;
        CustomLineCap end = null;
        // If reading the custom end cap throws, a start cap already read is kept; only the cap
        // that failed stays null.
        try {
            if (pen.getStartCap() == 255) {
                start = pen.getCustomStartCap();
            }
            if (pen.getEndCap() == 255) {
                end = pen.getCustomEndCap();
            }
        } catch (ArgumentException e) {
            // a custom cap that can't be read is left out
        }
        return new ParsedPath(SegmentLists.fromPath(subpath), null, null, null, null, start, end);
    }
}
