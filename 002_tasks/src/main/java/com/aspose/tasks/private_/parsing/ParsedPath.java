/*
 * Immutable holder that bundles a subpath's segment list with its cap points, cap directions and
 * custom caps. All of them are set once by the constructor and read through final getters.
 */
package com.aspose.tasks.private_.parsing;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing2d.CustomLineCap;

/**
 * A subpath read for stroking: its segments, the points and directions its caps are placed at
 * when these are not the ends of the segments (null directions otherwise), and the custom caps to
 * draw.
 */
public class ParsedPath {
    private final SegmentList segments;
    private final Point startPoint;
    private final Point startDirection;
    private final Point endPoint;
    private final Point endDirection;
    /**
     * The custom caps are stored as given; nothing here replaces a null with a default cap.
     */
    private final CustomLineCap customStartCap;
    private final CustomLineCap customEndCap;

    /**
     * Nothing is checked or copied: the segment list and the points stay the caller's objects, so
     * changing them later changes this path as well.
     */
    public ParsedPath(SegmentList segments, Point startPoint, Point startDirection, Point endPoint,
            Point endDirection, CustomLineCap customStartCap, CustomLineCap customEndCap) {
        this.segments = segments;
        this.startPoint = startPoint;
        this.startDirection = startDirection;
        this.endPoint = endPoint;
        this.endDirection = endDirection;
        this.customStartCap = customStartCap;
        this.customEndCap = customEndCap;
    }

    public final SegmentList getSegments() {
        return segments;
    }

    public final Point getStartPoint() {
        return startPoint;
    }

    public final Point getStartDirection() {
        return startDirection;
    }

    public final Point getEndPoint() {
        return endPoint;
    }

    public final Point getEndDirection() {
        return endDirection;
    }

    public final CustomLineCap getCustomStartCap() {
        return customStartCap;
    }

    public final CustomLineCap getCustomEndCap() {
        return customEndCap;
    }
}
