/*
 * Describes a two-colour linear gradient over a rectangle at an angle, optionally shaped by blend
 * factors at blend positions, and converts it to a java.awt Paint. The blend line through the
 * rectangle's center, from getStartPoint to getEndPoint, drives toPaint, while blendColor mixes
 * the start and end colours in RGBA for any factor and feeds the center colour and stops. The
 * rectangle and colours are copied in and out, and the blend arrays on the way in.
 */
package com.aspose.tasks.private_.drawing2d;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Brush;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.graphics.GradientStop;
import java.util.ArrayList;
import java.util.List;

/**
 * A linear blend from a start color to an end color across a rectangle, along a line at angle degrees
 * (0 goes left to right, 90 top to bottom).
 */
public class GradientBrush extends Brush {
    private final RectangleF rectangle;
    private final Color startColor;
    private final Color endColor;
    private float angle;
    /**
     * Both arrays must be set with equal lengths for blending to use them; toPaint also needs at
     * least two entries.
     */
    private float[] blendFactors;
    private float[] blendPositions;
    private int wrapMode;

    public GradientBrush(RectangleF rectangle, Color startColor, Color endColor) {
        this(rectangle, startColor, endColor, 0f);
    }

    public GradientBrush(RectangleF rectangle, Color startColor, Color endColor, float angle) {
        this.rectangle = rectangle.copy();
        this.startColor = startColor.copy();
        this.endColor = endColor.copy();
        this.angle = angle;
    }

    public final int getWrapMode() {
        return wrapMode;
    }

    public final RectangleF getRectangle() {
        return rectangle.copy();
    }

    public final Color getStartColor() {
        return startColor.copy();
    }

    public final Color getEndColor() {
        return endColor.copy();
    }

    public final float getAngle() {
        return angle;
    }

    public final void setAngle(float value) {
        angle = value;
    }

    /** Where the blend line starts: it runs through the rectangle's center along the angle, from edge to edge. */
    public final Point getStartPoint() {
        return blendLinePoint(-1);
    }

    /** Where the blend line ends. */
    public final Point getEndPoint() {
        return blendLinePoint(1);
    }

    private Point blendLinePoint(int side) {
        double radians = Math.toRadians(angle);
        double dx = Math.cos(radians);
        double dy = Math.sin(radians);
        // half is the rectangle's half extent projected onto the blend direction, so the line
        // reaches the edges. Example: rectangle (0, 0, 100, 50) at 0 degrees gives half 50 and
        // points (0, 25) to (100, 25); a 100 by 100 square at 45 degrees gives half about 70.7 and
        // points (0, 0) to (100, 100).
        double half = (Math.abs(dx) * rectangle.getWidth() + Math.abs(dy) * rectangle.getHeight()) / 2;
        double cx = rectangle.getX() + rectangle.getWidth() / 2.0;
        double cy = rectangle.getY() + rectangle.getHeight() / 2.0;
        return new Point((float) (cx + side * dx * half), (float) (cy + side * dy * half));
    }

    /** The color halfway along the blend line, where it crosses the rectangle's center. */
    public final Color getCenterColor() {
        float factor = 0.5f;
        if (blendFactors != null && blendPositions != null && blendFactors.length == blendPositions.length
                && blendFactors.length > 0) {
            // When every position lies below 0.5 the last factor holds; a first position at or
            // past 0.5 gives the first factor.
            factor = blendFactors[blendFactors.length - 1];
            for (int i = 0; i < blendPositions.length; i++) {
                if (blendPositions[i] >= 0.5f) {
                    if (i == 0) {
                        factor = blendFactors[0];
                    } else {
                        float span = blendPositions[i] - blendPositions[i - 1];
                        // Interpolates linearly between the neighbouring positions, and equal
                        // positions take the later factor. Example: positions 0, 0.4, 1 with
                        // factors 0, 0.2, 1 give t = 0.1 / 0.6 and a factor of 0.2 + 0.8 * t,
                        // about 0.33.
                        float t = span == 0 ? 1 : (0.5f - blendPositions[i - 1]) / span;
                        factor = blendFactors[i - 1] + (blendFactors[i] - blendFactors[i - 1]) * t;
                    }
                    break;
                }
            }
        }
        java.awt.Color c = blendColor(factor);
        return Color.fromArgb(c.getAlpha(), c.getRed(), c.getGreen(), c.getBlue());
    }

    /** The brush's geometry is all in its rectangle and angle: its transform is the identity. */
    public final Matrix getTransform() {
        return new Matrix();
    }

    /** The colors of the blend at its blend positions; null when the blend runs straight from start to end color. */
    public final List<GradientStop> getStops() {
        // Arrays of length zero give an empty list rather than null.
        if (blendFactors == null || blendPositions == null || blendFactors.length != blendPositions.length) {
            return null;
        }
        List<GradientStop> stops = new ArrayList<GradientStop>();
        for (int i = 0; i < blendFactors.length; i++) {
            java.awt.Color c = blendColor(blendFactors[i]);
            stops.add(new GradientStop(Color.fromArgb(c.getAlpha(), c.getRed(), c.getGreen(), c.getBlue()), blendPositions[i]));
        }
        return stops;
    }

    /** The blend runs through the rectangle's center along the angle, from edge to edge of the rectangle. */
    @Override
    protected java.awt.Paint toPaint() {
        Point start = getStartPoint();
        Point end = getEndPoint();
        java.awt.geom.Point2D.Float from = new java.awt.geom.Point2D.Float(start.getX(), start.getY());
        java.awt.geom.Point2D.Float to = new java.awt.geom.Point2D.Float(end.getX(), end.getY());
        // When the rectangle has no extent along the blend direction (width 0 at 0 degrees, say),
        // both points fall on its center; LinearGradientPaint rejects equal points, so a solid
        // start colour is used.
        if (from.equals(to)) {
            return new java.awt.Color(startColor.toArgb(), true);
        }
        if (blendFactors != null && blendPositions != null && blendFactors.length == blendPositions.length
                && blendFactors.length >= 2) {
            java.awt.Color[] colors = new java.awt.Color[blendFactors.length];
            float[] fractions = new float[blendPositions.length];
            // Example: positions 0, 0.5, 0.5, 1 become 0, 0.5, the next float above 0.5, 1.
            for (int i = 0; i < colors.length; i++) {
                colors[i] = blendColor(blendFactors[i]);
                // LinearGradientPaint wants strictly rising fractions
                fractions[i] = i == 0 ? blendPositions[0]
                        : Math.max(blendPositions[i], Math.nextUp(fractions[i - 1]));
            }
            // and keeps them no greater than 1
            for (int i = fractions.length - 1; i >= 0; i--) {
                // Walking back from the end keeps each value below its successor; positions 0, 1,
                // 1 first rise to 0, 1, just above 1, then come back as 0, just below 1, 1.
                fractions[i] = Math.min(fractions[i],
                        i == fractions.length - 1 ? 1f : Math.nextDown(fractions[i + 1]));
            }
            return new java.awt.LinearGradientPaint(from, to, fractions, colors);
        }
        // With fewer than two usable blend entries, the brush paints a plain two-colour gradient
        // between the line's ends.
        return new java.awt.GradientPaint(from, new java.awt.Color(startColor.toArgb(), true), to,
                new java.awt.Color(endColor.toArgb(), true));
    }

    /** How far toward the end color the blend is (0 to 1) at each of the blend positions. */
    public final void setBlendFactors(float[] value) {
        // The array is copied, so later changes by the caller do not alter the brush; a null array
        // throws.
        blendFactors = value.clone();
    }

    /** Where along the blend line (0 start, 1 end) each blend factor holds. */
    public final void setBlendPositions(float[] value) {
        blendPositions = value.clone();
    }

    private java.awt.Color blendColor(float factor) {
        // Components are floats from 0 to 1 with alpha kept, so factors must stay within 0 to 1,
        // since java.awt.Color rejects components outside that range.
        float[] a = new java.awt.Color(startColor.toArgb(), true).getRGBComponents(null);
        float[] b = new java.awt.Color(endColor.toArgb(), true).getRGBComponents(null);
        return new java.awt.Color(a[0] + (b[0] - a[0]) * factor, a[1] + (b[1] - a[1]) * factor,
                a[2] + (b[2] - a[2]) * factor, a[3] + (b[3] - a[3]) * factor);
    }

    @Override
    public GradientBrush copy() {
        // The constructor copies the rectangle and colours again, and the blend arrays are cloned
        // so the copy keeps its own.
        GradientBrush t = new GradientBrush(rectangle, startColor, endColor, angle);
        t.blendFactors = blendFactors == null ? null : blendFactors.clone();
        t.blendPositions = blendPositions == null ? null : blendPositions.clone();
        return t;
    }
}
