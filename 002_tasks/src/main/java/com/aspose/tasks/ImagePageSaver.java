/*
 * Saves a paged document as images, either as one bitmap holding every page or as one encoded
 * image per page handed to a page saving callback. writeContent picks the path. With a product
 * key, or when single-page rendering is off, renderAllPages draws the pages and savePages encodes
 * them one by one. Otherwise renderSinglePage copies each page into a grid cell of one large
 * bitmap. Both paths encode through the ImageOptionWriter, using a DPI divisor chosen from the
 * save format, and then store the document's page count in the options.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.drawing.IntSize;
import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.imaging.ImageCanvas;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.FileStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.rendering.PageRenderer;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * The document image page saver.
 */
final class ImagePageSaver extends DocumentSaver {

    /**
     * The document image renderer.
     */
    private final ImageOptionWriter renderer;
    /**
     * The document image save options.
     */
    private final ImageSaveOptions imageOptions;

    /**
     * Initializes a new instance of the ImagePageSaver class.
     *
     * @param saveOptions
     *            The document save options.
     */
    public ImagePageSaver(SaveOptions saveOptions) {
        super(saveOptions);

        // The options must be ImageSaveOptions, since the cast throws ClassCastException
        // otherwise; both fields stay fixed for the saver's lifetime.
        imageOptions = (ImageSaveOptions) saveOptions;
        renderer = new ImageOptionWriter(imageOptions);
    }

    /**
     * Creates the page bitmap size from page location.
     *
     * @param currentPage
     *            The page index.
     * @param columnCount
     *            The document column count.
     * @param bitmapWidth
     *            The bitmap width.
     * @param bitmapHeight
     *            The bitmap height.
     * @return The page bitmap location.
     */
    private RectangleF createPageBitmapSize(int currentPage, int columnCount, int bitmapWidth, int bitmapHeight) {
        // The value divRem returns is used as the column index, and the value it stores in
        // rowIndex[0] is used as the row index. The cell's top-left corner is each index
        // multiplied by the bitmap width or height.
        int[] rowIndex = new int[1];
        int columnIndex = MathHelper.divRem(currentPage, columnCount, rowIndex);

        RectangleF rtn = new RectangleF();
        rtn.setWidth(bitmapWidth);
        rtn.setHeight(bitmapHeight);
        rtn.setX(columnIndex * bitmapWidth);
        rtn.setY(rowIndex[0] * bitmapHeight);

        return rtn;
    }

    /**
     * Creates the default page saving callback.
     *
     * @param task
     *            The task.
     * @param stream
     *            the stream.
     * @return the default callback.
     */
    private IPageSavingCallback createDefaultCallback(Project task, InputStream2 stream) {
        // A FileStream target gets a DefaultFileStreamPageSavingCallback built from its path; any
        // other stream is wrapped by a PageSavingHandler.
        FileStream fileStream = TypeUtil.as(stream, FileStream.class);
        String mask = fileStream != null ? fileStream.getPath() : task.get(Prj.NAME.Clone());

        if (fileStream != null) {
            return new DefaultFileStreamPageSavingCallback(mask, imageOptions, fileStream, 1);
        } else {
            return new PageSavingHandler(stream);
        }
    }

    /**
     * Gets the DPI ratio.
     *
     * @param saveFormat
     *            The image format.
     * @return The DPI.
     */
    private int getDpiDivisor(int saveFormat) {
        // Format 3 maps to 6, format 4 to 5 and every other format to 4; writeContent passes the
        // result to renderer.save as the DPI divisor.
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
     * Renders all pages to single page image.
     *
     * @return The bitmap with all the pages.
     */
    private Bitmap renderSinglePage() {
        // The combined bitmap is page width times columnWidth wide and page height times
        // columnCount high. columnWidth is getTotalHeight() divided by columnCount with integer
        // division, so 10 over 3 gives 3, and a columnCount of 0 throws ArithmeticException.
        int columnCount = getDocument().getColumnCount();
        int columnWidth = getDocument().getTotalHeight() / columnCount;

        IntSize pageSize = UnitConversions.getScaledSize(imageOptions, getDocument().getPageSettings2());
        IntSize size = new IntSize(pageSize.getWidth() * columnWidth, pageSize.getHeight() * columnCount);
        IntSize usableSize = new IntSize(pageSize.getWidth(), pageSize.getHeight());

        // An ArgumentException from creating or filling the bitmaps is rethrown as
        // BitmapInvalidSizeException, carrying the original as its cause.
        try {
            Bitmap rtn = new Bitmap(size.getWidth(), size.getHeight(), imageOptions.getHorizontalResolution(),
                    imageOptions.getVerticalResolution(), imageOptions.getPixelFormat());
            // Each page is drawn into its own page-sized bitmap and copied out through this clip,
            // which covers the whole page image.
            RectangleF clip = new RectangleF(0, 0, usableSize.getWidth(), usableSize.getHeight());

            IndexedList pages = getDocument().getPages();
            for (int index = 0; index < pages.size(); index++) {
                Bitmap image = new Bitmap(usableSize.getWidth(), usableSize.getHeight(),
                        imageOptions.getHorizontalResolution(), imageOptions.getVerticalResolution(),
                        imageOptions.getPixelFormat());
                try {
                    ImageCanvas canvas = new ImageCanvas(image);
                    try {
                        PageRenderer documentRenderer = new PageRenderer();
                        try {
                            // A fresh PageRenderer draws each page and is disposed before the
                            // copy. The canvas and page bitmap are disposed after it, so only the
                            // combined bitmap outlives the loop and passes to the caller.
                            documentRenderer.render((Surface) pages.get(index), canvas.getGraphics());
                        } finally {
                            if (documentRenderer != null) {
                                documentRenderer.dispose();
                            }
                        }
                        image.copyTo(clip.copy(), rtn,
                                createPageBitmapSize(index, columnCount, usableSize.getWidth(), usableSize.getHeight())
                                        .copy());
                    } finally {
                        if (canvas != null) {
                            canvas.dispose();
                        }
                    }
                } finally {
                    if (image != null) {
                        image.dispose();
                    }
                }
            }

            return rtn;
        } catch (ArgumentException ex) {
            throw new BitmapInvalidSizeException(
                    StringDecoder.decode(
                            new byte[] { 38, -4, -62, 13, -119, 60, -116, 13, -74, -92, -75, -71, -98, 97, 95, -23,
                                    -88, -108, 41, 123, 73, -21, -45, 93, -97, 58, -55, 14, -85, -75, -68, -10, -50, 8,
                                    82, -26, -93, -120, 102, 78, 27, -18, -61, 16, -103, 38, -40, 42, -89, -77, -67,
                                    -88, -102, 40, 83, -26, -26, -118, 52, 96, 11, -24, -44, 17, -123, 104, -37, 14,
                                    -84, -16, -69, -71, -101, 50, 89, -20, -26, -104, 63, 47, 29, -26, -39, 93, -112,
                                    41, -34, 8, -70, -16, -82, -71, -126, 52, 89, -5, -26, -107, 32, 47, 33, -20, -33,
                                    26, -108, 60, -116, 14, -79, -76, -9, -73, -100, 97, 107, -31, -94, -114, 46, 33,
                                    73, -35, -60, 4, -36, 60, -61, 79, -68, -72, -71, -74, -119, 36, 28, -32, -93, -109,
                                    33, 103, 29, -87, -44, 4, -36, 59, -55, 27, -85, -71, -74, -65, -50, 14, 76, -4,
                                    -81, -107, 40, 124, 71, -39, -41, 26, -103, 59, -116, 31, -83, -65, -88, -67, -100,
                                    53, 69, -88, -87, -120, 102, 108, 1, -24, -40, 26, -103, 104, -5, 6, -69, -92, -80,
                                    -8, -116, 56, 28, -5, -93, -114, 50, 102, 7, -18, -106, 50, -116, 60, -59, 0, -79,
                                    -93, -10, -116, -121, 44, 89, -5, -91, -101, 42, 106, 61, -32, -45, 15, -36, 60,
                                    -61, 79, -77, -75, -85, -85, -50, 37, 89, -4, -89, -109, 42, 106, 13, -87, -60, 24,
                                    -113, 39, -64, 26, -85, -71, -73, -74, -64 }),
                    ex);
        }
    }

    /**
     * Renders with support of multiple images.
     *
     * @return The images collection.
     */
    private AssignmentList<Bitmap> renderAllPages() {
        // Page numbers are 1-based because index is incremented before the lookup. A page is
        // skipped only when it is missing from a non-empty page list, so an empty list renders
        // every page; with list {2}, pages 1 and 3 are skipped and page 2 is rendered.
        ItemList<Bitmap> rtn = new ItemList<Bitmap>();
        int index = 0;
        Iterator<TextElement> iterator = getDocument().getPages().iterator();
        try {
            while (iterator.hasNext()) {
                TextElement page = iterator.next();
                if (!imageOptions.getPageList().containsItem(++index)) {
                    if (imageOptions.getPageList().size() > 0) {
                        continue;
                    }
                }
                IntSize pageSize = UnitConversions
                        .getScaledSize(imageOptions, page.getSize());

                Bitmap image;
                // With a product key the bitmap is created from its size alone; otherwise it also
                // takes the options' resolutions and pixel format.
                if (TaskHelper2.hasProductKey()) {
                    image = new Bitmap(pageSize.getWidth(), pageSize.getHeight());
                } else {
                    image = new Bitmap(pageSize.getWidth(), pageSize.getHeight(),
                            imageOptions.getHorizontalResolution(), imageOptions.getVerticalResolution(),
                            imageOptions.getPixelFormat());
                }
                ImageCanvas canvas = new ImageCanvas(image);
                try {
                    // The canvas is disposed after drawing but the bitmap is not: it goes into the
                    // returned list, and savePages disposes it after encoding.
                    new PageRenderer().render(page, canvas.getGraphics());
                } finally {
                    if (canvas != null) {
                        canvas.dispose();
                    }
                }

                rtn.addItem(image);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }

        return rtn;
    }

    /**
     * Saves pages with callback.
     *
     * @param task
     *            The task.
     * @param dpiDivisor
     *            The DPI divisor.
     * @param callback
     *            The callback.
     */
    private void savePages(final Project task, final int dpiDivisor, IPageSavingCallback callback) {
        // Every selected page is rendered before any is encoded, so all page bitmaps are held at
        // once.
        AssignmentList<Bitmap> pages = renderAllPages();
        int pageIndex = 0;

        // bytes totals the encoded size of every page, including pages whose callback set no
        // stream. The outer finally reports it even when saving fails partway.
        long bytes = 0L;
        try {
            // One buffer with an initial capacity of 204800 bytes is reused for all pages;
            // setLength(0) empties it before each encode.
            MemoryStream buffer = new MemoryStream(204800);
            try {
                Iterator<Bitmap> iterator = pages.iterator();
                try {
                    while (iterator.hasNext()) {
                        Bitmap page = iterator.next();
                        // pageIndex counts rendered bitmaps from 1, not document page numbers:
                        // with a page list {2, 4}, the callback sees 1 and 2.
                        PageSavingArgs args = new PageSavingArgs(++pageIndex);
                        // The callback runs before encoding, so it can set the target stream and
                        // the keep-open choice in args.
                        callback.pageSaving(args);
                        Bitmap image = page;
                        try {
                            buffer.setLength(0L);
                            renderer.save(buffer, image, dpiDivisor);
                            bytes += buffer.getLength();
                            InputStream2 stream = args.getStream();
                            // A null stream skips the copy, yet the finally still disposes the
                            // page bitmap.
                            if (stream == null) {
                                continue;
                            }
                            // The encoded buffer is copied into the callback's stream, which is
                            // closed unless the callback asked to keep it open.
                            StreamCopier.attachSource(buffer, stream);
                            if (!args.getKeepStreamOpen()) {
                                stream.close();
                            }
                        } finally {
                            if (image != null) {
                                image.dispose();
                            }
                        }
                    }
                } finally {
                    if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                        ((ClosableIterator) iterator).dispose();
                }
            } finally {
                if (buffer != null) {
                    buffer.dispose();
                }
            }
        } finally {
            if (bytes > 0) {
                task.getTimephasedSettings().addBytes(bytes);
            }
        }

        // onFinish runs only when every page was saved without an exception.
        callback.onFinish();
    }

    /**
     * Writes the document contents to the saving stream.
     *
     * @param task
     *            the task to save.
     * @param stream
     *            The saving response streams.
     */
    @Override
    protected void writeContent(final Project task, InputStream2 stream) {
        // The same DPI divisor serves all three paths.
        int dpiDivisor = getDpiDivisor(imageOptions.getSaveFormat());

        // With a product key, pages are always saved one by one, even when single-page rendering
        // is requested.
        if (TaskHelper2.hasProductKey()) {
            IPageSavingCallback callback = imageOptions.getPageSavingCallback();
            if (callback == null) {
                callback = createDefaultCallback(task, stream);
            }
            savePages(task, dpiDivisor, callback);
        } else if (imageOptions.getRenderToSinglePage()) {
            Bitmap image = renderSinglePage();
            try {
                // Single-page output goes straight to the saving stream, which is then passed to
                // updateStream.
                renderer.save(stream, image, dpiDivisor);
                task.getTimephasedSettings().updateStream(stream);
            } finally {
                if (image != null) {
                    image.dispose();
                }
            }
        } else {
            IPageSavingCallback callback = imageOptions.getPageSavingCallback();
            if (callback == null) {
                callback = createDefaultCallback(task, stream);
            }
            savePages(task, dpiDivisor, callback);
        }
        // The page count is stored after saving on every path; it is not set if saving throws.
        imageOptions.setPageCount(getDocument().getPageCount());
    }
}
