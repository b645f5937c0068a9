/*
 * Holds the stroke settings a renderer reads for a line. Color and brush are kept in step: a color
 * makes a solid brush, and a brush sets the color from a SolidBrush, or to the empty color
 * otherwise. Color, brush, transform and the float arrays are copied on the way in and out, so
 * callers cannot change a pen through a value they passed in or got back. The custom caps are kept
 * and shared as given, and setting a dash pattern or a custom cap also switches the style or cap
 * code.
 */
package com.aspose.tasks.private_.drawing;

import com.aspose.tasks.private_.drawing2d.CustomLineCap;

/**
 * What strokes a line: a color or brush, a width, a dash style (0 solid, 1 dash, 2 dot, 3 dash-dot,
 * 4 dash-dot-dot, 5 custom pattern), caps (255 custom), a join and a transform.
 */
public class Pen {
    private Color color;
    private Brush brush;
    private float width;
    private int dashStyle;
    private int dashCap;
    private float dashOffset;
    private float[] dashPattern;
    private int startCap;
    private int endCap;
    private int lineJoin;
    /**
     * The defaults are width 1 in the one-argument constructors, miter limit 10, an empty compound
     * array, the identity transform, dash style 0 (solid), and caps and join at code 0.
     */
    private float miterLimit = 10f;
    private float[] compoundArray = new float[0];
    private Matrix transform = new Matrix();
    private CustomLineCap customStartCap;
    private CustomLineCap customEndCap;

    public Pen(Color color) {
        this(color, 1f);
    }

    public Pen(Color color, float width) {
        this.color = color.copy();
        this.brush = new SolidBrush(color);
        this.width = width;
    }

    public Pen(Brush brush) {
        this(brush, 1f);
    }

    public Pen(Brush brush, float width) {
        this.brush = brush.copy();
        // A non-solid brush has no single color, so getColor then returns Color.empty().
        this.color = brush instanceof SolidBrush ? ((SolidBrush) brush).getColor() : Color.empty();
        this.width = width;
    }

    public final Color getColor() {
        return color.copy();
    }

    public final void setColor(Color value) {
        color = value.copy();
        brush = new SolidBrush(value);
    }

    public final Brush getBrush() {
        return brush.copy();
    }

    public final void setBrush(Brush value) {
        brush = value.copy();
        color = value instanceof SolidBrush ? ((SolidBrush) value).getColor() : Color.empty();
    }

    public final float getWidth() {
        return width;
    }

    public final void setWidth(float value) {
        width = value;
    }

    public final int getDashStyle() {
        return dashStyle;
    }

    public final void setDashStyle(int value) {
        dashStyle = value;
    }

    public final int getDashCap() {
        return dashCap;
    }

    public final void setDashCap(int value) {
        dashCap = value;
    }

    public final float getDashOffset() {
        return dashOffset;
    }

    public final void setDashOffset(float value) {
        dashOffset = value;
    }

    /** The dash and gap lengths in widths; setting one makes the style custom (5). */
    public final float[] getDashPattern() {
        // Returns an empty array rather than null when no pattern is set, and a copy otherwise.
        return dashPattern == null ? new float[0] : dashPattern.clone();
    }

    public final void setDashPattern(float[] value) {
        // Style 5 is set even for an empty array; a null array throws NullPointerException at
        // clone.
        dashPattern = value.clone();
        dashStyle = 5;
    }

    public final int getStartCap() {
        return startCap;
    }

    public final void setStartCap(int value) {
        startCap = value;
    }

    public final int getEndCap() {
        return endCap;
    }

    public final void setEndCap(int value) {
        endCap = value;
    }

    public final int getLineJoin() {
        return lineJoin;
    }

    public final void setLineJoin(int value) {
        lineJoin = value;
    }

    public final float getMiterLimit() {
        return miterLimit;
    }

    public final void setMiterLimit(float value) {
        miterLimit = value;
    }

    public final float[] getCompoundArray() {
        return compoundArray.clone();
    }

    public final void setCompoundArray(float[] value) {
        compoundArray = value.clone();
    }

    public final Matrix getTransform() {
        return transform.copy();
    }

    public final void setTransform(Matrix value) {
        transform = value.copy();
    }

    public final CustomLineCap getCustomStartCap() {
        return customStartCap;
    }

    /** Makes the start cap custom (255). */
    public final void setCustomStartCap(CustomLineCap value) {
        // The cap object is stored as given, not copied.
        customStartCap = value;
        startCap = 255;
    }

    public final CustomLineCap getCustomEndCap() {
        return customEndCap;
    }

    /** Makes the end cap custom (255). */
    public final void setCustomEndCap(CustomLineCap value) {
        customEndCap = value;
        endCap = 255;
    }

    public Pen copy() {
        // The constructor copies the brush and derives a color from it; the color is then
        // overwritten with this pen's own. Every other field is copied by value except the caps,
        // which the copy shares.
        Pen t = new Pen(brush, width);
        t.color = color.copy();
        t.dashStyle = dashStyle;
        t.dashCap = dashCap;
        t.dashOffset = dashOffset;
        t.dashPattern = dashPattern == null ? null : dashPattern.clone();
        t.startCap = startCap;
        t.endCap = endCap;
        t.lineJoin = lineJoin;
        t.miterLimit = miterLimit;
        t.compoundArray = compoundArray.clone();
        t.transform = transform.copy();
        t.customStartCap = customStartCap;
        t.customEndCap = customEndCap;
        return t;
    }
}
