package com.aspose.tasks;

import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.graphics.GraphicsContext;
import com.aspose.tasks.private_.imaging.TiffWriter;
import com.aspose.tasks.private_.imaging.TiffWriterHolder;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.rendering.PageRenderer;

final class ImageWriter extends ApsLayoutWriter {

    private final ImageSaveOptions imageOptions;

    public ImageWriter(SaveOptions options) {
        super(options);
        imageOptions = (ImageSaveOptions)options;
    }

    @Override
    protected void configureOptions() {
        imageOptions.setSaveToSingleFile(!imageOptions.getSaveToSeparateFiles());
    }

    @Override
    protected void writePages(Project project, InputStream2 owner) {
        TiffWriterHolder tiffHolder = new TiffWriterHolder();
        PageList pages = getLayout().getPages();
        int pageCount = pages.getCount();
        MemoryStream mem = new MemoryStream();
        try {
            for (int i = 0; i < pageCount; i++) {
                Surface page = (Surface)pages.get(i);
                Bitmap bmp = new Bitmap(imageOptions.getImageWidth(), imageOptions.getImageHeight(), imageOptions.getHorizontalResolution(), imageOptions.getVerticalResolution(), imageOptions.getPixelFormat());
                GraphicsContext g = new GraphicsContext(bmp);
                try {
                    PageRenderer renderer = new PageRenderer();
                    try {
                        renderer.render(page, g.getCanvas());
                    } finally {
                        if (renderer != null) {
                            renderer.dispose();
                        }
                    }
                    if (i == 0 && pageCount > 1) {
                        TiffWriter.start(bmp.toImage(), mem, imageOptions.getTiffCompression(), true).storeIn(tiffHolder);
                    } else if (i == 0 && pageCount == 1) {
                        TiffWriter.start(bmp.toImage(), mem, imageOptions.getTiffCompression(), false).storeIn(tiffHolder);
                    } else {
                        TiffWriter.appendFrame(bmp.toImage(), tiffHolder.getWriter());
                    }

                } finally {
                    if (g != null) {
                        g.dispose();
                    }
                }
            }

            project.getTimephasedSettings().addBytes(mem.getLength());
            StreamUtils.setStreamSource(mem, owner);
        } finally {
            if (mem != null) {
                mem.dispose();
            }
        }

        if (pageCount > 1) {
            TiffWriter.finish(tiffHolder.getWriter());
        }
    }
}
