/*
 * Renders each page of the page model into a bitmap and encodes the bitmaps as one multi-frame
 * TIFF. saveContent buffers the encoded image in memory, stores the bytes on the project's view
 * data, then copies them to the caller's stream. writeFrames keeps the first frame's encoder state
 * in firstEntry and passes it to TiffEncoder for each later frame. For the last frame of a
 * multi-page document, appendEntry first inserts an extra tag.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.geometry.SizeInt;
import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.imaging.GraphicsContext;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.rendering.PageRenderer;
import com.aspose.tasks.private_.tiff.TiffEncoder;
import com.aspose.tasks.private_.tifftags.TiffTagId;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class TiffImageSaver extends AbstractPageWriter {
    /**
     * Held with its own type so resolution, pixel format and compression can be read directly.
     */
    private final ImageSaveOptions options2;

    public TiffImageSaver(final ImageSaveOptions options) {
        super(options);
        this.options2 = options;
    }

    /**
     * Returns a new frame options object with the same settings and stream, whose tag list is the
     * original with an APPENDED_TAG of value 19 inserted at position 1. For example, tags [A, B,
     * C] become [A, appended, B, C].
     */
    private static com.aspose.tasks.private_.tiff.TiffFrameOptions appendEntry(final com.aspose.tasks.private_.tiff.TiffFrameOptions entry) {
        com.aspose.tasks.private_.tiff.TiffFrameOptions dirEntry = new com.aspose.tasks.private_.tiff.TiffFrameOptions();
        dirEntry.setSettings(entry.getSettings());
        dirEntry.setStream(entry.getStream());
        com.aspose.tasks.private_.tifftags.TiffTag[] tags = entry.getTags().getItems();
        com.aspose.tasks.private_.tifftags.TiffTagArray newTags = new com.aspose.tasks.private_.tifftags.TiffTagArray(1 + tags.length);
        newTags.getItems()[0] = entry.getTags().getItems()[0];
        newTags.getItems()[1] = new com.aspose.tasks.private_.tifftags.TiffTag(TiffTagId.APPENDED_TAG, 19L);

        // With a single original tag, nothing follows the inserted one, so the copy is skipped.
        if (tags.length > 1) {
            ArrayHelper.copy(tags, 1, newTags.getItems(), 2, tags.length - 1);
        }

        dirEntry.setTags(newTags);
        return dirEntry;
    }

    @Override
    protected void saveContent(final Project project, final InputStream2 stream) {
        // The buffer is disposed in finally even if encoding or copying throws.
        MemoryStream ms = new MemoryStream();
        try {
            writeFrames(ms);
            // The bytes are stored on the view data before the buffer is copied to the caller's
            // stream.
            project.getViewData().setOutput(ms.toByteArray());
            StreamUtil.writeTo(ms, stream);
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    private void writeFrames(final MemoryStream stream) {
        IndexedSource pages = getPageModel().getViewData();
        com.aspose.tasks.private_.tiff.TiffFrameOptions firstEntry = new com.aspose.tasks.private_.tiff.TiffFrameOptions();
        int pagesCount = pages.size();
        for (int i = 0; i < pagesCount; i++) {
            Surface page = (Surface) pages.get(i);
            // The pixel size comes from the options and the page info, so every page is rendered
            // at the same size.
            SizeInt pageSize = ImageSizeConverter.toPixelSize(options2, getPageModel().getProjectKey().getPageInfo()).getSize();

            Bitmap bitmap = new Bitmap(pageSize.getWidth(), pageSize.getHeight(), options2.getHorizontalResolution(), options2.getVerticalResolution(), options2.getPixelFormat());
            GraphicsContext context = new GraphicsContext(bitmap);
            try {
                PageRenderer renderer = new PageRenderer();
                try {
                    renderer.render(page, context.getGraphics());
                } finally {
                    if (renderer != null) {
                        renderer.dispose();
                    }
                }
                // The first page starts the file and records its state in firstEntry, with the
                // flag true when more pages follow and false for a single page. Middle pages
                // append using firstEntry. The last page of a multi-page run appends with
                // appendEntry's extra tag. For three pages: page 0 calls saveFirstFrame with true,
                // page 1 is a plain append, and page 2 is the tagged append.
                if (i == 0 && pagesCount > 1) {
                    TiffEncoder.saveFirstFrame(bitmap.getImage(), stream, options2.getTiffCompression(), true).copyTo(firstEntry);
                } else if (i == 0 && pagesCount == 1) {
                    TiffEncoder.saveFirstFrame(bitmap.getImage(), stream, options2.getTiffCompression(), false).copyTo(firstEntry);
                } else if (i == pagesCount - 1 && pagesCount > 1) {
                    TiffEncoder.appendFrame(bitmap.getImage(), appendEntry(firstEntry.copy()).copy());
                } else {
                    TiffEncoder.appendFrame(bitmap.getImage(), firstEntry.copy());
                }
            } finally {
                // Each page's graphics context is disposed as soon as that page is encoded,
                // whether or not encoding succeeded.
                if (context != null) {
                    context.dispose();
                }
            }
        }

        // The stream recorded for the first frame is disposed once all frames are written; with no
        // pages the loop never runs and nothing is encoded.
        if (firstEntry.getStream() != null) {
            firstEntry.getStream().dispose();
        }
    }
}
