/*
 * Renders a project's pages to raster images and writes them either as one combined bitmap or as
 * one image per page. writeContent picks the path: when CommonUtils.isLibraryPresent() is true or
 * separate files are requested, renderPageBitmaps draws each selected page and
 * saveBitmapsSeparately writes the first image to the caller's stream and each later one to a new
 * file named by fileNameBuilder. Otherwise renderCombinedBitmap tiles every page into one grid
 * bitmap. The font override set in createDocument is cleared in writeContent's finally block, so
 * the two calls work as a pair, and the written byte count is reported to the project's timephased
 * settings.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.imaging.ImageCanvas;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.rendering.PageRenderer;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.IntSize;
import com.aspose.tasks.private_.io.FileStream;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Writes the project layout to images based on the specified {@link SaveOptions}.
 */
class ImageLayoutWriter extends DocumentSaver
{
	/**
	 * The image format options for the current export operation.
	 */
	private final ImageSaveOptions imageOptions;
	
	/**
	 * Writes rendered images to streams.
	 */
	private final ImageSaveWriter bitmapWriter;
	
	/**
	 * Utility used to construct file names for each page when multiple images are saved separately.
	 */
	private DefaultFileStreamPageSavingCallback.FileNameBuilder fileNameBuilder;

	/**
	 * Infrastructure. Initializes a new instance of the {@link ImageLayoutWriter} class.
	 *
	 * @param saveOptions The image format options for the current export operation.
	 */
	public ImageLayoutWriter(SaveOptions saveOptions)
	{
		super(saveOptions);
		// The cast fails with ClassCastException unless the options are ImageSaveOptions, so this
		// writer only accepts image save options.
		imageOptions = (ImageSaveOptions)saveOptions;
		bitmapWriter = new ImageSaveWriter(imageOptions);
	}

	@Override
	protected SaveOptionsProvider createDocument(Project project, SaveOptions options) {

        // The override stays active until writeContent clears it under the same condition in its
        // finally block.
        if (!imageOptions.getUseProjectDefaultFont())
        {
            FontResolver.setOverride(imageOptions.getDefaultFontName());
        }

        return super.createDocument(project, options);
	}

	/**
	 * Places a page inside the combined grid: the quotient of currentPage / rows picks the
	 * horizontal slot and the remainder picks the vertical slot, so pages fill one column of rows
	 * cells before moving right.
	 */
	private RectangleF createPageRect(int currentPage, int rows, int gridWidth, int gridHeight) {
        int[] x = new int[1];
        // divRem returns the quotient and writes the remainder into x[0]; for page 5 with rows 2
        // that gives a quotient of 2 and a remainder of 1, so X = 2 * gridWidth and Y = 1 *
        // gridHeight.
        int row = MathHelper.divRem(currentPage, rows, x);
        int col = x[0];

        RectangleF rect = new RectangleF();
        rect.setWidth(gridWidth);
        rect.setHeight(gridHeight);
        rect.setX(row * gridWidth);
        rect.setY(col * gridHeight);

        return rect;
	}

	/**
	 * Maps a save format code to the value passed to ImageSaveWriter.writeByFormat: 4 gives 5, 3
	 * gives 6, and any other code gives 4.
	 */
	private int getBytesPerPixel(int saveFormat) {
        switch (saveFormat)
        {
            default:
                return 4;
            case 4:
                return 5;
            case 3:
                return 6;
        }
	}

    /**
     * Uses fileNameBuilder, so saveBitmapsSeparately must have assigned it before this is called;
     * each call asks the builder for its next file name.
     */
    protected InputStream2 createNextFile() {
        String fileName = this.fileNameBuilder.getNextFileName();
        return new FileStream(fileName, 2, 2);
    }

    private Bitmap renderCombinedBitmap()
    {
        // All pages are rendered one by one into one large bitmap.
        int rows = getDocument().getColumnCount();
        // Integer division: any remainder of the total height over the row count is dropped.
        int cols = getDocument().getTotalHeight() / rows;
        // The grid is cols page widths wide and rows page heights tall, each page sized by the
        // scaled page settings.
        IntSize areaSize = new IntSize(UnitConversions.getScaledSize(imageOptions, getDocument().getPageSettings2()).getWidth() * cols, UnitConversions.getScaledSize(imageOptions, getDocument().getPageSettings2()).getHeight() * rows);
        IntSize pageSize = new IntSize(UnitConversions.getScaledSize(imageOptions, getDocument().getPageSettings2()).getWidth(), UnitConversions.getScaledSize(imageOptions, getDocument().getPageSettings2()).getHeight());
        // An ArgumentException from the size check or from building the bitmaps is rethrown as
        // BitmapInvalidSizeException, with the original as its cause.
        try
        {
            // Rejects bitmaps whose pixel buffer offsets would exceed the int range
            if (3L + areaSize.getWidth() * 4L * (areaSize.getHeight() - 1L) + 4L * (areaSize.getWidth() - 1L) + 1L > Integer.MAX_VALUE)
            {
                // The expression is the offset of the last byte in a 4-byte-per-pixel buffer,
                // computed in long; for example a 30000 x 30000 area gives about 3.6 billion,
                // which is past Integer.MAX_VALUE and is rejected here.
                throw new ArgumentException(StringDecoder.decode(new byte[]{}));
            }

            Bitmap bitmap = new Bitmap(areaSize.getWidth(), areaSize.getHeight(), imageOptions.getHorizontalResolution(),
                imageOptions.getVerticalResolution(), imageOptions.getPixelFormat());

            // Source rectangle covering a whole page bitmap; the same area is copied for every
            // page.
            RectangleF combinedRect = new RectangleF(0, 0, pageSize.getWidth(), pageSize.getHeight());

            IndexedList pages = getDocument().getPages();
            // Every page is drawn here; unlike renderPageBitmaps, the page list in the options is
            // not consulted.
            for (int page = 0; page < pages.size(); page++) {
                Bitmap pageBmp = new Bitmap(pageSize.getWidth(), pageSize.getHeight(), imageOptions.getHorizontalResolution(),
                    imageOptions.getVerticalResolution(), imageOptions.getPixelFormat());
                try {
                    ImageCanvas gfx = new ImageCanvas(pageBmp);
                    try {
                        PageRenderer renderer = new PageRenderer();
                        try {
                            renderer.render((Node) pages.get(page), gfx.getGraphics());
                        } finally {
                            if (renderer != null) renderer.dispose();
                        }

                        // Copies the finished page into its grid cell; the page bitmap, canvas and
                        // renderer are then disposed by the enclosing finally blocks.
                        pageBmp.copyTo(combinedRect.copy(), bitmap,
                            createPageRect(page, rows, UnitConversions.getScaledSize(imageOptions, getDocument().getPageSettings2()).getWidth(), UnitConversions.getScaledSize(imageOptions, getDocument().getPageSettings2()).getHeight()).copy());
                    } finally {
                        if (gfx != null) gfx.dispose();
                    }
                } finally {
                    if (pageBmp != null) pageBmp.dispose();
                }
            }

            // The caller owns the returned bitmap and must dispose it, as writeContent does.
            return bitmap;
        }
        catch (ArgumentException e)
        {
            throw new BitmapInvalidSizeException(StringDecoder.decode(new byte[]{}), e);
        }
    }

	/**
	 * Renders each selected page into its own bitmap; the caller must dispose every returned
	 * bitmap, which saveBitmapsSeparately does as it writes them.
	 */
	private AssignmentList<Bitmap> renderPageBitmaps()
    {
        ItemList<Bitmap> items = new ItemList<Bitmap>();
        int page = 0;
        Iterator iterator = getDocument().getPages().iterator();
        try {
            while (iterator.hasNext()) {
                TextElement item = (TextElement) iterator.next();
                // page is incremented before the lookup, so numbers are 1-based; with a page list
                // of {2} only the second page is rendered, and an empty list selects every page.
                if (imageOptions.getPageList().containsItem(++page) || imageOptions.getPageList().size() <= 0) {
                    Bitmap bitmap;

                    // With the library present the bitmap uses only the scaled size; otherwise the
                    // resolution and pixel format from the options are applied too.
                    if (CommonUtils.isLibraryPresent()) {
                        bitmap = new Bitmap(UnitConversions.getScaledSize(imageOptions, getDocument().getPageSettings2()).getWidth(), UnitConversions.getScaledSize(imageOptions, getDocument().getPageSettings2()).getHeight());
                    } else {
                        bitmap = new Bitmap(UnitConversions.getScaledSize(imageOptions, getDocument().getPageSettings2()).getWidth(), UnitConversions.getScaledSize(imageOptions, getDocument().getPageSettings2()).getHeight(),
                            imageOptions.getHorizontalResolution(),
                            imageOptions.getVerticalResolution(),
                            imageOptions.getPixelFormat());
                    }

                    ImageCanvas gfx = new ImageCanvas(bitmap);
                    try {
                        new PageRenderer().render(item, gfx.getGraphics());
                    } finally {
                        if (gfx != null) gfx.dispose();
                    }

                    items.addItem(bitmap);
                }
            }
        } finally {
            // Iterators that hold resources are disposed even when rendering throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return items;
    }

    @Override
    protected void beforeWrite() {
	    // A single combined image is rendered unless separate files were requested.
	    imageOptions.setRenderToSinglePage(!imageOptions.getSaveToSeparateFiles());
    }

    /**
     * The first bitmap goes to the caller's stream, and each later one goes to a new file from
     * createNextFile; the counter counts only the rendered pages, not the original page numbers.
     */
    private void saveBitmapsSeparately(Project project, InputStream2 stream, int bytesPerPixel) {
        AssignmentList<Bitmap> bitmaps = renderPageBitmaps();
        FileStream fileStream = TypeUtil.as(stream, FileStream.class);
        // File names are built from the target file's path when the stream is a FileStream, and
        // from the project's NAME property otherwise.
        String projectFileName = fileStream != null
            ? fileStream.getPath()
            : project.get(Prj.NAME.Clone());
        fileNameBuilder = new DefaultFileStreamPageSavingCallback.FileNameBuilder(projectFileName, imageOptions);
        int page = 0;
        long totalSize = 0;
        try {
            Iterator iterator = bitmaps.iterator();
            try {
                while (iterator.hasNext()) {
                    Bitmap bmp = (Bitmap) iterator.next();
                    try
                    {
                        ++page;
                        // The first image is written straight to the caller's stream, and the
                        // bytes then copied from that stream into a scratch MemoryStream are added
                        // to the total.
                        if (page == 1)
                        {
                            bitmapWriter.writeByFormat(stream, bmp, bytesPerPixel);
                            MemoryStream memoryStream = new MemoryStream();
                            try {
                                StreamUtils.copyStream(stream, memoryStream);
                                totalSize += memoryStream.getLength();
                            } finally {
                                if (memoryStream != null) memoryStream.dispose();
                            }
                        }
                        else
                        {
                            // Later images are encoded into memory first so their length can be
                            // counted before they are copied to their own file.
                            MemoryStream dest = new MemoryStream();
                            try {
                                bitmapWriter.writeByFormat(dest, bmp, bytesPerPixel);

                                // move to position = 0
                                dest.seek(0L, 0);
                                // Read after seeking to 0, so the copy below starts from the
                                // beginning of the encoded image.
                                totalSize += dest.getLength();

                                // copy
                                StreamUtils.copyStream((InputStream2) dest, createNextFile());

                            } finally {
                                if (dest != null) dest.dispose();
                            }
                        }
                    }
                    finally
                    {
                        if (bmp != null) bmp.dispose();
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        } finally {
            // The byte total is reported even if writing fails partway.
            project.getTimephasedSettings().addBytes(totalSize);
        }
    }

	@Override
	protected void writeContent(Project project, InputStream2 stream)
    {
        try {
            int bytesPerPixel = getBytesPerPixel(imageOptions.getSaveFormat());

            // With the library present, per-page output is used whatever getSaveToSeparateFiles
            // returns.
            if (CommonUtils.isLibraryPresent())
            {
                saveBitmapsSeparately(project, stream, bytesPerPixel);
            }
            else
            {
                if (!imageOptions.getSaveToSeparateFiles())
                {
                    Bitmap bitmap = renderCombinedBitmap();
                    try {
                        bitmapWriter.writeByFormat(stream, bitmap, bytesPerPixel);
                        project.getTimephasedSettings().updateStream(stream);
                    } finally {
                        if (bitmap != null) bitmap.dispose();
                    }
                }
                else
                {
                    saveBitmapsSeparately(project, stream, bytesPerPixel);
                }
            }

            // Records the document's page count in the options after any successful write.
            imageOptions.setPageCount(getDocument().getPageCount());
        } finally {
            if (!imageOptions.getUseProjectDefaultFont())
            {
                // Paired with the override set in createDocument under the same condition, so it
                // is released even when rendering or writing throws.
                FontResolver.clearOverride();
            }
        }
	}
}
