/*
 * Renders every page of the document laid out by DocumentSaver into a bitmap and encodes the
 * bitmaps as TIFF frames into one in-memory stream, which is then attached to the output owner.
 * beforeWrite runs first and turns on single-page rendering only when separate files are not
 * requested. writeContent then walks the pages in order, because the first frame starts the TIFF
 * stream and each later frame is appended to it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.imaging.ImageCanvas;
import com.aspose.tasks.private_.tiffio.TiffEncoder;
import com.aspose.tasks.private_.tiffio.TiffFrame;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.rendering.PageRenderer;

final class ImageWriter extends DocumentSaver {

    private final ImageSaveOptions imageOptions;

    public ImageWriter(SaveOptions options) {
        super(options);
        // The cast throws ClassCastException when the options passed in are not ImageSaveOptions.
        imageOptions = (ImageSaveOptions)options;
    }

    @Override
    protected void beforeWrite() {
        imageOptions.setRenderToSinglePage(!imageOptions.getSaveToSeparateFiles());
    }

    @Override
    protected void writeContent(Project project, InputStream2 owner) {
        TiffFrame tiffHolder = new TiffFrame();
        IndexedList<TextElement> pages = getDocument().getPages();
        int pageCount = pages.size();
        MemoryStream mem = new MemoryStream();
        try {
            for (int i = 0; i < pageCount; i++) {
                Surface page = (Surface)pages.get(i);
                // Each page gets a fresh bitmap, sized from the options and the document page
                // settings, at the configured resolutions and pixel format.
                Bitmap bmp = new Bitmap(UnitConversions.getScaledSize(imageOptions, getDocument().getPageSettings2()).getWidth(), UnitConversions.getScaledSize(imageOptions, getDocument().getPageSettings2()).getHeight(), imageOptions.getHorizontalResolution(), imageOptions.getVerticalResolution(), imageOptions.getPixelFormat());
                ImageCanvas g = new ImageCanvas(bmp);
                try {
                    PageRenderer renderer = new PageRenderer();
                    try {
                        renderer.render(page, g.getGraphics());
                    } finally {
                        if (renderer != null) {
                            renderer.dispose();
                        }
                    }
                    // The first page opens the TIFF in mem and passes true only when more pages
                    // follow; every later page is appended as a further frame.
                    if (i == 0 && pageCount > 1) {
                        TiffEncoder.encodeFirst(bmp.toImage(), mem, imageOptions.getTiffCompression(), true).saveTo(tiffHolder);
                    } else if (i == 0 && pageCount == 1) {
                        TiffEncoder.encodeFirst(bmp.toImage(), mem, imageOptions.getTiffCompression(), false).saveTo(tiffHolder);
                    } else {
                        TiffEncoder.appendFrame(bmp.toImage(), tiffHolder.copy());
                    }

                } finally {
                    if (g != null) {
                        g.dispose();
                    }
                }
            }

            // The holder stream is closed only for multi-page output, after the last frame has
            // been appended.
            if (pageCount > 1) {
                tiffHolder.getStream().close();
            }

            project.getTimephasedSettings().addBytes(mem.getLength());
            StreamUtils.setStreamSource(mem, owner);
        } finally {
            if (mem != null) {
                mem.dispose();
            }
        }
    }
}
