/*
 * Records every incoming call into one Path2D while forwarding it to the second sink. On finish it
 * strokes the whole recorded path once per profile with BasicStroke and writes each band's outline
 * to the first sink, so nothing reaches the first sink earlier. The drawn flag makes nextSegment
 * separate only subpaths that drew something, and finish also ends the last such subpath before
 * the second sink finishes.
 */
package com.aspose.tasks.private_.stroking;

import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.he.PathFeeder;
import com.aspose.tasks.private_.he.PathSink;
import com.aspose.tasks.private_.he.PenSettings;
import com.aspose.tasks.private_.joins.LineJoin;
import com.aspose.tasks.private_.profiles.PathProfile;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.util.List;

/**
 * Strokes the path it receives with java.awt.BasicStroke: it collects the path, passes every call
 * on to the second sink (telling it where each subpath ends), and on finish writes the outline of
 * each pen band (with its join) to the first sink.
 */
public class Stroker implements PathSink {
    private final PenSettings settings;
    private final PathSink firstSink;
    private final StrokeSink secondSink;
    private final List<PathProfile> profiles;
    private final List<LineJoin> joins;
    private final Path2D.Float path;
    /**
     * True from the first line or curve of a subpath until endSubpath reports it; a bare moveTo
     * leaves it false.
     */
    private boolean drawn;

    public Stroker(PenSettings settings, boolean evenOdd, PathSink firstSink, StrokeSink secondSink,
            List<PathProfile> profiles, List<LineJoin> joins) {
        this.settings = settings;
        this.firstSink = firstSink;
        this.secondSink = secondSink;
        this.profiles = profiles;
        this.joins = joins;
        this.path = new Path2D.Float(evenOdd ? Path2D.WIND_EVEN_ODD : Path2D.WIND_NON_ZERO);
    }

    private void endSubpath() {
        if (drawn) {
            secondSink.nextSegment();
            drawn = false;
        }
    }

    @Override
    public void moveTo(float x, float y) {
        endSubpath();
        path.moveTo(x, y);
        secondSink.moveTo(x, y);
    }

    @Override
    public void lineTo(float x, float y) {
        path.lineTo(x, y);
        secondSink.lineTo(x, y);
        drawn = true;
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        path.quadTo(x1, y1, x2, y2);
        secondSink.quadTo(x1, y1, x2, y2);
        drawn = true;
    }

    @Override
    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.curveTo(x1, y1, x2, y2, x3, y3);
        secondSink.curveTo(x1, y1, x2, y2, x3, y3);
        drawn = true;
    }

    @Override
    public void close() {
        // Path2D throws IllegalPathStateException when closing with no moveTo, so a close before
        // any subpath reaches only the second sink.
        if (path.getCurrentPoint() != null) {
            path.closePath();
        }
        secondSink.close();
    }

    @Override
    public void finish() {
        endSubpath();
        for (int i = 0; i < profiles.size(); i++) {
            // Profiles beyond the end of the joins list reuse its last join; joins must hold at
            // least one entry whenever there are profiles.
            LineJoin join = joins.get(Math.min(i, joins.size() - 1));
            Shape band = strokeBand(profiles.get(i), join);
            if (band != null) {
                PathFeeder.feedShape(band, firstSink);
            }
        }
        secondSink.finish();
    }

    /**
     * The outline of a band of the pen: the stroke as wide as the band's outer edge is from the
     * centre line (on both sides), less the stroke as wide as its inner edge when the band does
     * not cross the centre line.
     */
    private Shape strokeBand(PathProfile profile, LineJoin join) {
        float width = settings.getPen().getWidth();
        float start = Math.abs(profile.getStart() - 0.5f);
        float end = Math.abs(profile.getEnd() - 0.5f);
        // Example: pen width 10 and profile 0.2 to 0.4 give start 0.3, end 0.1, outer 6 and inner
        // 2. Both ends lie on one side, so the band is the width-6 stroke less the width-2 stroke.
        // A profile from 0 to 1 gives the full width of 10.
        float outer = 2 * Math.max(start, end) * width;
        if (outer <= 0) {
            return null;
        }
        Shape body = createStroke(outer, join).createStrokedShape(path);
        // A zero or negative product means the profile ends lie on opposite sides of 0.5 or touch
        // it, so no hole is cut.
        boolean crossesCentre = (profile.getStart() - 0.5f) * (profile.getEnd() - 0.5f) <= 0;
        float inner = 2 * Math.min(start, end) * width;
        if (crossesCentre || inner <= 0) {
            return body;
        }
        Area area = new Area(body);
        area.subtract(new Area(createStroke(inner, join).createStrokedShape(path)));
        return area;
    }

    /**
     * The stroke of the given width with the pen's caps and dashes: the dash cap for a dashed pen,
     * else the start cap (1 square, 2 round, any other flat); dash lengths are the pen's pattern
     * times its width.
     */
    private BasicStroke createStroke(float width, LineJoin join) {
        Pen pen = settings.getPen();
        int capStyle = pen.getDashStyle() != 0 ? pen.getDashCap() : pen.getStartCap();
        int cap = capStyle == 1 ? BasicStroke.CAP_SQUARE : capStyle == 2 ? BasicStroke.CAP_ROUND : BasicStroke.CAP_BUTT;
        // BasicStroke rejects a miter limit below 1 for mitred joins, hence the floor.
        float miterLimit = Math.max(1f, join.getMiterLimit());
        float[] pattern = PathProfile.getDashArray(pen);
        float penWidth = pen.getWidth();
        float[] dashes = new float[pattern.length];
        float total = 0f;
        for (int i = 0; i < pattern.length; i++) {
            // Dash lengths scale with the pen width, not the band width: pattern {3, 1} with pen
            // width 2 gives {6, 2}.
            dashes[i] = pattern[i] * penWidth;
            total += dashes[i];
        }
        // BasicStroke rejects a dash array whose lengths are all zero, so an empty or all-zero
        // pattern falls back to a solid stroke.
        if (total <= 0f) {
            return new BasicStroke(width, cap, join.getStrokeJoin(), miterLimit);
        }
        return new BasicStroke(width, cap, join.getStrokeJoin(), miterLimit, dashes, pen.getDashOffset() * penWidth);
    }
}
