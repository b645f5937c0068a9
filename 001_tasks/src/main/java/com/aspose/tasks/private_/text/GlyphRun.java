/*
 * Places one AWT text line in its box through a transform that placement builds: move to the box
 * corner, turn a quarter for vertical runs, then move by the alignment offset and the baseline
 * depth. getOutline and draw share this transform, so outlines and drawn glyphs coincide.
 * TextLayout sets the rotation before it hands the runs out.
 */
package com.aspose.tasks.private_.text;

import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.drawing.GraphicsBase;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

/**
 * One laid-out line of text: its glyphs and where it stands in the box.
 */
public class GlyphRun {
    /**
     * x shifts by -0.17 times y, so a point 10 pixels above the baseline (y -10) moves 1.7 pixels
     * right.
     */
    private static final double ITALIC_SHEAR = -0.17;

    private final java.awt.font.TextLayout line;
    private final float offsetX;
    private final float baseline;
    private boolean vertical;
    private float verticalExtent;

    GlyphRun(java.awt.font.TextLayout line, float offsetX, float baseline) {
        this.line = line;
        this.offsetX = offsetX;
        this.baseline = baseline;
    }

    /** Turns the run a quarter clockwise, the first line at the right edge of a box of the given width. */
    void setRotation(float extent) {
        vertical = true;
        verticalExtent = extent;
    }

    /** The outline of the glyphs, for a box whose top left corner is at (x, y). */
    public Shape getOutline(float x, float y) {
        return line.getOutline(placement(x, y));
    }

    /** The outline with an italic slant made by shearing, for an italic font that has no italic face. */
    public Shape getOutline(float x, float y, Font font) {
        AffineTransform transform = placement(x, y);
        if (font.isItalic())
            transform.shear(ITALIC_SHEAR, 0);
        return line.getOutline(transform);
    }

    /** Draws the glyphs with the paint of the graphics, for a box whose top left corner is at (x, y). */
    public void draw(GraphicsBase graphics, float x, float y) {
        Graphics2D g = graphics.getNativeGraphics();
        AffineTransform saved = g.getTransform();
        g.transform(placement(x, y));
        line.draw(g, 0, 0);
        // Restores the saved transform so the placement does not carry into later drawing on the
        // same graphics.
        g.setTransform(saved);
    }

    private AffineTransform placement(float x, float y) {
        AffineTransform transform = new AffineTransform();
        if (vertical) {
            // After the quarter turn, line x runs down and line y runs left, so starting at x +
            // extent puts the first line against the right edge and later lines further left.
            transform.translate(x + verticalExtent, y);
            transform.rotate(Math.PI / 2);
        } else {
            transform.translate(x, y);
        }
        transform.translate(offsetX, baseline);
        return transform;
    }
}
