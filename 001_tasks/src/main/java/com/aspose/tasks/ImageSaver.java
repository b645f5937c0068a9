/*
 * Renders a project's page model to raster images and writes them either as one combined bitmap or
 * page by page through a saving callback. saveContent picks the path: page by page whenever
 * CollectionUtil.hasCachedLicense() is true, otherwise a combined image when RenderToSinglePage is
 * set. In the page path renderPageBitmaps draws the selected pages, then savePages encodes each
 * through the shared ImageSaveWriter into one reused memory buffer, copies it to the callback's
 * stream and disposes it. Both paths report output to the project's timephased settings and end by
 * storing the page count in the options.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import java.util.Iterator;

/**
 * Renders project pages to images, either one image per page or all pages onto a single image.
 */
final class ImageSaver extends com.aspose.tasks.AbstractPageWriter {
    /**
     * The same object as the options given to the base class, cast once so image-specific settings
     * can be read everywhere.
     */
    private final com.aspose.tasks.ImageSaveOptions imageOptions;
    private final com.aspose.tasks.ImageSaveWriter singlePageRenderer;

    public ImageSaver(com.aspose.tasks.SaveOptions options) {
        super(options);
        // The cast throws ClassCastException if options is not an ImageSaveOptions, so only image
        // options may reach this constructor.
        imageOptions = (com.aspose.tasks.ImageSaveOptions) options;
        singlePageRenderer = new com.aspose.tasks.ImageSaveWriter(imageOptions);
    }

    /**
     * Computes a page's destination rectangle on the combined canvas: X is the quotient of
     * pageIndex by pagesPerRow times width, and Y is the remainder times height. With pagesPerRow
     * 3, page 5 gives quotient 1 and remainder 2, so it lands at (width, 2 * height); pages fill
     * one column top to bottom before moving right.
     */
    private com.aspose.tasks.RectangleF createPageBounds(int pageIndex, int pagesPerRow, int width, int height) {
        final int[] pagesPerColumn = new int[1];
        // returns the quotient and stores the remainder in the array
        final int top = com.aspose.tasks.private_.Exceptions.MathHelper.divRem(pageIndex, pagesPerRow, pagesPerColumn);
        int left = pagesPerColumn[0];
        com.aspose.tasks.RectangleF bounds = new com.aspose.tasks.RectangleF();
        bounds.setWidth(width);
        bounds.setHeight(height);
        bounds.setX(top * width);
        bounds.setY(left * height);
        return bounds;
    }

    /**
     * When the output is a FileStream, its path and the stream itself go to a
     * DefaultFileStreamPageSavingCallback together with the image options and 1; any other stream
     * is wrapped in a PageSavingHandler.
     */
    private com.aspose.tasks.IPageSavingCallback createPageCallback(com.aspose.tasks.Project project, com.aspose.tasks.private_.io.InputStream2 outputStream) {
        com.aspose.tasks.private_.io.FileStream fileOptions = TypeUtil.as(outputStream, com.aspose.tasks.private_.io.FileStream.class);
        String baseName = fileOptions != null ? fileOptions.getPath() : project.get(com.aspose.tasks.Prj.NAME.Clone());
        return fileOptions != null
                ? new DefaultFileStreamPageSavingCallback(baseName, imageOptions, fileOptions, 1)
                : new com.aspose.tasks.PageSavingHandler(outputStream);
    }

    /**
     * Maps the options' save format to the code writeByFormat receives: 3 becomes 6, 4 becomes 5,
     * and every other value becomes 4.
     */
    private int toFormatCode(int saveFormat) {
        switch (saveFormat) {
            case 3:
                return 6;
            case 4:
                return 5;
            default:
                return 4;
        }
    }

    /**
     * Builds one bitmap holding every page of the model. The column count is the number of pages
     * stacked vertically, and total height divided by it gives how many such columns sit side by
     * side; with column count 3 and total height 6, the canvas is 2 pages wide and 3 pages tall.
     * Each page is drawn on its own scratch bitmap and then copied into place at the rectangle
     * from createPageBounds.
     */
    private com.aspose.tasks.private_.imaging.Bitmap renderSinglePage() {
        int pageCount = getPageModel().getColumnCount();
        int pagesPerRow = getPageModel().getTotalHeight() / pageCount;
        com.aspose.tasks.private_.drawing.IntSize pagePixelSize = com.aspose.tasks.UnitConversions.getScaledSize(imageOptions, getPageModel().getPageSettings2());
        com.aspose.tasks.private_.drawing.IntSize totalSize = new com.aspose.tasks.private_.drawing.IntSize(pagePixelSize.getWidth() * pagesPerRow, pagePixelSize.getHeight() * pageCount);
        com.aspose.tasks.private_.drawing.IntSize pageSize = new com.aspose.tasks.private_.drawing.IntSize(pagePixelSize.getWidth(), pagePixelSize.getHeight());
        try {
            com.aspose.tasks.private_.imaging.Bitmap combined = new com.aspose.tasks.private_.imaging.Bitmap(totalSize.getWidth(), totalSize.getHeight(),
                    imageOptions.getHorizontalResolution(), imageOptions.getVerticalResolution(), imageOptions.getPixelFormat());
            // The source rectangle is always the full scratch page, because every page is rendered
            // at the same scaled page-settings size.
            com.aspose.tasks.RectangleF sourceBounds = new com.aspose.tasks.RectangleF(0, 0, pageSize.getWidth(), pageSize.getHeight());
            com.aspose.tasks.IndexedList pages = getPageModel().getPages();
            for (int pageIndex = 0; pageIndex < pages.size(); pageIndex++) {
                com.aspose.tasks.private_.imaging.Bitmap pageBitmap = new com.aspose.tasks.private_.imaging.Bitmap(pageSize.getWidth(), pageSize.getHeight(),
                        imageOptions.getHorizontalResolution(), imageOptions.getVerticalResolution(), imageOptions.getPixelFormat());
                try {
                    com.aspose.tasks.private_.imaging.ImageCanvas graphics = new com.aspose.tasks.private_.imaging.ImageCanvas(pageBitmap);
                    try {
                        com.aspose.tasks.private_.rendering.PageRenderer renderer = new com.aspose.tasks.private_.rendering.PageRenderer();
                        try {
                            // The renderer is disposed right after drawing, but the canvas stays
                            // open until the page has been copied into the combined bitmap.
                            renderer.render((com.aspose.tasks.private_.drawing.Surface) pages.get(pageIndex), graphics.getGraphics());
                        } finally {
                            renderer.dispose();
                        }
                        pageBitmap.copyTo(sourceBounds.copy(), combined,
                                createPageBounds(pageIndex, pageCount, pageSize.getWidth(), pageSize.getHeight()).copy());
                    } finally {
                        graphics.dispose();
                    }
                } finally {
                    if (pageBitmap != null) {
                        pageBitmap.dispose();
                    }
                }
            }
            return combined;
        } catch (com.aspose.tasks.exceptions.ArgumentException e) {
            throw new com.aspose.tasks.BitmapInvalidSizeException(StringDecoder.decode(new byte[]{}), e);
        }
    }

    /**
     * Renders each selected page to its own bitmap, in page order, and returns the list for the
     * caller to encode and dispose. Pages are numbered from 1; an empty page list selects every
     * page, otherwise only listed numbers are drawn, so a list of 2 and 5 yields two bitmaps.
     */
    private com.aspose.tasks.private_.collection.AssignmentList<com.aspose.tasks.private_.imaging.Bitmap> renderPageBitmaps() {
        com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.private_.imaging.Bitmap> pages = new com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.private_.imaging.Bitmap>();
        int pageNumber = 0;
        Iterator iterator = getPageModel().getPages().iterator();
        try {
            while (iterator.hasNext()) {
                com.aspose.tasks.TextElement drawingSurface = (com.aspose.tasks.TextElement) iterator.next();
                pageNumber++;
                if (imageOptions.getPageList().containsItem(pageNumber) || imageOptions.getPageList().size() <= 0) {
                    com.aspose.tasks.private_.drawing.IntSize pageSize = com.aspose.tasks.UnitConversions.getScaledSize(imageOptions, drawingSurface.getSize());
                    // With a cached license the bitmap takes only the scaled size; otherwise the
                    // options' resolution and pixel format are applied as well.
                    com.aspose.tasks.private_.imaging.Bitmap bitmap = com.aspose.tasks.CollectionUtil.hasCachedLicense()
                            ? new com.aspose.tasks.private_.imaging.Bitmap(pageSize.getWidth(), pageSize.getHeight())
                            : new com.aspose.tasks.private_.imaging.Bitmap(pageSize.getWidth(), pageSize.getHeight(),
                            imageOptions.getHorizontalResolution(), imageOptions.getVerticalResolution(), imageOptions.getPixelFormat());
                    com.aspose.tasks.private_.imaging.ImageCanvas graphics = new com.aspose.tasks.private_.imaging.ImageCanvas(bitmap);
                    try {
                        new com.aspose.tasks.private_.rendering.PageRenderer().render(drawingSurface, graphics.getGraphics());
                    } finally {
                        graphics.dispose();
                    }
                    pages.addItem(bitmap);
                }
            }
        } finally {
            // Iterators that hold resources are disposed even when rendering a page throws.
            if (TypeUtil.isInstance(iterator, com.aspose.tasks.private_.runtime.ClosableIterator.class)) {
                ((com.aspose.tasks.private_.runtime.ClosableIterator) iterator).dispose();
            }
        }
        return pages;
    }

    /**
     * Encodes and delivers each rendered bitmap in turn, asking the callback for a stream before
     * encoding. Page numbers here count rendered bitmaps, so with a page list of 2 and 5 the
     * callback sees 1 and 2. A null stream skips the write, but the encoded size still counts
     * toward the total and the bitmap is still disposed by the finally block.
     */
    private void savePages(com.aspose.tasks.Project project, int saveFormat, com.aspose.tasks.IPageSavingCallback pageSavingCallback) {
        com.aspose.tasks.private_.collection.AssignmentList<com.aspose.tasks.private_.imaging.Bitmap> pageBitmaps = renderPageBitmaps();
        int pageNumber = 0;
        long totalWrittenBytes = 0;
        try {
            // One buffer with an initial capacity of 200 * 1024 = 204800 bytes is reused for every
            // page; setLength(0) before each encode keeps the previous page's bytes out of the
            // next one.
            com.aspose.tasks.private_.io.MemoryStream pageBuffer = new com.aspose.tasks.private_.io.MemoryStream(200 * 1024);
            try {
                Iterator iterator = pageBitmaps.iterator();
                try {
                    while (iterator.hasNext()) {
                        com.aspose.tasks.private_.imaging.Bitmap pageBitmap = (com.aspose.tasks.private_.imaging.Bitmap) iterator.next();
                        pageNumber++;
                        com.aspose.tasks.PageSavingArgs pageSavingArgs = new com.aspose.tasks.PageSavingArgs(pageNumber);
                        pageSavingCallback.pageSaving(pageSavingArgs);
                        try {
                            pageBuffer.setLength(0L);
                            singlePageRenderer.writeByFormat(pageBuffer, pageBitmap, saveFormat);
                            totalWrittenBytes = totalWrittenBytes + pageBuffer.getLength();
                            com.aspose.tasks.private_.io.InputStream2 outputStream = pageSavingArgs.getStream();
                            if (outputStream == null) {
                                continue;
                            }
                            com.aspose.tasks.StreamUtil.writeTo(pageBuffer, outputStream);
                            // The stream is closed unless the callback asked to keep it open,
                            // which leaves ownership with whoever set KeepStreamOpen.
                            if (!pageSavingArgs.getKeepStreamOpen()) {
                                outputStream.close();
                            }
                        } finally {
                            if (pageBitmap != null) {
                                pageBitmap.dispose();
                            }
                        }
                    }
                } finally {
                    if (TypeUtil.isInstance(iterator, com.aspose.tasks.private_.runtime.ClosableIterator.class)) {
                        ((com.aspose.tasks.private_.runtime.ClosableIterator) iterator).dispose();
                    }
                }
            } finally {
                pageBuffer.dispose();
            }
        } finally {
            // Bytes encoded so far are added to the timephased settings even when a page fails,
            // while onFinish is reached only after every page has been saved.
            if (totalWrittenBytes > 0) {
                project.getTimephasedSettings().addBytes(totalWrittenBytes);
            }
        }
        pageSavingCallback.onFinish();
    }

    @Override
    protected void saveContent(com.aspose.tasks.Project project, com.aspose.tasks.private_.io.InputStream2 outputStream) {
        int saveFormat = toFormatCode(imageOptions.getSaveFormat());
        // A cached license forces page-by-page output and ignores RenderToSinglePage; in both page
        // paths a caller-supplied callback takes precedence over the one built from the output
        // stream.
        if (com.aspose.tasks.CollectionUtil.hasCachedLicense()) {
            com.aspose.tasks.IPageSavingCallback pageSavingCallback = imageOptions.getPageSavingCallback();
            if (pageSavingCallback == null) {
                pageSavingCallback = createPageCallback(project, outputStream);
            }
            savePages(project, saveFormat, pageSavingCallback);
        } else if (imageOptions.getRenderToSinglePage()) {
            com.aspose.tasks.private_.imaging.Bitmap singlePageBitmap = renderSinglePage();
            try {
                singlePageRenderer.writeByFormat(outputStream, singlePageBitmap, saveFormat);
                // The project records the stream through updateStream only after the combined
                // image has been written to it.
                project.getTimephasedSettings().updateStream(outputStream);
            } finally {
                if (singlePageBitmap != null) {
                    singlePageBitmap.dispose();
                }
            }
        } else {
            com.aspose.tasks.IPageSavingCallback pageSavingCallback = imageOptions.getPageSavingCallback();
            if (pageSavingCallback == null) {
                pageSavingCallback = createPageCallback(project, outputStream);
            }
            savePages(project, saveFormat, pageSavingCallback);
        }
        // Runs after every branch and stores the page model's page count rather than the number of
        // images actually written.
        imageOptions.setPageCount(getPageModel().getPageCount());
    }
}
