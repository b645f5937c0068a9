/*
 * Frames keep a link to their container image and an optional raw-data source. When a source is
 * set, loadArgb32Pixels bypasses the in-memory pixels of RasterImage. It converts each block of
 * palette-index bytes the source delivers into ARGB through the frame's palette, or the
 * container's when the frame has none. Subclasses supply the transparency handling and saveData,
 * which save hands the stream to.
 */
package com.aspose.tasks.private_.imaging;

import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.imagingapi.IArgb32PixelLoader;
import com.aspose.tasks.private_.imagingapi.IRawDataLoader;
import com.aspose.tasks.private_.imagingapi.IRawDataSource;
import com.aspose.tasks.private_.io.InputStream2;

/**
 * A frame of a multi-frame raster image: it belongs to a container image, and its pixels come from a
 * data loader (palette indices mapped through its palette, else its container's) where it has one.
 */
public abstract class RasterFrame extends RasterImage {
    /**
     * The container whose palette is used when the frame's own palette is null.
     */
    private RasterImage container;
    private IRawDataSource dataLoader;

    protected RasterFrame(ColorPalette palette) {
        super(palette);
    }

    public RasterImage getContainer() {
        return container;
    }

    public void setContainer(RasterImage value) {
        container = value;
    }

    public IRawDataSource getDataLoader() {
        return dataLoader;
    }

    public void setDataLoader(IRawDataSource value) {
        dataLoader = value;
    }

    public abstract boolean hasTransparentColor();

    public abstract void setTransparentColor(boolean transparent);

    /** Writes the frame to stream. */
    public void save(InputStream2 stream) {
        saveData(stream);
    }

    protected abstract void saveData(InputStream2 stream);

    @Override
    public void loadArgb32Pixels(PixelFormatHolder rectangle, final IArgb32PixelLoader loader) {
        // Without a source, the frame reads like any raster image, from its lazily created pixel
        // array.
        if (dataLoader == null) {
            super.loadArgb32Pixels(rectangle, loader);
            return;
        }
        verifyNotDisposed();
        // The frame's own palette comes first, then the container's; with neither, entries is
        // empty and every pixel comes out as 0.
        ColorPalette palette = getPalette() != null ? getPalette() : container != null ? container.getPalette() : null;
        final int[] entries = palette != null ? palette.getEntries() : new int[0];
        // The source is given a copy of the rectangle, never the caller's object.
        dataLoader.loadRawData(rectangle.copy(), new IRawDataLoader() {
            @Override
            public void processRawData(PixelFormatHolder area, byte[] data, IntPoint start, IntPoint end) {
                // Each index byte gives one ARGB int, so the output has exactly as many pixels as
                // the block has bytes.
                int[] pixels = new int[data.length];
                for (int i = 0; i < data.length; i++) {
                    // Masking turns the signed byte into an index from 0 to 255. For example, byte
                    // -1 becomes 255, which with a 16-entry palette is out of range and maps to 0,
                    // transparent black.
                    int index = data[i] & 0xFF;
                    pixels[i] = index < entries.length ? entries[index] : 0;
                }
                loader.processPixels(area, pixels, start, end);
            }
        });
    }
}
