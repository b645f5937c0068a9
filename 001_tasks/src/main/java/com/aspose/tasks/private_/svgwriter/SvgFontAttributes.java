/*
 * Collects a text element's fill and font settings through setters. They are written onto the
 * owning SvgTagBuilder only when end() is called, which then hands the builder back for chaining.
 */
package com.aspose.tasks.private_.svgwriter;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.render.HexFormatter;

/**
 * The fill color and the font family, style and weight of a text element, written as attributes of
 * its start tag by {@link #end()}; a value not set is not written.
 */
public class SvgFontAttributes {
    private final SvgTagBuilder owner;
    private Color fill;
    private String fontFamily;
    private String fontStyle;
    private String fontWeight;

    SvgFontAttributes(SvgTagBuilder owner) {
        this.owner = owner;
    }

    public final void setFill(Color value) {
        fill = value;
    }

    public final void setFontFamily(String value) {
        fontFamily = value;
    }

    public final void setFontStyle(String value) {
        fontStyle = value;
    }

    public final void setFontWeight(String value) {
        fontWeight = value;
    }

    /**
     * end() appends through the owner's attribute method, so it must run while the owner's start
     * tag is still open, before closeStartTag. Attributes come out in the order fill, family,
     * style, weight, and calling end() twice writes them twice.
     */
    public final SvgTagBuilder end() {
        if (fill != null) {
            // The fill is written as # followed by the HexFormatter text of the red, green and
            // blue channels; alpha is not written.
            owner.attribute("fill", "#" + HexFormatter.toHex(fill.getR()) + HexFormatter.toHex(fill.getG())
                    + HexFormatter.toHex(fill.getB()));
        }
        if (fontFamily != null) {
            owner.attribute("font-family", fontFamily);
        }
        if (fontStyle != null) {
            owner.attribute("font-style", fontStyle);
        }
        if (fontWeight != null) {
            owner.attribute("font-weight", fontWeight);
        }
        return owner;
    }
}
