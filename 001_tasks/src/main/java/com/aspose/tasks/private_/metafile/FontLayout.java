/*
 * Holds the font, pen, world transform, text format and character spacing that a metafile text
 * record is drawn with, all set once in the constructor. measureString passes the text to the
 * font. createTextTransform moves the caller's origin in place and also returns the transform.
 */
package com.aspose.tasks.private_.metafile;

import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.TextFormat;

/**
 * The state a metafile record is drawn with: font, pen, world transform, text format and the
 * extra space added after each character.
 */
public class FontLayout {
    private final Font font;
    private final Pen pen;
    private final Matrix transform;
    private final TextFormat stringFormat;
    private final float characterSpacing;

    public FontLayout(Font font, Pen pen, Matrix transform, TextFormat stringFormat, float characterSpacing) {
        this.font = font;
        this.pen = pen;
        this.transform = transform;
        this.stringFormat = stringFormat;
        this.characterSpacing = characterSpacing;
    }

    public Pen getPen() {
        return pen;
    }

    public Matrix getTransform() {
        return transform;
    }

    public TextFormat getStringFormat() {
        return stringFormat;
    }

    public float getCharacterSpacing() {
        return characterSpacing;
    }

    public SizeF measureString(String text) {
        return font.measureString(text);
    }

    /**
     * Moves origin[0] from the format's alignment point to the top left of a box of the given
     * size (near 0, center 1, far 2, across and down), and returns the transform the text is
     * drawn with.
     */
    public Matrix createTextTransform(Point[] origin, SizeF size, TextFormat format) {
        // origin is an array so that the moved point can be handed back through it. The alignment
        // value divided by 2 gives the fraction of the box to step back: centering (1) moves a
        // 100-wide box's x left by 50, and far alignment (2) moves it left by 100.
        Point point = origin[0];
        origin[0] = new Point(point.getX() - size.getWidth() * format.getAlignment() / 2f,
                point.getY() - size.getHeight() * format.getLineAlignment() / 2f);
        // The result comes from transform.copy(), not from the field itself.
        return transform.copy();
    }
}
