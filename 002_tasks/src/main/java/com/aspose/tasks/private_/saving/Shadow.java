/*
 * Holds a border width that only scale can change and a fixed colour, compares two sides through
 * sameAs and writes one side through toString.
 */
package com.aspose.tasks.private_.saving;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.html.HtmlUtils;
import com.aspose.tasks.private_.runtime.StringUtil;

/**
 * One side of a page box border: its width and colour, written as a CSS border value.
 */
public class Shadow {
    private float width;
    private final Color color;

    public Shadow(float width, Color color) {
        this.width = width;
        this.color = color;
    }

    public final float getWidth() {
        return width;
    }

    public final Color getColor() {
        return color;
    }

    /** Multiplies the width by the factor. */
    public final void scale(float factor) {
        // Example: a width of 1.5 scaled by 2 becomes 3.0.
        width *= factor;
    }

    /** True when both sides have the same width and colour. */
    public final boolean sameAs(Shadow other) {
        // Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return other != null && Float.compare(width, other.width) == 0
                && (color == null ? other.color == null : color.equals(other.color));
    }

    /** The CSS border value: "none" for no width, else width, style and colour. */
    @Override
    public String toString() {
        // A negative width is also written as "none".
        if (width <= 0 || color == null) {
            return "none";
        }
        // F2 gives two decimals, so a width of 1.5 becomes "1.50px solid " followed by the
        // colour's CSS form.
        return StringUtil.format(HtmlUtils.getDefaultCulture(), "{0:F2}px solid {1}",
                new Object[] {Float.valueOf(width), HtmlUtils.colorToCss(color)});
    }
}
