/*
 * Renders every page of the document into one multi-page TIFF. writeImages draws each page onto a
 * bitmap sized from the image options and page settings. It encodes the first page to start the
 * file, appends the others, and keeps the first page's directory in prevdir. writeContent runs
 * this into a memory stream, adds the byte count to the project's timephased settings, and then
 * hands the stream to StreamCopier for the output.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.drawing.IntSize;
import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.imaging.ImageCanvas;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.rendering.PageRenderer;
import com.aspose.tasks.private_.tiff.TagList;
import com.aspose.tasks.private_.tiff.TiffTag;
import com.aspose.tasks.private_.tiff.TiffTagKind;
import com.aspose.tasks.private_.tiffio.TiffEncoder;
import com.aspose.tasks.private_.tiffio.TiffFrame;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class TiffImageSaver extends DocumentSaver
{
    public TiffImageSaver(ImageSaveOptions options)
    {
        super(options);
        this.options2 = options;
    }

    private final ImageSaveOptions options2;

    /**
     * Builds a frame that shares the header and stream of block but has one more tag. The first
     * tag stays in slot 0, a new EXTRA tag with value 19 goes to slot 1, and the remaining tags
     * move up one, so [t0, t1, t2] becomes [t0, EXTRA, t1, t2]. Slot 0 is read, so block needs at
     * least one tag.
     */
    private static TiffFrame copyWithExtraBlock(TiffFrame block)
    {
        TiffFrame result = new TiffFrame();
        result.setHeader(block.getHeader());
        result.setStream(block.getStream());

        TiffTag[] oldTags = block.getTags().getItems();

        TagList newTags = new TagList(oldTags.length + 1);

        newTags.getItems()[0] = block.getTags().getItems()[0];
        newTags.getItems()[1] = new TiffTag(TiffTagKind.EXTRA, 19L);

        if (oldTags.length > 1)
        {
            ArrayHelper.copy(oldTags, 1, newTags.getItems(), 2, oldTags.length - 1);
        }

        result.setTags(newTags);

        return result;
    }

    @Override
    protected void writeContent(Project project, InputStream2 output)
    {
        MemoryStream tiffstr = new MemoryStream();

        try
        {
            writeImages(tiffstr);

            // The count is the length of toArray, the whole encoded content.
            project.getTimephasedSettings().addBytes(tiffstr.toArray().length);

            StreamCopier.attachSource(tiffstr, output);
        }
        finally
        {
            // The memory stream is closed whether encoding succeeds or throws.
            if (tiffstr != null)
            {
                tiffstr.close();
            }
        }
    }

    private void writeImages(MemoryStream tiffstr)
    {
        IndexedList<TextElement> docpages = getDocument().getPages();
        TiffFrame prevdir = new TiffFrame();

        int count = docpages.size();

        for (int i = 0; i < count; ++i)
        {
            Surface entity = docpages.get(i);

            // The size depends only on the options and page settings, so every page gets a bitmap
            // of the same size.
            IntSize scaledSize = UnitConversions.getScaledSize(options2, getDocument().getPageSettings2());

            Bitmap frame = new Bitmap(
                scaledSize.getWidth(),
                scaledSize.getHeight(),
                options2.getHorizontalResolution(),
                options2.getVerticalResolution(),
                options2.getPixelFormat());

            ImageCanvas graphics = new ImageCanvas(frame);

            try
            {
                PageRenderer r = new PageRenderer();

                try
                {
                    r.render(entity, graphics.getGraphics());
                }
                finally
                {
                    if (r != null)
                    {
                        r.dispose();
                    }
                }

                // For 3 pages, page 0 starts the file with the flag true because more pages
                // follow. Page 1 is appended with a copy of prevdir, and page 2, the last, with a
                // copy that carries the extra tag. A single page uses the flag false and appends
                // nothing.
                if (i == 0 && count > 1)
                {
                    // saveTo records the first page's directory in prevdir, and every later page
                    // builds on it.
                    TiffEncoder.encodeFirst(frame.toImage(), tiffstr, options2.getTiffCompression(), true).saveTo(prevdir);
                }
                else if (i == 0 && count == 1)
                {
                    TiffEncoder.encodeFirst(frame.toImage(), tiffstr, options2.getTiffCompression(), false).saveTo(prevdir);
                }
                else if (i == count - 1 && count > 1)
                {
                    TiffEncoder.appendFrame(frame.toImage(), copyWithExtraBlock(prevdir.copy()).copy());
                }
                else
                {
                    TiffEncoder.appendFrame(frame.toImage(), prevdir.copy());
                }
            }
            finally
            {
                if (graphics != null)
                {
                    graphics.dispose();
                }
            }
        }

        // Closes the stream held by prevdir after the last page, if one was set.
        if (prevdir.getStream() != null)
        {
            prevdir.getStream().close();
        }
    }
}
