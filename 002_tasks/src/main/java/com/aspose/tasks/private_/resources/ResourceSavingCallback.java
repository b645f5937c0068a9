/*
 * Holds page box settings with fixed defaults: not inline, every margin "0", and the shared border
 * plus each side as a Shadow of width 0 with Color.empty(), which Shadow.toString writes as
 * "none". Only getters exist, and each border getter returns the stored Shadow itself, so calling
 * scale on it changes this object's border.
 */
package com.aspose.tasks.private_.resources;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.saving.Shadow;

/**
 * The page box settings of the exported document: the save options hold a default one, which
 * the export context takes over.
 */
public class ResourceSavingCallback {
    private boolean inline;
    /**
     * Margins are kept as text and returned unchanged.
     */
    private String marginTop = "0";
    private String marginRight = "0";
    private String marginBottom = "0";
    private String marginLeft = "0";
    /**
     * border is a Shadow separate from the four side borders, so scaling one leaves the others as
     * they are.
     */
    private Shadow border = new Shadow(0f, Color.empty());
    private Shadow borderTop = new Shadow(0f, Color.empty());
    private Shadow borderRight = new Shadow(0f, Color.empty());
    private Shadow borderBottom = new Shadow(0f, Color.empty());
    private Shadow borderLeft = new Shadow(0f, Color.empty());

    /** Whether pages are placed side by side (inline-block) rather than one under another. */
    public final boolean isInline() {
        return inline;
    }

    public final String getMarginTop() {
        return marginTop;
    }

    public final String getMarginRight() {
        return marginRight;
    }

    public final String getMarginBottom() {
        return marginBottom;
    }

    public final String getMarginLeft() {
        return marginLeft;
    }

    public final Shadow getBorder() {
        return border;
    }

    public final Shadow getBorderTop() {
        return borderTop;
    }

    public final Shadow getBorderRight() {
        return borderRight;
    }

    public final Shadow getBorderBottom() {
        return borderBottom;
    }

    public final Shadow getBorderLeft() {
        return borderLeft;
    }
}
