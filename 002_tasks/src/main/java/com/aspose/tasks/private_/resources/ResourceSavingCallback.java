package com.aspose.tasks.private_.resources;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.saving.Shadow;

/**
 * The page box settings of the exported document: the save options hold a default one, which
 * the export context takes over.
 */
public class ResourceSavingCallback {
    private boolean inline;
    private String marginTop = "0";
    private String marginRight = "0";
    private String marginBottom = "0";
    private String marginLeft = "0";
    private Shadow border = new Shadow(0f, Color.empty());
    private Shadow borderTop = new Shadow(0f, Color.empty());
    private Shadow borderRight = new Shadow(0f, Color.empty());
    private Shadow borderBottom = new Shadow(0f, Color.empty());
    private Shadow borderLeft = new Shadow(0f, Color.empty());

    /** Whether pages are placed side by side (inline-block) rather than one under another. */
    public final boolean isInline() {
        return inline;
    }

    public final void setInline(boolean inline) {
        this.inline = inline;
    }

    public final String getMarginTop() {
        return marginTop;
    }

    public final void setMarginTop(String marginTop) {
        this.marginTop = marginTop;
    }

    public final String getMarginRight() {
        return marginRight;
    }

    public final void setMarginRight(String marginRight) {
        this.marginRight = marginRight;
    }

    public final String getMarginBottom() {
        return marginBottom;
    }

    public final void setMarginBottom(String marginBottom) {
        this.marginBottom = marginBottom;
    }

    public final String getMarginLeft() {
        return marginLeft;
    }

    public final void setMarginLeft(String marginLeft) {
        this.marginLeft = marginLeft;
    }

    public final Shadow getBorder() {
        return border;
    }

    public final void setBorder(Shadow border) {
        this.border = border;
    }

    public final Shadow getBorderTop() {
        return borderTop;
    }

    public final void setBorderTop(Shadow borderTop) {
        this.borderTop = borderTop;
    }

    public final Shadow getBorderRight() {
        return borderRight;
    }

    public final void setBorderRight(Shadow borderRight) {
        this.borderRight = borderRight;
    }

    public final Shadow getBorderBottom() {
        return borderBottom;
    }

    public final void setBorderBottom(Shadow borderBottom) {
        this.borderBottom = borderBottom;
    }

    public final Shadow getBorderLeft() {
        return borderLeft;
    }

    public final void setBorderLeft(Shadow borderLeft) {
        this.borderLeft = borderLeft;
    }
}
