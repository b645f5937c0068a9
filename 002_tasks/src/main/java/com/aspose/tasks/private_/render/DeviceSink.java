/*
 * Rasterizes pages for the resource cache: beginPage closes any open page, allocates a bitmap from
 * the size in points and the settings' resolution and hands the PageDevice a graphics scaled to
 * points; endPage ends the device and stores the encoded bitmap in the cache. setSettings must
 * come before beginPage, which reads the resolution.
 */
package com.aspose.tasks.private_.render;

import com.aspose.tasks.private_.cache.ResourceCache;
import com.aspose.tasks.private_.device.DeviceSettings;
import com.aspose.tasks.private_.drawing.ImageElement;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.resources.PageInfo;
import java.awt.Graphics2D;

/**
 * Takes the pages a renderer draws: each page is drawn by the device on a bitmap of the page's
 * size at the settings' resolution and, when it ends, goes encoded as PNG into the resource cache.
 */
public class DeviceSink {
    private final ResourceCache resourceCache;
    private final PageDevice device;
    private DeviceSettings settings;
    private PageInfo pageInfo;
    /**
     * Null when no page is open, which makes endPage and flush do nothing.
     */
    private Bitmap page;

    public DeviceSink(ResourceCache resourceCache) {
        this.resourceCache = resourceCache;
        this.device = new PageDevice(resourceCache);
    }

    public final void setSettings(DeviceSettings value) {
        settings = value;
    }

    public final void setPageInfo(PageInfo value) {
        pageInfo = value;
    }

    public final DeviceSettings getOptions() {
        return settings;
    }

    public final PageDevice getDevice() {
        return device;
    }

    /** Starts a page of the size in points; a page still open is finished first. */
    public final void beginPage(float width, float height) {
        flush();
        // Points are 1/72 inch, so a resolution of 144 gives a scale of 2 and a 100.5 by 0 point
        // page a 201 by 1 pixel bitmap (ceil rounds up, and each side is at least one pixel).
        float scale = settings.getResolution() / 72f;
        page = new Bitmap(Math.max(1, (int) Math.ceil(width * scale)), Math.max(1, (int) Math.ceil(height * scale)),
                settings.getResolution(), settings.getResolution());
        Graphics2D graphics = page.toImage().createGraphics();
        graphics.scale(scale, scale);
        device.begin(graphics);
    }

    /** Decodes the images of the page's content into the cache before it is drawn. */
    public final void setResources(Node content) {
        if (content instanceof ImageElement && ((ImageElement) content).getData() != null) {
            resourceCache.getImage(((ImageElement) content).getData());
        }
        for (int i = 0; i < content.getChildCount(); i++) {
            setResources(content.getChild(i));
        }
    }

    public final void endPage() {
        if (page == null) {
            return;
        }
        device.end();
        MemoryStream stream = new MemoryStream();
        try {
            // page is cleared in finally so a failed save still leaves no open page and a later
            // flush or beginPage does not retry it.
            page.save(stream, 5);
            resourceCache.addPage(stream.toArray());
        } finally {
            stream.dispose();
            page = null;
        }
    }

    /** Finishes the page still open, if any. */
    public final void flush() {
        endPage();
    }
}
