/*
 * Collects the geometry of each stroked subpath as it arrives through the sink calls, and emits
 * cap and decoration geometry into three output sinks at segment boundaries and at the end. The
 * constructor reads the pen's caps and dash style, then locates the start and end dash ends: it
 * uses an explicit point and direction from the parsed dashes when present and otherwise searches
 * the segment list. Each drawing call records the subpath's first tangent in startSegment and its
 * latest end tangent in currentSegment, and the first drawn segment creates the shared
 * dashPattern. nextSegment emits geometry, then copies the current end into the previous* fields
 * that finish relies on.
 */
package com.aspose.tasks.private_.he;

import com.aspose.tasks.private_.caps.CapFactory;
import com.aspose.tasks.private_.caps.CapRenderer;
import com.aspose.tasks.private_.decorations.SegmentDecorator;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.effects.EffectFactory;
import com.aspose.tasks.private_.geometry.GeometryUtils;
import com.aspose.tasks.private_.geometry.dashing.DashPattern;
import com.aspose.tasks.private_.parsing.ParsedPath;
import com.aspose.tasks.private_.parsing.SegmentList;
import com.aspose.tasks.private_.parsing.SegmentLists;
import com.aspose.tasks.private_.profiles.PathProfile;
import com.aspose.tasks.private_.profiles.ProfileFactory;
import com.aspose.tasks.private_.segments.EndLocator;
import com.aspose.tasks.private_.segments.SegmentEnd;
import com.aspose.tasks.private_.segments.StartLocator;
import com.aspose.tasks.private_.segments.TangentFinder;
import com.aspose.tasks.private_.stroking.StrokeSink;

public class DashSink implements StrokeSink {
    private final PathContext pathContext;
    private final int startStyle;
    private final int endStyle;
    /**
     * Read from the pen's dash style. When nonzero, segment decorations are enabled whatever the
     * cap style, and on closed paths it alone decides isCapNeeded.
     */
    private final int dashCount;
    private final boolean closed;

    private final PathSink startSink;
    private final PathSink endSink;
    private final PathSink fillSink;

    /**
     * Counts nextSegment calls. Zero means the first segment is still open, which selects the
     * start-only branch in nextSegment and lets finish emit the start dash.
     */
    private int segmentIndex = 0;

    /**
     * Created lazily from the first recorded segment and passed to every cap and decoration call;
     * it stays null if no segment was recorded.
     */
    public DashPattern dashPattern = null;
    private SegmentEnd startDash;
    private SegmentEnd endDash;

    private PathProfile currentPath;
    private final SegmentDecorator joinRenderer;

    /**
     * Each tangent call returns four floats: points[0..1] pair with the segment's start point to
     * give the start direction, and points[2..3] pair with its end point to give the end
     * direction.
     */
    private TangentFinder flattener = new TangentFinder();
    private SegmentEnd startSegment;
    private SegmentEnd currentSegment;
    /**
     * Snapshot taken in nextSegment. End checks use these values instead of the current ones, so
     * they refer to the last completed segment.
     */
    private SegmentEnd previousSegment;
    private float startX;
    private float startY;
    private float currentX;
    private float currentY;
    private float previousX;
    private float previousY;

    public DashSink(
            PathContext pathContext,
            ShapePath path,
            boolean closed,
            ParsedPath dashes,
            PathSink startSink,
            PathSink endSink,
            PathSink fillSink) {
        this.pathContext = pathContext;

        final Pen penStyle = pathContext.getSettings().getPen();
        this.startStyle = penStyle.getStartCap();
        this.endStyle = penStyle.getEndCap();
        this.dashCount = pathContext.getSettings().getPen().getDashStyle();

        this.closed = closed;
        this.startSink = startSink;
        this.endSink = endSink;
        this.fillSink = fillSink;

        SegmentList segments = dashes.getSegments();
        // A list with zero or one entries is replaced by one built directly from the path, so the
        // locators in makeStartDash and makeEndDash have geometry to search.
        if (segments.size() <= 1) {
            segments = SegmentLists.fromPath(path);
        }

        PathProfile startPathData = ProfileFactory.forStartCap(pathContext.getSettings(), path);
        if (dashes.getStartDirection() != null) {
            startDash = SegmentEnd.fromDirection(startPathData, dashes.getStartPoint(), dashes.getStartDirection());
        } else {
            startDash = makeStartDash(startPathData, segments);
        }

        PathProfile endPathData = ProfileFactory.forEndCap(pathContext.getSettings(), path);
        if (dashes.getEndDirection() != null) {
            endDash = SegmentEnd.fromDirection(endPathData, dashes.getEndPoint(), dashes.getEndDirection());
        } else {
            endDash = makeEndDash(endPathData, segments);
        }

        // The line profile anchors every SegmentEnd built by the drawing calls. joinRenderer may
        // be null, in which case no decorations are drawn.
        currentPath = ProfileFactory.forLine(pathContext.getSettings(), path);
        joinRenderer = EffectFactory.createDecorator(penStyle, currentPath);
    }

    @Override
    public void moveTo(float x, float y) {
        currentX = x;
        startX = x;

        currentY = y;
        startY = y;

        // Clearing both ends makes the next drawing call record a fresh start tangent for this
        // subpath; previousSegment is kept.
        startSegment = null;
        currentSegment = null;
    }

    @Override
    public void lineTo(float x, float y) {
        // A target within the 0.001 tolerance of the current point is dropped, so a zero-length
        // line neither creates the pattern nor changes the recorded tangents.
        if (GeometryUtils.nearlyEqual(currentX, currentY, x, y, 0.001F)) {
            return;
        }

        float[] points = flattener.lineTangents(currentX, currentY, x, y);
        if (dashPattern == null) {
            dashPattern = currentPath.sampleAt(points[0], points[1]).createPattern(currentX, currentY, points[0], points[1]);
        }
        if (startSegment == null) {
            // Anchored at the subpath's start point, pointing toward points[0..1].
            startSegment = SegmentEnd.fromPoints(currentPath, startX, startY, points[0], points[1]);
        }
        // Overwritten on every call, so after the last call it holds the final endpoint and its
        // tangent.
        currentSegment = SegmentEnd.fromPoints(currentPath, x, y, points[2], points[3]);

        currentX = x;
        currentY = y;
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        // Curves are recorded without the tolerance test that lineTo applies.
        float[] points = flattener.quadTangents(currentX, currentY, x1, y1, x2, y2);
        if (dashPattern == null) {
            dashPattern = currentPath.sampleAt(points[0], points[1]).createPattern(currentX, currentY, points[0], points[1]);
        }
        if (startSegment == null) {
            startSegment = SegmentEnd.fromPoints(currentPath, startX, startY, points[0], points[1]);
        }
        currentSegment = SegmentEnd.fromPoints(currentPath, x2, y2, points[2], points[3]);

        currentX = x2;
        currentY = y2;
    }

    @Override
    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        float[] points = flattener.cubicTangents(currentX, currentY, x1, y1, x2, y2, x3, y3);
        if (dashPattern == null) {
            dashPattern = currentPath.sampleAt(points[0], points[1]).createPattern(currentX, currentY, points[0], points[1]);
        }
        if (startSegment == null) {
            startSegment = SegmentEnd.fromPoints(currentPath, startX, startY, points[0], points[1]);
        }
        currentSegment = SegmentEnd.fromPoints(currentPath, x3, y3, points[2], points[3]);

        currentX = x3;
        currentY = y3;
    }

    @Override
    public void close() {

    }

    @Override
    public void finish() {
        // The start dash is emitted here only if nextSegment never ran; otherwise nextSegment
        // already handled it. If nextSegment never ran, previousSegment is null and previousX/Y
        // are 0, so emitEndSegment draws nothing.
        if (segmentIndex == 0 && needsStartDash()) {
            emitStartDash();
        }
        if (needsEndDash()) {
            emitEndDash();
        }

        if (shouldEmitEnd()) {
            emitEndSegment();
        }
    }

    @Override
    public void nextSegment() {
        // The first segment gets only start geometry. Every later call decorates the new start and
        // the end saved by the previous call.
        if (segmentIndex == 0) {
            if (needsStartDash()) {
                emitStartDash();
            }
            if (shouldEmitStart()) {
                emitStartSegment();
            }
        } else {
            emitStartSegment();
            emitEndSegment();
        }

        // The snapshot must come after emitting, so that emitEndSegment above uses the end saved
        // last time and not the one just recorded.
        previousSegment = currentSegment;

        previousX = currentX;
        previousY = currentY;

        segmentIndex++;
    }

    private boolean needsStartDash() {
        // Start cap has flags in its 0xF0 bits.
        if ((startStyle & 0xF0) != 0) {
            return true;
        }

        // Start of path is at the start of the dash.
        if (startDash != null) {
            // Exact float equality: the located dash matches only when its coordinates are
            // identical to the subpath start.
            if (startDash.point.getX() == startX && startDash.point.getY() == startY) {
                return true;
            }
        }

        return false;
    }

    private boolean needsEndDash() {
        // End cap has flags in its 0xF0 bits.
        if ((endStyle & 0xF0) != 0) {
            return true;
        }

        // End of path is at the start of the dash.
        if (endDash != null) {
            // Compared against the end saved by the last nextSegment call, not against the live
            // current point.
            if (endDash.point.getX() == previousX && endDash.point.getY() == previousY) {
                return true;
            }
        }

        return false;
    }

    private boolean shouldEmitStart() {
        return isCapNeeded(startStyle, startDash, startX, startY);
    }

    private boolean shouldEmitEnd() {
        return isCapNeeded(endStyle, endDash, previousX, previousY);
    }

    /**
     * Example for an open path with style 0 at (0,0): a dash end at (5,0) returns true, a dash end
     * at (0,0) returns false, and no dash end returns false. A closed path ignores style and
     * position.
     */
    private boolean isCapNeeded(int style, SegmentEnd dash, float x, float y) {
        // Closed lines depend only on the dash style.
        if (closed) {
            return dashCount != 0;
        } else {
            // Cap style 16 is always emitted.
            if (style == 16) {
                return true;
            }

            // Line start is not at the start of the dash.
            if (dash != null) {
                if (dash.point.getX() != x || dash.point.getY() != y) {
                    return true;
                }
            }

            return false;
        }
    }

    private void emitStartDash() {
        // A renderer is created on each call. Nothing is drawn if the factory returns null or no
        // start dash was located. Start caps go to startSink and end caps to endSink.
        CapRenderer capRenderer = CapFactory.create(pathContext, closed, true);
        if (capRenderer != null && startDash != null) {
            capRenderer.drawStartCap(startSink, startDash, dashPattern);
        }
    }

    private void emitEndDash() {
        CapRenderer capRenderer = CapFactory.create(pathContext, closed, false);
        if (capRenderer != null && endDash != null) {
            capRenderer.drawEndCap(endSink, endDash, dashPattern);
        }
    }

    private void emitStartSegment() {
        if (joinRenderer != null && startSegment != null) {
            // Drawn into fillSink only when the dash style is nonzero or the start cap style is
            // 16.
            if (dashCount != 0 || startStyle == 16) {
                joinRenderer.decorateStart(fillSink, startSegment, dashPattern);
            }
        }
    }

    private void emitEndSegment() {
        if (joinRenderer != null && previousSegment != null) {
            if (dashCount != 0 || endStyle == 16) {
                // Uses the end saved by the previous nextSegment call.
                joinRenderer.decorateEnd(fillSink, previousSegment, dashPattern);
            }
        }
    }

    private SegmentEnd makeStartDash(PathProfile path, SegmentList segments) {
        // Searches the segments for the start end; makeEndDash does the same for the end.
        return new StartLocator(path).locate(segments);
    }

    private SegmentEnd makeEndDash(PathProfile path, SegmentList segments) {
        return new EndLocator(path).locate(segments);
    }
}
