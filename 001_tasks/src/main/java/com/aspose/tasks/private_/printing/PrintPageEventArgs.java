/*
 * Per-page event data that PrintHandler creates for each page with null graphics. Only the package
 * can call setGraphics; the print handler uses it to set the graphics before the page event and to
 * clear them afterwards. The bounds and the page settings stay fixed for the event's life.
 */
package com.aspose.tasks.private_.printing;

import com.aspose.tasks.private_.graphics.GraphicsContext;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Data of the print page event: the graphics to draw the page on, the page's bounds and settings,
 * and whether more pages follow.
 */
public class PrintPageEventArgs extends ItemGroup {
    private GraphicsContext graphics;
    private final PixelFormatHolder pageBounds;
    private final EffectiveSettings pageSettings;
    /**
     * False on each new event; a page handler sets it to true to ask for another page.
     */
    private boolean hasMorePages;

    public PrintPageEventArgs(GraphicsContext graphics, PixelFormatHolder pageBounds, EffectiveSettings pageSettings) {
        this.graphics = graphics;
        this.pageBounds = pageBounds;
        this.pageSettings = pageSettings;
    }

    public GraphicsContext getGraphics() {
        return graphics;
    }

    /*package*/ void setGraphics(GraphicsContext value) {
        graphics = value;
    }

    public PixelFormatHolder getPageBounds() {
        return pageBounds;
    }

    public EffectiveSettings getPageSettings() {
        return pageSettings;
    }

    public boolean hasMorePages() {
        return hasMorePages;
    }

    public void setHasMorePages(boolean value) {
        hasMorePages = value;
    }
}
