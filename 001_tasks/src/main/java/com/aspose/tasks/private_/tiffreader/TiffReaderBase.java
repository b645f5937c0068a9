package com.aspose.tasks.private_.tiffreader;

import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.pipeline.PixelWriter;
import com.aspose.tasks.private_.sources.StreamSource;
import com.aspose.tasks.private_.streams.StreamContainer;
import com.aspose.tasks.private_.tifftags.TiffElement;

/**
 * The base of the pixel readers of a TIFF image: its size, the offsets of its strips or tiles, the
 * tile size of a tiled image, and the directory values the readers need.
 */
public abstract class TiffReaderBase implements TiffElement {
    protected final StreamContainer stream;
    protected final int width;
    protected final int height;
    protected boolean tiled;
    protected long[] offsets;
    protected int tileWidth;
    protected int tileHeight;
    protected TiffHeader header = new TiffHeader();

    protected TiffReaderBase(StreamContainer stream, int width, int height) {
        this.stream = stream;
        this.width = width;
        this.height = height;
    }

    public TiffHeader getHeader() {
        return header;
    }

    /** Tiles across the image; the last one may reach past its right edge. */
    public int getTilesPerRow() {
        return (width + tileWidth - 1) / tileWidth;
    }

    /** Decodes the area region of the image from source and passes its pixels to sink. */
    public abstract void decode(StreamSource source, PixelFormatHolder region, PixelWriter sink);
}
