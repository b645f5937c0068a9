/*
 * Wraps one cubic Bezier segment as a drawing node and dispatches to visitBezier on the visitor.
 * Copies of its four points are stored, so later changes to the caller's points do not reach the
 * curve.
 */
package com.aspose.tasks.private_.drawing;

/**
 * A path element of one cubic Bezier segment.
 */
public class BezierCommand extends Node {
    private final Curve curve;

    public BezierCommand(Point start, Point control1, Point control2, Point end) {
        curve = new Curve(start, control1, control2, end);
    }

    public final Curve getCurve() {
        return curve;
    }

    /**
     * A cubic Bezier segment: its start, its two control points and its end.
     */
    public static final class Curve {
        private final Point start;
        private final Point control1;
        private final Point control2;
        private final Point end;

        public Curve(Point start, Point control1, Point control2, Point end) {
            // The curve owns these copies; the getters hand out the same stored instances, not new
            // copies.
            this.start = start.copy();
            this.control1 = control1.copy();
            this.control2 = control2.copy();
            this.end = end.copy();
        }

        public Point getStart() {
            return start;
        }

        public Point getControl1() {
            return control1;
        }

        public Point getControl2() {
            return control2;
        }

        public Point getEnd() {
            return end;
        }
    }

    @Override
    protected void visit(DrawingVisitor visitor) {
        // Leaf node: the visitor gets this command, and the curve is read through getCurve.
        visitor.visitBezier(this);
    }
}
