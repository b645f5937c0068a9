/*
 * Keeps a compositing mode and quality for a graphics context. The mode is pushed onto the
 * context's native Java2D graphics each time it is set; the quality is only stored.
 */
package com.aspose.tasks.private_.state;

import com.aspose.tasks.private_.graphics.GraphicsContext;

import java.awt.AlphaComposite;

/**
 * The compositing mode and quality of a graphics context. Mode 0 blends drawn colours over the
 * ones there (source over), mode 1 writes them as they are (source copy).
 */
public class ModeSet {
    private final GraphicsContext context;
    private int compositingMode;
    private int compositingQuality;

    public ModeSet(GraphicsContext context, int compositingMode, int compositingQuality) {
        this.context = context;
        this.compositingQuality = compositingQuality;
        // Going through the setter rather than the field makes the native composite match the mode
        // from construction on.
        setCompositingMode(compositingMode);
    }

    public int getCompositingMode() {
        return compositingMode;
    }

    public void setCompositingMode(int value) {
        compositingMode = value;
        // Any value other than 1, not only 0, selects SrcOver.
        context.getNativeGraphics().setComposite(value == 1 ? AlphaComposite.Src : AlphaComposite.SrcOver);
    }

    public int getCompositingQuality() {
        return compositingQuality;
    }

    public void setCompositingQuality(int value) {
        compositingQuality = value;
    }
}
