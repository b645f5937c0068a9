/*
 * Decodes JPEG-compressed TIFF image data into ARGB32 pixels for a requested region, either tile
 * by tile or strip by strip. loadRegion picks a decoder from the inherited tiled flag and runs it
 * through ProcessorRunner. Both decoders walk the inherited tileOffsets, open the source at each
 * offset, load one JPEG image there and decode it through a small writer. The writer shifts
 * coordinates into whole-image space before passing the pixels to the shared sink. Shared JPEG
 * tables stored with setData are parsed before each load, so they must be set before loadRegion is
 * called to take effect.
 */
package com.aspose.tasks.private_.tiff;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.exceptions.NotSupportedException;
import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.jpegformat.JpegImage;
import com.aspose.tasks.private_.jpeg.JpegLoader;
import com.aspose.tasks.private_.jpeg.HuffmanTable;
import com.aspose.tasks.private_.jpeg.QuantizationTable;
import com.aspose.tasks.private_.jpegformat.SegmentReader;
import com.aspose.tasks.private_.jpegoptions.JpegLoadOptions;
import com.aspose.tasks.private_.jpegtables.JpegTableReader;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.pixelloaders.IPartialArgb32PixelLoader;
import com.aspose.tasks.private_.processing.PartialProcessor;
import com.aspose.tasks.private_.imaging.ProcessorRunner;
import com.aspose.tasks.private_.shared.LoadOptions;
import com.aspose.tasks.private_.shared.SampleFormats;
import com.aspose.tasks.private_.sources.StreamSource;
import com.aspose.tasks.private_.streams.StreamContainer;
import com.aspose.tasks.private_.tiffloading.TiffLoaderBase;
import com.aspose.tasks.private_.tiles.ITileSource;
import com.aspose.tasks.private_.tiles.TileComposer;

/**
 * Reads TIFF images with JPEG compression.
 * It reads images split into strips or tiles.
 */
public class StripImageReader extends TiffLoaderBase {
    /**
     * May be null; each JPEG load then gets null TIFF options instead of its own copy of these.
     */
    private final LoadOptions options;
    /**
     * Raw bytes holding shared JPEG tables; when null, table parsing is skipped and each strip or
     * tile is decoded with whatever tables its own stream supplies.
     */
    private byte[] data;

    /**
     * Initializes a new instance of the {@link StripImageReader} class
     * that allows reading TIFF images with JPEG compression.
     *
     * @param stream
     * The stream containing the encoded image.
     * @param width
     * The width of the image.
     * @param height
     * The height of the image.
     * @param options
     * The additional parameters which control the decoding process of given image.
     */
    public StripImageReader(StreamContainer stream, int width, int height, LoadOptions options) {
        super(stream, width, height);
        this.options = options;
    }

    public final byte[] getData() {
        return this.data;
    }

    public final void setData(byte[] value) {
        this.data = value;
    }

    @Override
    public void loadRegion(StreamSource source, PixelFormatHolder region, IPartialArgb32PixelLoader sink) {
        // Tiled images are decoded tile by tile, others strip by strip.
        PartialProcessor decoder = this.tiled ? new TileDecoder(this, source, sink, this.data) : new StripDecoder(this, source, sink, this.data);
        // The decoder holds the data array as it is at this call, so a later setData does not
        // affect a run already started.
        ProcessorRunner.run(region.copy(), decoder);
    }

    /**
     * Decodes a tiled image: the composer calls back into loadTile for tiles, and each tile is a
     * standalone JPEG stream found through the offset table.
     */
    private static class TileDecoder extends PartialProcessor implements ITileSource {
        private final StreamSource source;
        private final IPartialArgb32PixelLoader sink;
        /**
         * Indexed by tile index, one entry per tile.
         */
        private final long[] stripOffsets;
        private final int tilesPerRow;
        private final int tileWidth;
        private final int tileHeight;
        private final int sampleFormat;
        private final StripImageReader owner;
        private final byte[] tables;

        public TileDecoder(StripImageReader owner, StreamSource source, IPartialArgb32PixelLoader sink, byte[] tables) {
            this.source = source;
            this.sink = sink;
            this.tables = tables;
            this.stripOffsets = owner.tileOffsets;
            this.tilesPerRow = owner.getTilesPerRow();
            this.tileWidth = owner.tileWidth;
            this.tileHeight = owner.tileHeight;
            // An integer code later turned into a SampleFormats value for every tile load.
            this.sampleFormat = owner.getFrameOptions().getSampleFormat();
            this.owner = owner;
        }

        @Override
        public final void process(PixelFormatHolder region) {
            // Passes this decoder as the tile source, so pixel output comes from loadTile calls
            // made by the composer.
            new TileComposer(this.owner.getWidth(), this.tileWidth, this.tileHeight, this.sink).compose(region.copy(), this);
        }

        @Override
        public final int[] loadTile(int tileIndex, int tileX, int tileY, PixelFormatHolder region) {

            // Tile grid position to pixel origin; with 256 by 256 tiles, tileX 2 and tileY 1 give
            // left 512 and top 256.
            int left = tileX * this.tileWidth;
            int top = tileY * this.tileHeight;
            JpegLoadOptions imageOptions = new JpegLoadOptions();
            imageOptions.setSampleFormat(SampleFormats.fromValue(this.sampleFormat));
            if (this.tables != null) {
                // Two readers over separate streams of the same bytes, so reading the quantization
                // tables does not move the position the Huffman reader starts from.
                SegmentReader qStream = new SegmentReader(new MemoryStream(this.tables), true);
                try {
                    SegmentReader htStream = new SegmentReader(new MemoryStream(this.tables), true);
                    try {
                        QuantizationTable[] quantizationTables = JpegTableReader.readQuantizationTables(qStream);
                        HuffmanTable[] huffmanTables = JpegTableReader.readHuffmanTables(htStream);
                        imageOptions.setQuantizationTables(quantizationTables);
                        imageOptions.setHuffmanTables(huffmanTables);
                    } finally {
                        if (htStream != null) {
                            htStream.dispose();
                        }
                    }
                } finally {
                    if (qStream != null) {
                        qStream.dispose();
                    }
                }
            }
            // Offsets are stored as unsigned 32-bit values.
            long offset = this.stripOffsets[tileIndex] & 4294967295L;
            InputStream2 stream = this.source.openAt(offset);
            try {
                Object tiffOptions = null;
                if (this.owner.options != null) {
                    // Each tile load gets its own copy, so settings changed during one decode do
                    // not carry into the next.
                    tiffOptions = this.owner.options.copy();
                }

                imageOptions.setTiffOptions(tiffOptions);
                JpegImage image = JpegLoader.load2(stream, imageOptions);
                try {
                    // Links the JPEG decoder back to this reader before decoding starts.
                    image.getDecoder().setTiffReader(this.owner);

                    TileWriter writer = new TileWriter(new IntPoint(left, top), region.copy(), this.sink);
                    image.getDecoder().decode(region.copy(), writer);

                } finally {
                    // Runs even when decoding throws, releasing the image's source stream and
                    // decode buffer before the outer stream opened at the tile offset.
                    if ((image.getSourceHolder() != null) && (image.getSourceHolder().getStream() != null)) {
                        image.getSourceHolder().getStream().dispose();
                    }
                    if ((image.getDecoder() != null) && (image.getDecoder().getBuffer() != null)) {
                        image.getDecoder().getBuffer().dispose();
                    }
                }
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }

            return null;
        }

        /**
         * Forwards pixels decoded from one tile to the real sink after moving them from
         * tile-relative to image coordinates.
         */
        private static class TileWriter implements IPartialArgb32PixelLoader {
            private final IntPoint offset = new IntPoint();
            private final IPartialArgb32PixelLoader sink;
            private PixelFormatHolder window;

            public TileWriter(IntPoint offset, PixelFormatHolder window, IPartialArgb32PixelLoader sink) {
                this.window = new PixelFormatHolder();
                offset.copyTo(this.offset);
                this.sink = sink;
                window.copyTo(this.window);
            }

            @Override
            public final void process(PixelFormatHolder region, int[] data, IntPoint from, IntPoint to) {
                // The region and points reported by the decoder are moved by the tile origin.
                region.offset(this.offset.copy());
                from.offset(this.offset.copy());
                to.offset(this.offset.copy());
                this.sink.process(region.copy(), data, from.copy(), to.copy());
            }
        }
    }

    /**
     * Decodes a stripped image: strips are stacked top to bottom in offset-table order, and each
     * is decoded only where it overlaps the requested region.
     */
    private static class StripDecoder extends PartialProcessor {
        private final StreamSource source;
        private final IPartialArgb32PixelLoader sink;
        private final byte[] tables;
        /**
         * Holds the frame's sample format code, turned into a SampleFormats value for every strip
         * load.
         */
        private final int bitsPerSample;
        private final StripImageReader owner;

        public StripDecoder(StripImageReader owner, StreamSource source, IPartialArgb32PixelLoader sink, byte[] tables) {
            this.source = source;
            this.sink = sink;
            this.tables = tables;
            this.bitsPerSample = owner.getFrameOptions().getSampleFormat();
            this.owner = owner;
        }

        @Override
        public final void process(PixelFormatHolder region) {
            // Running top row of the current strip, equal to the summed heights of all earlier
            // strips.
            int height = 0;
            // Every strip is opened and loaded even when it lies outside the region, because its
            // height is needed to place the strips below it.
            for (int i = 0; i < this.owner.tileOffsets.length; ++i) {
                // Offsets are stored as unsigned 32-bit values.
                long stripOffset = this.owner.tileOffsets[i] & 4294967295L;
                JpegLoadOptions imageOptions = new JpegLoadOptions();
                imageOptions.setSampleFormat(SampleFormats.fromValue(this.bitsPerSample));
                if (this.tables != null) {
                    SegmentReader qStream = new SegmentReader(new MemoryStream(this.tables), true);
                    try {
                        SegmentReader htStream = new SegmentReader(new MemoryStream(this.tables), true);
                        try {
                            QuantizationTable[] quantizationTables = JpegTableReader.readQuantizationTables(qStream);
                            HuffmanTable[] huffmanTables = JpegTableReader.readHuffmanTables(htStream);
                            imageOptions.setQuantizationTables(quantizationTables);
                            imageOptions.setHuffmanTables(huffmanTables);
                        } finally {
                            if (htStream != null) {
                                htStream.dispose();
                            }
                        }
                    } finally {
                        if (qStream != null) {
                            qStream.dispose();
                        }
                    }
                }
                InputStream2 stream = this.source.openAt(stripOffset);
                try {
                    // The whole load and decode of a strip happens while holding the stream's sync
                    // root, so other code locking the same root waits until it is done.
                    synchronized (stream.getSyncRoot()) {
                        Object options = null;
                        if (this.owner.options != null) {
                            options = this.owner.options.copy();
                        }
                        imageOptions.setTiffOptions(options);
                        JpegImage image = JpegLoader.load2(stream, imageOptions);
                        try {
                            // Rejects the combination named in the message before any pixels are
                            // written.
                            if (image.getDecoder().getCodingProcess() == 2 && this.owner.getFrameOptions().getPlanarConfiguration() == 2) {
                                throw new NotSupportedException("Separate planar configuration is not supported for strips compressed with lossless JPEG.");
                            }

                            // Places the strip in image space: with 16-row strips, the third strip
                            // spans rows 32 to 47.
                            PixelFormatHolder imageRegion = new PixelFormatHolder(0, height, image.getWidth(), image.getHeight());

                            StripWriter writer = new StripWriter(new IntPoint(0, height), this.sink);
                            if (imageRegion.intersectsWith(region.copy())) {
                                PixelFormatHolder destinationRegion = PixelFormatHolder.intersect(imageRegion.copy(), region.copy()).copy();

                                // Converts the overlap back to strip-relative rows: a requested
                                // region starting at row 40 meets the third strip at rows 40 to
                                // 47, so decoding starts at strip row 8 for 8 rows.
                                PixelFormatHolder sourceRegion = new PixelFormatHolder(destinationRegion.getX(), destinationRegion.getLocation().getY() - height, destinationRegion.getWidth(), destinationRegion.getHeight());

                                image.getDecoder().decode(sourceRegion.copy(), writer);
                            }

                        } finally {
                            // Runs even when decoding or the planar check throws, so the image's
                            // stream and buffer are released before the strip stream.
                            if ((image.getSourceHolder() != null) && (image.getSourceHolder().getStream() != null)) {
                                image.getSourceHolder().getStream().dispose();
                            }
                            if ((image.getDecoder() != null) && (image.getDecoder().getBuffer() != null)) {
                                image.getDecoder().getBuffer().dispose();
                            }
                        }

                        // Advances by the decoded image's own height, so strips of unequal height
                        // still stack correctly.
                        height += image.getHeight();
                    }
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
            }
        }

        /**
         * Forwards pixels decoded from one strip to the real sink, shifted down by the strip's top
         * row.
         */
        private static class StripWriter implements IPartialArgb32PixelLoader {
            private final IntPoint offset = new IntPoint();
            private final IPartialArgb32PixelLoader sink;

            public StripWriter(IntPoint offset, IPartialArgb32PixelLoader sink) {
                offset.copyTo(this.offset);
                this.sink = sink;
            }

            @Override
            public final void process(PixelFormatHolder region, int[] data, IntPoint from, IntPoint to) {
                // With offset (0, 32), strip row 8 arrives at the sink as image row 40, matching
                // the destination region computed above.
                region.offset(this.offset.copy());
                from.offset(this.offset.copy());
                to.offset(this.offset.copy());
                this.sink.process(region.copy(), data, from.copy(), to.copy());
            }
        }
    }
}
