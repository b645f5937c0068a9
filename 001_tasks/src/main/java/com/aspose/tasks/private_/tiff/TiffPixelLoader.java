/*
 * Decodes the pixel data of one TIFF frame into ARGB arrays and hands each decoded rectangle to a
 * pixel-loader sink. loadRegion picks one of three nested PartialProcessor workers.
 * ContiguousPixelLoader handles tiled data and builds tiles through a TileComposer.
 * StripPixelLoader reads strips through a single StripDataProvider, and PlanarPixelLoader keeps
 * one provider per sample plane and interleaves their bytes. Every worker calls the subclass hooks
 * prepareBuffers and then decodeStrip to pull raw bytes, feeds them to a Decompressor from
 * createDecompressor, and applies color conversion and inversion before calling the sink. The
 * strip workers keep decompressor, strip-end and reset state across loop passes, so rows of a
 * corrupt strip can take the fill color while decoding resumes at the next strip.
 */
package com.aspose.tasks.private_.tiff;

import com.aspose.tasks.private_.runtime.ObjectFactory;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.exceptions.OutOfMemoryException;
import com.aspose.tasks.private_.imaging.StripReadResult;
import com.aspose.tasks.private_.Exceptions.MathHelper;

/** 
 Base class for loading independent strips and tiles from TIFF file.
*/
abstract class TiffPixelLoader extends com.aspose.tasks.private_.tiffloading.TiffLoaderBase 
{
    /**
     * When greater than zero, this is the largest pixel count a strip worker accepts before it
     * throws OutOfMemoryException. At zero the check is skipped.
     */
    private static int maxPixels;
    
    /**
     * Load options shared by all workers: fill color for unreadable rows, error-handling mode and
     * the color-conversion switch. When it is null, the strip workers throw on corrupt strips and
     * still run color conversion.
     */
    private final com.aspose.tasks.private_.imaging.StripLoadOptions sampleInfo;
    private int offsetX;
    private int offsetY;
    private int offsetZ;
    /**
     * Read by the tiled single-entry path, where it multiplies the tile area to give the size of
     * the rented read buffer.
     */
    private int planeIndex;

    /**
     * Passes the stream and tile size to the base loader and keeps sampleInfo. The nested workers
     * read it directly through their outer-loader reference.
     */
    public TiffPixelLoader(com.aspose.tasks.private_.sources.StreamSource stream, int tileWidth, int tileHeight, com.aspose.tasks.private_.imaging.StripLoadOptions sampleInfo) {
        super(stream, tileWidth, tileHeight);
        this.sampleInfo = sampleInfo;
    }

    /** 
     Sets X coordinate of current offset.
    */
    public final void setOffsetX(int value) {
        this.offsetX = value;
    }

    /** 
     Sets Y coordinate of current offset.
    */
    public final void setOffsetY(int value) {
        this.offsetY = value;
    }

    /** 
     Sets Z coordinate of current offset.
    */
    public final void setOffsetZ(int value) {
        this.offsetZ = value;
    }

    /** 
     Gets or sets index of current image plane.
    */
    public final int getPlaneIndex() {
        return planeIndex;
    }

    public final void setPlaneIndex(int value) {
        planeIndex = value;
    }

    /**
     Chooses the loader that matches the data layout and runs it
     over the destination rectangle.
    
     @param source Source the image data is read from.
     @param dstRect Destination rectangle.
     @param sink Destination pixel loader.
    */
    @Override
    public void loadRegion(com.aspose.tasks.private_.sources.StreamSource source, com.aspose.tasks.private_.imaging.PixelFormatHolder dstRect, com.aspose.tasks.private_.pixelloaders.IPartialArgb32PixelLoader sink) {
        // channelsCount holds the frame's planar configuration value. For strip data, 1 selects
        // the single-provider worker and any other value selects the per-plane worker.
        int channelsCount = getFrameOptions().getPlanarConfiguration();

        // Tiled data always goes to the tile worker whatever the planar configuration, because
        // that worker repeats the planar test per tile in loadTile. Each worker gets its own copy
        // of dstRect.
        com.aspose.tasks.private_.processing.PartialProcessor l =
                tiled
                        ? new ContiguousPixelLoader(this, source, sink, dstRect.copy())
                        : (channelsCount == 1
                        ? new StripPixelLoader(this, source, sink, dstRect.copy())
                        : new PlanarPixelLoader(this, source, sink, dstRect.copy()));
        
        // The runner gets a further copy of the rectangle and runs the chosen worker over it. The
        // worker writes its results to sink, so nothing is returned here.
        com.aspose.tasks.private_.imaging.ProcessorRunner.run(dstRect.copy(), l);
    }

    /**
     Prepares the strip provider before its data is read.
    
     @param strip Strip data provider.
    */
    protected abstract void prepareBuffers(com.aspose.tasks.private_.strips.StripDataProvider strip);

    /**
     Reads strip data into the buffer.
    
     @param data Data array.
     @param count Number of bytes to read.
     @return Result of the read.
    */
    protected abstract StripReadResult decodeStrip(byte[] data, int count);

    // Decodes the data tile by tile through the tile composer.
    private static class ContiguousPixelLoader extends com.aspose.tasks.private_.processing.PartialProcessor 
            implements com.aspose.tasks.private_.tiles.ITileSource
    {
        /**
         * Outer loader supplying frame options, image and tile geometry, tile offsets and byte
         * counts, and the prepareBuffers and decodeStrip hooks.
         */
        private final TiffPixelLoader loader;

        /**
         * Recreated for every tile in both decode paths, so no decoder state carries from one tile
         * to the next.
         */
        private com.aspose.tasks.private_.compression.Decompressor decompressor;
        private final com.aspose.tasks.private_.pixelloaders.IPartialArgb32PixelLoader sink;
        private final com.aspose.tasks.private_.imaging.PixelFormatHolder tileDstRect = new com.aspose.tasks.private_.imaging.PixelFormatHolder();
        /**
         * One provider over all tile entries. setPlane chooses which entry the next prepareBuffers
         * and decodeStrip pair reads.
         */
        private final com.aspose.tasks.private_.strips.StripDataProvider stripBuf;
        private final int rowsPerStrip;
        private final int rowBytes;
        /**
         * Built once from the frame options and passed to every decompressor this worker creates.
         */
        private final int[][] sampleLayout;
        private final com.aspose.tasks.private_.imaging.StripLoadOptions info;
        /**
         * Fixed at construction; it chooses the upsampling steps in both tile decode paths and
         * guards every use of the upsampler field.
         */
        private final boolean isJpeg;

        /**
         * Copies dstRect into tileDstRect, captures strip geometry from the outer loader and
         * creates the upsampler up front, only when the data needs chroma upsampling.
         */
        public ContiguousPixelLoader(TiffPixelLoader loader, com.aspose.tasks.private_.sources.StreamSource source, com.aspose.tasks.private_.pixelloaders.IPartialArgb32PixelLoader sink, com.aspose.tasks.private_.imaging.PixelFormatHolder dstRect) {
            dstRect.copyTo(tileDstRect);
            this.sink = sink;
            this.loader = loader;
            this.rowsPerStrip = this.loader.getRowsPerStrip();

            int bitsPerSample = this.loader.getFrameOptions().getBitsPerSample();
            // Bytes per image row, rounded up to whole bytes. For example, width 100 at 24 bits
            // gives (2400 + 7) / 8 = 300, and width 10 at 1 bit gives 17 / 8 = 2.
            this.rowBytes = (this.loader.getWidth() * bitsPerSample + 7) / 8;
            // The provider covers the base loader's tileOffsets and tileByteCounts arrays, bounded
            // by the image height and rows per strip.
            this.stripBuf = new com.aspose.tasks.private_.strips.StripDataProvider(
                    source, 
                    this.loader.getFrameOptions(), 
                    this.loader.getHeight(), 
                    this.loader.tileOffsets, 
                    this.loader.tileByteCounts, 
                    rowsPerStrip);

            this.sampleLayout = com.aspose.tasks.private_.tiffloading.SampleLayouts.create(this.loader.getFrameOptions());
            this.info = this.loader.sampleInfo;
            // True when the compression value is 6 and the photometric value is neither 7 nor 6.
            // PlanarPixelLoader.process and StripPixelLoader.process repeat the same test to
            // choose their upsampling paths.
            this.isJpeg = this.loader.getFrameOptions().getCompression() == 6 &&
                    this.loader.getPhotometric() != 7 &&
                    this.loader.getPhotometric() != 6;
            // The upsampler stays null unless isJpeg is set, which is why every read of it below
            // sits behind an isJpeg check.
            if (this.isJpeg) {
                upsampler = com.aspose.tasks.private_.ycbcr.ChromaUpsampler.create(
                        this.loader.getFrameOptions(), this.loader.tileWidth, this.loader.tileHeight);
            }
        }

        @Override
        public void process(com.aspose.tasks.private_.imaging.PixelFormatHolder dstRect) {
            // A fresh TileComposer per call covers the image width with tiles of tileWidth by
            // tileHeight and writes to sink. This object is passed as its ITileSource, so loadTile
            // supplies each tile's pixels.
            com.aspose.tasks.private_.tiles.TileComposer helper =
                    new com.aspose.tasks.private_.tiles.TileComposer(
                            this.loader.getWidth(),
                            this.loader.tileWidth,
                            this.loader.tileHeight,
                            this.sink);
            // The composer gets a copy of the rectangle, so dstRect stays unchanged for the
            // caller.
            helper.compose(dstRect.copy(), this);
        }

        private com.aspose.tasks.private_.ycbcr.Upsampler upsampler;


        /**
         * Returns one tile's pixels as 32-bit ARGB values. A planar configuration of 1 reads the
         * tile from one entry; any other value gathers one entry per sample.
         */
        @Override
        public final int[] loadTile(int offsetX, int offsetY, int offsetZ, com.aspose.tasks.private_.imaging.PixelFormatHolder image) {
            if (this.loader.getFrameOptions().getPlanarConfiguration() == 1) {
                return decodeGray(offsetX, offsetY, offsetZ, image.copy());
            } else {
                return decodeMultiChannel(offsetX, offsetY, offsetZ, image.copy());
            }
        }

        /**
         * Decodes a tile held in a single entry. It checks memory, reads the raw bytes, optionally
         * expands chroma, runs a new decompressor over the bytes, then converts color and inverts
         * in place.
         */
        private int[] decodeGray(int offsetX, int offsetY, int offsetZ, com.aspose.tasks.private_.imaging.PixelFormatHolder image) {
            final int pixelCount = image.getWidth() * image.getHeight();
            // Estimated size is pixel count times TypeUtil.sizeOf(9). A sink that also implements
            // IMemoryEstimator adds its own share, and checkMemory runs before dst is allocated,
            // so an oversized tile fails before any allocation.
            long requiredBytes = pixelCount * TypeUtil.sizeOf(9);
            com.aspose.tasks.private_.pixelloaders.IMemoryEstimator estimator =
                    TypeUtil.as(this.sink, com.aspose.tasks.private_.pixelloaders.IMemoryEstimator.class);
            if (estimator != null) {
                requiredBytes += estimator.estimateAdditional(requiredBytes);
            }
            this.loader.checkMemory(requiredBytes);

            int[] dst = new int[pixelCount];

            int i = 0;
            byte[] buf = null;
            // The rented size is the tile area times getPlaneIndex(). For data that is not
            // upsampled, buf.length then caps the read below.
            int bufferOffset = this.loader.tileHeight * this.loader.tileWidth * this.loader.getPlaneIndex();
            buf = com.aspose.tasks.private_.buffers.ByteArrayPool.getInstance(0).rent(bufferOffset);

            // Set plane
            this.stripBuf.setPlane(offsetX);

            // Prepare plane
            this.loader.prepareBuffers(this.stripBuf);

            // Handle jpeg compression
            int bufLength = this.isJpeg ? (int) this.upsampler.getBufferSize() : buf.length;

            // do the decoding
            StripReadResult result = this.loader.decodeStrip(buf, bufLength).copy();

            // decodeStrip must follow setPlane and prepareBuffers, which the steps above perform
            // in that order. A failed read stops the tile with an ImageLoadException carrying the
            // reader's error text.
            if (!result.success)
                throw new com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.ImageLoadException(result.error);

            // For upsampled data the chroma is expanded into the array the upsampler returns, and
            // that array is decoded. Otherwise the raw buffer is decoded as it is.
            byte[] b = this.isJpeg ? this.upsampler.upsample(buf) : buf;

            // The decompressor is built for this tile's rectangle with 32-bit output and reset to
            // position 0, because each tile is read from its own entry.
            this.decompressor = this.loader.createDecompressor(
                    this.loader.getFrameOptions(), this.sampleLayout, image.copy(), false);
            this.decompressor.reset(0);

            // A single-element array carries the output position into decode and brings the
            // advanced position back out.
            int[] bufPos = {0};
            this.decompressor.decode(b, b.length, dst, dst.length, bufPos);

            i += bufPos[0];

            // On this path color conversion runs whatever info says. Inversion follows it, so
            // inversion acts on the converted values.
            applyColorConversion(this.loader.getFrameOptions(), dst, image.copy(), this.info);

            // Invert
            // default BW info is prepared in this way.
            // But TIFF often contains "minWhite" photometric interpretation
            // And "minWhite" images should be inverted here;
            if (this.loader.isInverted()) {
                this.loader.invert(dst, 0, dst.length);
            }

            return dst;
        }

        /**
         * Decodes a tile stored as one entry per sample. Each sample plane is read separately, the
         * two chroma planes are upsampled for jpeg-style data, and the bytes are interleaved into
         * one buffer for a single decode. No color conversion or inversion is applied on this
         * path.
         */
        private int[] decodeMultiChannel(int offsetX, int offsetY, int offsetZ, com.aspose.tasks.private_.imaging.PixelFormatHolder image) {
            final int pixelCount = image.getWidth() * image.getHeight();
            long requiredBytes = pixelCount * TypeUtil.sizeOf(9);
            com.aspose.tasks.private_.pixelloaders.IMemoryEstimator estimator =
                    TypeUtil.as(this.sink, com.aspose.tasks.private_.pixelloaders.IMemoryEstimator.class);
            if (estimator != null) {
                requiredBytes += estimator.estimateAdditional(requiredBytes);
            }
            this.loader.checkMemory(requiredBytes);

            int[] dst = new int[pixelCount];

            int i = 0;
            byte[] buf = null;
            // Plane size is taken as one byte per tile pixel, so a 16 by 16 tile gives 256 bytes
            // per plane.
            int bufferOffset = this.loader.tileHeight * this.loader.tileWidth;

            // Now, load the appropriate buffer from the provider.
            int samplesCount = this.loader.getFrameOptions().getSamplesPerPixel() & 0xffff;

            // Planar data needs to be interleaved later.
            byte[][] planes = new byte[samplesCount][];

            // Chroma upsampler for jpeg data.
            com.aspose.tasks.private_.ycbcr.ChromaUpsampler pd = null;
            // A separate ChromaUpsampler is made for each call here, sized to the tile. It
            // supplies the chroma read size and expands the chroma planes.
            if (this.isJpeg) {
                pd = new com.aspose.tasks.private_.ycbcr.ChromaUpsampler(this.loader.getFrameOptions(),
                        this.loader.tileWidth, this.loader.tileHeight);
            }

            int planeIndex = 0;
            // Tile entries are grouped plane after plane. With 12 entries and 3 samples,
            // planeLength is 4, so sample 2 of the tile at offsetX reads entry offsetX + 8.
            int planeLength = this.loader.tileOffsets.length / samplesCount; // Strips per plane.

            for (int currSample = 0; currSample < samplesCount; currSample++) {
                planeIndex = currSample * planeLength;
                // Set plane
                this.stripBuf.setPlane(offsetX + planeIndex);

                // Prepare plane
                this.loader.prepareBuffers(this.stripBuf);

                // Handle jpeg compression
                int bufLength = bufferOffset;
                // Samples 1 and 2 are treated as chroma planes. For jpeg-style data they read
                // getChromaPlaneSize() bytes; every other plane reads a full bufferOffset.
                if (currSample == 1 || currSample == 2) // Not Y plane.
                {
                    bufLength = this.isJpeg ? pd.getChromaPlaneSize() : bufferOffset;
                }

                // Each plane gets its own rented buffer, so all planes stay available until the
                // interleave step.
                buf = com.aspose.tasks.private_.buffers.ByteArrayPool.getInstance(0).rent(bufLength);
                // do the decoding
                StripReadResult result = this.loader.decodeStrip(buf, bufLength).copy();

                // Any plane that fails to read aborts the whole tile. No fill color is used on
                // this path.
                if (!result.success)
                    throw new com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.ImageLoadException(result.error);

                // JPEG decoder may need post-processing on Cb and Cr planes only.
                if (currSample == 1 || currSample == 2)
                    planes[currSample] = this.isJpeg ? pd.upsamplePlane(buf) : buf;
                else
                    planes[currSample] = buf;
            }

            // Now interleave the data as required by the decompressor
            buf = com.aspose.tasks.private_.buffers.ByteArrayPool.getInstance(0).rent(bufferOffset * samplesCount);
            // Interleaves the plane bytes pixel by pixel as buf[b * samplesCount + p] =
            // planes[p][b]. With three samples, byte 1 of planes 0, 1 and 2 lands at indices 3, 4
            // and 5.
            for (long b = 0; b < bufferOffset; b++) {
                for (long p = 0; p < samplesCount; p++)
                    buf[(int) (b * samplesCount + p)] = planes[(int) p][(int) b];
            }

            // The decompressor sees the interleaved buffer as ordinary contiguous data for this
            // tile, with 32-bit output, starting at position 0.
            this.decompressor = this.loader.createDecompressor(this.loader.getFrameOptions(), this.sampleLayout, image.copy(), false);
            this.decompressor.reset(0);

            int[] bufPos = {0};
            this.decompressor.decode(buf, buf.length, dst, dst.length, bufPos);

            i += bufPos[0];

            return dst;
        }
    }

    // The Planar reader
    private static class PlanarPixelLoader extends com.aspose.tasks.private_.processing.PartialProcessor {
        /**
         * Outer loader supplying frame options, geometry, sampleInfo and the prepareBuffers and
         * decodeStrip hooks.
         */
        private final TiffPixelLoader loader;

        private com.aspose.tasks.private_.compression.Decompressor decompressor;
        private final com.aspose.tasks.private_.pixelloaders.IPartialArgb32PixelLoader sink;
        private final com.aspose.tasks.private_.imaging.PixelFormatHolder tileDstRect = new com.aspose.tasks.private_.imaging.PixelFormatHolder();
        /**
         * One StripDataProvider per sample plane, each over its own run of strip entries.
         */
        private final com.aspose.tasks.private_.strips.StripDataProvider[] planeReaders;
        private final int rowsPerStrip;
        private final int rowBytes;
        private final int[][] sampleLayout;
        private final com.aspose.tasks.private_.imaging.StripLoadOptions info;
        /**
         * Bytes of the current strip in one plane. It is set on every decompressor reset, and that
         * value times samplesCount is compared with the decompressor position to detect a fully
         * consumed strip.
         */
        private int bytesPerStrip;
        /**
         * Row just past the last strip that failed to decode. Rows before it get the fill color
         * instead of decoded pixels. It starts at 0, so at first no rows are filled.
         */
        private int stripEnd;
        /**
         * Set after filled rows or a corrupt strip. It forces a seek on every plane and a new
         * decompressor the next time a row is decoded.
         */
        private boolean needsReset;
        /**
         * Rebuilt on every reset in decodeUpsampled with the row count of the strip about to be
         * read.
         */
        private com.aspose.tasks.private_.ycbcr.ChromaUpsampler upsampler;

        static {
            // When the class loads, registers with TypeUtil a factory that produces fresh
            // StripReadResult instances.
            TypeUtil.registerFactory(StripReadResult.class,
                    new ObjectFactory() {
                        public StripReadResult createResult() {
                            return new StripReadResult();
                        }

                        @Override
                        public Object create() {
                            return createResult();
                        }
                    });
        }

        /**
         * Splits the tag arrays 273 and 279 into equal consecutive runs, one per plane, and builds
         * a provider over each run. A count that does not divide evenly throws before any provider
         * exists.
         */
        public PlanarPixelLoader(TiffPixelLoader loader, com.aspose.tasks.private_.sources.StreamSource source, com.aspose.tasks.private_.pixelloaders.IPartialArgb32PixelLoader sink, com.aspose.tasks.private_.imaging.PixelFormatHolder dstRect) {
            dstRect.copyTo(tileDstRect);
            this.sink = sink;
            this.loader = loader;
            long[] starts = this.loader.getFrameOptions().getLongValues(273);
            long[] bytes = this.loader.getFrameOptions().getLongValues(279);

            this.rowsPerStrip = this.loader.getRowsPerStrip();
            int bitsPerSample = this.loader.getFrameOptions().getBitsPerSample();
            this.rowBytes = (this.loader.getWidth() * bitsPerSample + 7) / 8;

            // Count of planes available for reading.
            int planeCount = this.loader.getFrameOptions().getSamplesPerPixel() & 0xffff;
            // Strips per plane: 12 entries and 3 planes give 4. The divisibility checks that
            // follow reject layouts where the arrays cannot be split evenly.
            int mod = starts.length / planeCount;
            if ((starts.length % planeCount) != 0)
                throw new com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.ImageLoadException(StringUtil.format(
                        "Invalid strip offsets value {0} for samples count {1}",
                        new Object[]{Integer.valueOf(starts.length), Integer.valueOf(this.loader.getFrameOptions().getSamplesPerPixel())})
                        );
            else if ((bytes.length % planeCount) != 0)
                throw new com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.ImageLoadException(StringUtil.format(
                        "Invalid strip bytes count {0} for samples count {1}",
                        new Object[]{Integer.valueOf(bytes.length), Integer.valueOf(this.loader.getFrameOptions().getSamplesPerPixel())})
                        );

            // Strip count is divisible by the samples count here.
            planeReaders = new com.aspose.tasks.private_.strips.StripDataProvider[planeCount];
            // Plane s takes entries s * mod through s * mod + mod - 1 of both arrays. With mod 4,
            // plane 1 reads entries 4 to 7.
            for (int s = 0; s < planeCount; s++) {
                long[] pl = new long[mod];
                long[] plb = new long[mod];

                // Each plane owns a contiguous run of mod strips.
                com.aspose.tasks.private_.Exceptions.ArrayHelper.copy(this.loader.getFrameOptions().getLongValues(273),
                            s * mod, pl, 0, mod);

                com.aspose.tasks.private_.Exceptions.ArrayHelper.copy(this.loader.getFrameOptions().getLongValues(279),
                            s * mod, plb, 0, mod);

                planeReaders[s] =
                        new com.aspose.tasks.private_.strips.StripDataProvider(source, this.loader.getFrameOptions(), this.loader.getHeight(), pl, plb, this.rowsPerStrip);
            }

            // Sample layout for the decompressors, taken once from the frame options.
            sampleLayout = TiffPixelLoader.getSampleLayout(this.loader.getFrameOptions());
            info = this.loader.sampleInfo;
        }

        /**
         * True only when sink also implements IPartialArgb64PixelLoader and every bits-per-sample
         * entry, read as unsigned 16-bit, equals 16. An empty array with such a sink also gives
         * true. In every other case the output stays 32-bit.
         */
        private boolean hasSixteenBitSamples() {
            boolean result = false;

            if (TypeUtil.isInstance(this.sink, com.aspose.tasks.private_.pixelloaders.IPartialArgb64PixelLoader.class)) {
                result = true;

                int[] bitPerSamples = this.loader.getFrame().getOptions().getBitsPerSampleArray();
                for (int i = 0; i < bitPerSamples.length; i++) {
                    if ((bitPerSamples[i] & 0xffff) != 16) {
                        result = false;
                        break;
                    }
                }
            }

            return result;
        }

        @Override
        public void process(com.aspose.tasks.private_.imaging.PixelFormatHolder dstRect) {
            // Uses the same compression and photometric test as isJpeg in the tile worker. Only
            // data passing it goes through chroma upsampling; everything else uses decodeStrips.
            if (this.loader.getFrameOptions().getCompression() == 6 &&
                    this.loader.getPhotometric() != 7 &&
                    this.loader.getPhotometric() != 6) {
                decodeUpsampled(dstRect.copy());
            } else {
                decodeStrips(dstRect.copy());
            }
        }

        /**
         * Decodes the rows of dstRect from all planes together, into long[] for 16-bit output or
         * int[] otherwise. Each loop pass either fills rows of a failed strip, or flushes decoded
         * pixels and then reads, interleaves and decodes the next chunk of every plane.
         */
        private void decodeStrips(com.aspose.tasks.private_.imaging.PixelFormatHolder dstRect) {
            boolean sixteenBit = hasSixteenBitSamples();

            final int pixelCount = dstRect.getWidth() * dstRect.getHeight();
            long requiredBytes = 0;
            // The 16-bit estimate uses TypeUtil.sizeOf(11) per pixel; the 32-bit one uses
            // sizeOf(9) plus the sink's estimate.
            if (sixteenBit) {
                requiredBytes = pixelCount * TypeUtil.sizeOf(11);
            } else {
                requiredBytes = pixelCount * TypeUtil.sizeOf(9);
                com.aspose.tasks.private_.pixelloaders.IMemoryEstimator estimator =
                        TypeUtil.as(this.sink, com.aspose.tasks.private_.pixelloaders.IMemoryEstimator.class);
                if (estimator != null) {
                    requiredBytes += estimator.estimateAdditional(requiredBytes);
                }
                this.loader.checkMemory(requiredBytes);
            }

            // Applies the static pixel limit, which is active only when maxPixels is positive.
            if (TiffPixelLoader.maxPixels > 0 && pixelCount > TiffPixelLoader.maxPixels)
                throw new OutOfMemoryException();

            // blocks holds either array type, so one loop serves both widths. Each write site
            // casts it to the type picked here.
            Object blocks = null;
            if (sixteenBit) {
                blocks = new long[pixelCount];
            } else {
                blocks = new int[pixelCount];
            }

            int i = 0;
            int planeIndex = 0;
            // The interleave buffer holds one strip of all samples, rowBytes * rowsPerStrip bytes,
            // and each plane buffer rents an equal share. For example, rowBytes 300 and 16 rows
            // give 4800 bytes, or 1600 per plane with 3 planes.
            int dstBufOffset = this.rowBytes * rowsPerStrip;
            byte[] dstBuffer = com.aspose.tasks.private_.buffers.ByteArrayPool.getInstance(0).rent(dstBufOffset);

            // Now, load the appropriate buffer from the provider.
            int samplesCount = this.loader.getFrameOptions().getSamplesPerPixel() & 0xffff;
            byte[][] tileBuffer = new byte[samplesCount][]; // Copy for each plane
            for (int s = 0; s < samplesCount; s++)
                tileBuffer[s] = com.aspose.tasks.private_.buffers.ByteArrayPool.getInstance(0).rent(dstBufOffset / samplesCount);

            // The fill color comes from info when present, otherwise from the default fill. The
            // 64-bit copy is derived from it, so both widths fill with the same color.
            int fillValue = this.info != null
                    ? this.info.getFillColor().toArgb()
                    : com.aspose.tasks.private_.drawing.Color.getDefaultFill().toArgb();
            long fillValue16 = com.aspose.tasks.private_.imaging.Argb64Converter.fromArgb32(fillValue);

            while (i < pixelCount) {
                int stripPos = 0;
                // Image row of the next pixel to produce. With width 100, top 20 and i 250, dy is
                // 250 / 100 + 20 = 22.
                int dy = (i / dstRect.getWidth()) + dstRect.getTop();

                // Rows before stripEnd belong to a strip that failed earlier. Pixels still held by
                // the decompressor are flushed first, and if they complete the rectangle the loop
                // ends without filling.
                if (dy < this.stripEnd) {
                    if (this.decompressor != null) {
                        int[] bufPos = {i};
                        this.decompressor.flush(blocks, pixelCount, bufPos);
                        i = bufPos[0];

                        if (i == pixelCount)
                            continue;
                    }

                    // The fill runs to the end of that strip's rows, capped by the pixels left.
                    // With strip end row 32, top 20, width 100 and i 250, it fills 12 * 100 - 250
                    // = 950 pixels.
                    int len = MathHelper.min(
                            ((this.planeReaders[planeIndex].getStripEndRow(dy) - dstRect.getTop()) *
                                    dstRect.getWidth()) - i, pixelCount - i);

                    if (sixteenBit) {
                        long[] blocks16 = TypeUtil.cast(blocks, long[].class);
                        for (int b = 0; b < len; b++)
                            blocks16[i++] = fillValue16;
                    } else {
                        int[] blocks32 = TypeUtil.cast(blocks, int[].class);
                        for (int b = 0; b < len; b++)
                            blocks32[i++] = fillValue;
                    }

                    // Decoding resumes after the filled rows, so the next decoded row must seek
                    // the planes and start a new decompressor.
                    this.needsReset = true;
                    continue;
                } else {
                    boolean endOfStream = false;
                    if (this.decompressor != null) {
                        stripPos = this.decompressor.getPosition();
                        endOfStream = this.decompressor.isEndOfStream();
                    }

                    boolean needReset = false;
                    // The first pass also resets, because a null decompressor leaves stripPos at 0
                    // and bytesPerStrip starts at 0. After that, a reset happens when the
                    // decompressor has consumed the whole strip of all planes and is not at end of
                    // stream.
                    if (this.needsReset || (stripPos == (this.bytesPerStrip * samplesCount) && !endOfStream)) {
                        needReset = true;

                        // Only plane 0 is seeked here, to learn the strip's first row. The other
                        // planes are seeked in the read loop below because needReset is set.
                        int startPosition = this.planeReaders[0].seekToRow(dy);

                        this.decompressor = this.loader
                                .createDecompressor(this.loader.getFrameOptions(), this.sampleLayout, this.tileDstRect.copy(), sixteenBit);

                        // Rows in this strip are fewer for the last strip. Height 50, start row 48
                        // and 16 rows per strip give 2 rows, and with rowBytes 300 and 3 planes
                        // each plane holds 2 * 300 / 3 = 200 bytes.
                        int len = MathHelper.min(this.loader.getHeight() - startPosition, rowsPerStrip);
                        this.bytesPerStrip = (len * this.rowBytes) / samplesCount;
                        this.decompressor.reset(startPosition); // Seek is done here if required.

                        this.needsReset = false;
                    }

                    int[] bufPos = {i};
                    // Pixels already decoded but not yet written leave the decompressor first. New
                    // data is read only when the rectangle is still incomplete.
                    this.decompressor.flush(blocks, pixelCount, bufPos);
                    i = bufPos[0];

                    if (i < pixelCount) {
                        // Gather read results per plane.
                        int[] lastPos = new int[samplesCount];
                        StripReadResult[] resultPlanes = createDecoders(samplesCount);

                        // Each read covers at most one plane buffer and never passes the strip's
                        // end. With position 0, a 1600-byte buffer and bytesPerStrip 200,
                        // bufLength is 200.
                        int minLen = MathHelper.min(
                                this.decompressor.getPosition() / samplesCount + tileBuffer[0].length, this.bytesPerStrip);

                        // bufLength is held in a one-element final array so the anonymous
                        // predicates below can read it.
                        final int[] bufLength = {minLen - this.decompressor.getPosition() / samplesCount};
                        for (int s = 0; s < samplesCount; s++) {
                            if (needReset)
                                this.planeReaders[s].seekToRow(dy);

                            // Every plane is prepared and read in turn into its own buffer. Its
                            // bytesRead is kept so that planes returning a different count can be
                            // found.
                            this.loader.prepareBuffers(this.planeReaders[s]);
                            this.loader.decodeStrip(tileBuffer[s], bufLength[0]).copyTo(resultPlanes[s]);
                            lastPos[s] = resultPlanes[s].bytesRead;
                        }

                        // A plane whose byte count differs from the requested bufLength is treated
                        // as corrupt.
                        boolean allThesame = com.aspose.tasks.private_.Exceptions.ArrayHelper.trueForAll(
                                com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(lastPos),
                                new com.aspose.tasks.Predicate<Integer>() {
                                    @Override
                                    public final boolean test(Integer x) {
                                        return x.intValue() == bufLength[0];
                                    }
                                }
                        );
                        int validRead = bufLength[0];
                        if (!allThesame) {
                            // The differing counts are sorted and the first one is taken.
                            // planeIndex points at the plane that reported it, and validRead
                            // limits the bytes interleaved below.
                            final Integer[] differents = com.aspose.tasks.private_.Exceptions.ArrayHelper.findAll(Integer.class, com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(lastPos),
                                    new com.aspose.tasks.Predicate<Integer>() {
                                        @Override
                                        public final boolean test(Integer x) {
                                            return x.intValue() != bufLength[0];
                                        }
                                    }
                            );
                            com.aspose.tasks.private_.Exceptions.ArrayHelper.sort(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap((Object) differents));

                            planeIndex = com.aspose.tasks.private_.Exceptions.ArrayHelper.findIndex(
                                    com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(lastPos),
                                    new com.aspose.tasks.Predicate<Integer>() {
                                        @Override
                                        public final boolean test(Integer x) {
                                            return x.intValue() == differents[0];
                                        }
                                    }
                            );

                            validRead = differents[0];
                        }

                        // When every sample has 16 bits, bytes are interleaved in pairs per sample
                        // (s0 byte 0, s0 byte 1, s1 byte 0, s1 byte 1, ...) so each sample's two
                        // bytes stay adjacent. Otherwise the step is one byte per sample.
                        boolean arePixelIdentical = true;
                        int[] bps = this.loader.getFrameOptions().getBitsPerSampleArray();
                        for (int bpi = 0, bps_length = bps.length; bpi < bps_length; bpi++) {
                            int item = bps[bpi];
                            if ((item & 0xffff) != 16) {
                                arePixelIdentical = false;
                                break;
                            }
                        }

                        int buffer = 0;
                        if (arePixelIdentical) {
                            for (int b = 0; b < validRead; b += 2) {
                                for (int s = 0; s < samplesCount; s++) {
                                    dstBuffer[buffer++] = tileBuffer[s][b];
                                    dstBuffer[buffer++] = tileBuffer[s][b + 1];
                                }
                            }
                        } else {
                            for (int b = 0; b < validRead; b++)
                                for (int s = 0; s < samplesCount; s++)
                                    dstBuffer[buffer++] = tileBuffer[s][b];
                        }

                        // The decompressor continues from its current position, writing pixels
                        // from i on and returning the advanced index.
                        bufPos[0] = i;
                        this.decompressor.decode(dstBuffer, bufLength[0] * samplesCount,
                                blocks, pixelCount, bufPos);
                        i = bufPos[0];

                        // Corrupt data throws when info is null or its error handling is 0.
                        // Otherwise the rest of the failing strip is marked for fill through
                        // stripEnd, and the next decoded row triggers a reset.
                        if (!allThesame) {
                            if (this.info == null ||
                                    this.info.getErrorHandling() == 0) {

                                throw new com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.ImageLoadException(
                                        StringUtil.format(
                                                "The strip {0} in {1} colour plane has corrupt data and cannot be decoded. Error: {2}",
                                                new Object[]{Integer.valueOf(this.planeReaders[planeIndex].getStripIndex()), Integer.valueOf(planeIndex), resultPlanes[planeIndex].error}));
                            }
                            this.stripEnd = this.planeReaders[planeIndex].getStripEndRow(dy);
                            this.needsReset = true;
                        }
                    }
                }
            }

            if (sixteenBit) {
                // On the 16-bit path, inversion works on the 64-bit values. The sink cast below
                // holds because hasSixteenBitSamples returned true only for a sink implementing
                // that interface.
                long[] data16 = TypeUtil.cast(blocks, long[].class);

                if (this.info != null && this.info.isColorConversionEnabled()) {
                }

                // Invert
                // default BW info is prepared in this way.
                // But TIFF often contains "minWhite" photometric interpretation
                // And "minWhite" images should be inverted here;
                if (this.loader.isInverted()) {
                    this.loader.invert(data16, 0, data16.length);
                }

                ((com.aspose.tasks.private_.pixelloaders.IPartialArgb64PixelLoader) sink)
                        .process(dstRect.copy(), data16, dstRect.getLocation().copy(),
                                new com.aspose.tasks.private_.drawing.IntPoint(dstRect.getRight(), dstRect.getBottom()));

            } else {
                int[] data = TypeUtil.cast(blocks, int[].class);

                // Color conversion runs when info is null or enables it. Inversion then follows,
                // so inversion acts on the converted values.
                if (this.info == null || this.info.isColorConversionEnabled()) {
                    applyColorConversion(this.loader.getFrameOptions(), data, dstRect.copy(), this.info);
                }

                // Invert
                // default BW info is prepared in this way.
                // But TIFF often contains "minWhite" photometric interpretation
                // And "minWhite" images should be inverted here;
                if (this.loader.isInverted()) {
                    this.loader.invert(data, 0, data.length);
                }

                // The sink receives the rectangle, the pixel data, the rectangle's top-left
                // location and its right-bottom corner.
                sink.process(dstRect.copy(), data, dstRect.getLocation().copy(),
                        new com.aspose.tasks.private_.drawing.IntPoint(dstRect.getRight(), dstRect.getBottom()));
            }
        }

        /**
         * Makes one empty StripReadResult per sample to receive the per-plane read results through
         * copyTo.
         */
        private StripReadResult[] createDecoders(int samplesPerPixel) {
            StripReadResult[] subs = new StripReadResult[samplesPerPixel];
            for (int c = 0; c < samplesPerPixel; c++) {
                subs[c] = new StripReadResult();
            }
            return subs;
        }

        /**
         * Runs the same strip loop as decodeStrips for planar data that needs chroma upsampling,
         * but with 32-bit output only. Samples 1 and 2 are read at chroma-plane size and expanded
         * with upsamplePlane before interleaving.
         */
        private void decodeUpsampled(com.aspose.tasks.private_.imaging.PixelFormatHolder dstRect) {
            boolean sixteenBit = hasSixteenBitSamples();

            // 16-bit output is rejected before any memory check or allocation.
            if (sixteenBit)
                throw new NotImplementedException(
                        "Upsampling 16-bit TIFF data is not supported at the moment. " +
                                "Please use IPartialArgb32PixelLoader instead."
                );

            final int pixelCount = dstRect.getWidth() * dstRect.getHeight();
            long requiredBytes = pixelCount * TypeUtil.sizeOf(9);
            com.aspose.tasks.private_.pixelloaders.IMemoryEstimator estimator =
                    TypeUtil.as(this.sink, com.aspose.tasks.private_.pixelloaders.IMemoryEstimator.class);
            if (estimator != null) {
                requiredBytes += estimator.estimateAdditional(requiredBytes);
            }
            this.loader.checkMemory(requiredBytes);

            if (TiffPixelLoader.maxPixels > 0 && pixelCount > TiffPixelLoader.maxPixels)
                throw new OutOfMemoryException();

            int[] blocks = new int[pixelCount];

            int i = 0;
            int planeIndex = 0;
            int dstBufOffset = this.rowBytes * rowsPerStrip;
            byte[] dstBuffer = com.aspose.tasks.private_.buffers.ByteArrayPool.getInstance(0).rent(dstBufOffset);

            // Now, load the appropriate buffer from the provider.
            int samplesCount = this.loader.getFrameOptions().getSamplesPerPixel() & 0xffff;
            byte[][] tileBuffer = new byte[samplesCount][]; // Copy for each plane
            for (int s = 0; s < samplesCount; s++)
                tileBuffer[s] = com.aspose.tasks.private_.buffers.ByteArrayPool.getInstance(0).rent(dstBufOffset / samplesCount);

            while (i < pixelCount) {
                int stripPos = 0;
                int dy = (i / dstRect.getWidth()) + dstRect.getTop();

                if (dy < this.stripEnd) {
                    if (this.decompressor != null) {
                        int[] bufPos = {i};
                        this.decompressor.flush(blocks, pixelCount, bufPos);
                        i = bufPos[0];

                        if (i == pixelCount)
                            continue;
                    }

                    // On this path the fill color is taken from info on every filled span.
                    int fillValue = this.info.getFillColor().toArgb();
                    int len = MathHelper.min(
                            ((this.planeReaders[planeIndex].getStripEndRow(dy) - dstRect.getTop()) *
                                    dstRect.getWidth()) - i, pixelCount - i);

                    for (int b = 0; b < len; b++)
                        blocks[i++] = fillValue;

                    this.needsReset = true;
                    continue;
                } else {
                    boolean endOfStream = false;
                    if (this.decompressor != null) {
                        stripPos = this.decompressor.getPosition();
                        endOfStream = this.decompressor.isEndOfStream();
                    }

                    boolean needReset = false;
                    if (this.needsReset || (stripPos == (this.bytesPerStrip * samplesCount) && !endOfStream)) {
                        needReset = true;

                        // Only plane 0 is seeked here; the read loop seeks every plane when
                        // needReset is set, and the row returned here sizes the strip.
                        int startPosition = this.planeReaders[0].seekToRow(dy);

                        this.decompressor = this.loader
                                .createDecompressor(this.loader.getFrameOptions(), this.sampleLayout, this.tileDstRect.copy(), sixteenBit);

                        int len = MathHelper.min(this.loader.getHeight() - startPosition, rowsPerStrip);
                        this.bytesPerStrip = (len * this.rowBytes) / samplesCount;

                        this.decompressor.reset(startPosition); // Seek is done here if required.

                        this.needsReset = false; // Decompressor is reset now.
                        // The upsampler is sized to the image width and this strip's row count, so
                        // a short last strip gets chroma plane sizes that match it.
                        this.upsampler = new com.aspose.tasks.private_.ycbcr.ChromaUpsampler(this.loader.getFrameOptions(), this.loader.getWidth(), len);
                    }

                    int[] bufPos = {i};
                    this.decompressor.flush(blocks, pixelCount, bufPos);
                    i = bufPos[0];

                    if (i < pixelCount) {
                        // Gather read results per plane.
                        int[] lastPos = new int[samplesCount];
                        StripReadResult[] resultPlanes = createDecoders(samplesCount);

                        // Requested byte counts per plane.
                        int[] readCounts = new int[samplesCount];

                        int minLen = MathHelper.min(
                                this.decompressor.getPosition() / samplesCount + tileBuffer[0].length, this.bytesPerStrip);
                        int bufLength = minLen - this.decompressor.getPosition() / samplesCount;

                        for (int s = 0; s < samplesCount; s++) {
                            if (needReset)
                                this.planeReaders[s].seekToRow(dy);

                            // The planes are prepared one at a time, each just before its own
                            // read.
                            this.loader.prepareBuffers(this.planeReaders[s]);

                            // Chroma planes of jpeg data have their own size
                            readCounts[s] = (s != 1 && s != 2)
                                    ? bufLength
                                    : this.upsampler.getChromaPlaneSize();
                            // Samples 1 and 2 request upsampler.getChromaPlaneSize() bytes and the
                            // other planes request bufLength. Each result is copied into that
                            // plane's slot.
                            this.loader.decodeStrip(tileBuffer[s], readCounts[s]).copyTo(resultPlanes[s]);

                            lastPos[s] = resultPlanes[s].bytesRead;
                        }

                        // Here a plane is corrupt when it read a different count than its own
                        // requested count. The first such plane sets planeIndex, and its count
                        // becomes validRead.
                        boolean allThesame = true;
                        for (int j = 0; j < samplesCount; j++) {
                            if (lastPos[j] != readCounts[j]) {
                                planeIndex = j;
                                allThesame = false;
                                break;
                            }
                        }

                        int validRead = allThesame
                                ? bufLength
                                : lastPos[planeIndex];

                        // Upsample the chroma planes.
                        byte[][] tiles = new byte[samplesCount][];

                        // Chroma planes are replaced by their upsampled arrays, so all planes
                        // share the luma layout before interleaving.
                        for (int j = 0; j < samplesCount; j++) {
                            tiles[j] = (j == 1 || j == 2)
                                    ? this.upsampler.upsamplePlane(tileBuffer[j])
                                    : tileBuffer[j];
                        }

                        // Interleave the planes.
                        for (int j = 0; j < validRead; j++)
                            for (int s = 0; s < samplesCount; s++)
                                dstBuffer[(j) * samplesCount + s] = tiles[s][j];

                        // The decode length stays bufLength times samplesCount.
                        bufPos[0] = i;
                        this.decompressor.decode(dstBuffer, bufLength * samplesCount,
                                blocks, pixelCount, bufPos);
                        i = bufPos[0];

                        if (!allThesame) {
                            if (this.info == null ||
                                    this.info.getErrorHandling() == 0) {

                                throw new com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.ImageLoadException(
                                        StringUtil.format(
                                                "The strip {0} in {1} colour plane has corrupt data and cannot be decoded. Error: {2}",
                                                new Object[]{Integer.valueOf(this.planeReaders[planeIndex].getStripIndex()), Integer.valueOf(planeIndex), resultPlanes[planeIndex].error}));
                            }
                            this.stripEnd = this.planeReaders[planeIndex].getStripEndRow(dy);
                            this.needsReset = true;
                        }
                    }
                }

                // Color conversion runs when info is null or enables it, followed by inversion,
                // before the pixels go to sink.
                if (info == null || this.info.isColorConversionEnabled()) {
                    applyColorConversion(this.loader.getFrameOptions(), blocks, dstRect.copy(), this.info);
                }


                // Invert
                // default BW info is prepared in this way.
                // But TIFF often contains "minWhite" photometric interpretation
                // And "minWhite" images should be inverted here;
                if (this.loader.isInverted()) {
                    this.loader.invert(blocks, 0, blocks.length);
                }

                this.sink.process(dstRect.copy(), blocks, dstRect.getLocation().copy(),
                        new com.aspose.tasks.private_.drawing.IntPoint(dstRect.getRight(), dstRect.getBottom()));
            }
        }
    }

    /**
     * Decodes strip data whose samples are stored together, through one StripDataProvider. It
     * optionally upsamples chroma for jpeg-style data and produces 64-bit output when every sample
     * is 16 bits.
     */
    private static class StripPixelLoader extends com.aspose.tasks.private_.processing.PartialProcessor {

        private final TiffPixelLoader loader;
        private final com.aspose.tasks.private_.strips.StripDataProvider stripReader;
        private final com.aspose.tasks.private_.pixelloaders.IPartialArgb32PixelLoader sink;
        private final com.aspose.tasks.private_.imaging.PixelFormatHolder tileRegion = new com.aspose.tasks.private_.imaging.PixelFormatHolder();
        private final int rowsPerStrip;
        private final int rowBytes;
        private final int[][] sampleLayout;
        private final com.aspose.tasks.private_.imaging.StripLoadOptions info;
        private int bytesPerStrip;
        /**
         * Row just past the last strip that failed to decode. Rows before it are filled instead of
         * decoded.
         */
        private int stripEnd;
        /**
         * Kept across process calls on this instance, so pixels it still holds are flushed at the
         * start of the next call.
         */
        private com.aspose.tasks.private_.compression.Decompressor decompressor;

        // For now, Only jpeg data use upsampler.
        private boolean needsReset;
        /**
         * Created only when upsampling, and rebuilt on every reset for the current strip's row
         * count.
         */
        private com.aspose.tasks.private_.ycbcr.Upsampler upsampler;

        public StripPixelLoader(TiffPixelLoader loader, com.aspose.tasks.private_.sources.StreamSource source,
                                com.aspose.tasks.private_.pixelloaders.IPartialArgb32PixelLoader sink,
                                com.aspose.tasks.private_.imaging.PixelFormatHolder dstRect) {
            dstRect.copyTo(this.tileRegion);
            this.sink = sink;
            this.loader = loader;
            this.rowsPerStrip = this.loader.getRowsPerStrip();

            int bitsPerSample = this.loader.getFrameOptions().getBitsPerSample();
            this.rowBytes = (this.loader.getWidth() * bitsPerSample + 7) / 8;

            // This provider is built from the stream, frame options, height and rows per strip
            // alone, without explicit offset arrays.
            this.stripReader = new com.aspose.tasks.private_.strips.StripDataProvider(
                    source, this.loader.getFrameOptions(), this.loader.getHeight(), this.rowsPerStrip);

            this.sampleLayout = TiffPixelLoader.getSampleLayout(this.loader.getFrameOptions());
            this.info = this.loader.sampleInfo;
        }

        private boolean hasSixteenBitSamples() {
            boolean result = false;

            if (TypeUtil.isInstance(this.sink, com.aspose.tasks.private_.pixelloaders.IPartialArgb64PixelLoader.class)) {
                result = true;

                int[] bitPerSamples = this.loader.getFrame().getOptions().getBitsPerSampleArray();
                for (int i = 0; i < bitPerSamples.length; i++) {
                    if ((bitPerSamples[i] & 0xffff) != 16) {
                        result = false;
                        break;
                    }
                }
            }

            return result;
        }

        @Override
        public void process(com.aspose.tasks.private_.imaging.PixelFormatHolder dstRect) {
            // 16-bit output is only combined with the plain path. Combining it with chroma
            // upsampling throws before any allocation.
            boolean sixteenBit = hasSixteenBitSamples();
            boolean isUpsampling = this.loader.getFrameOptions().getCompression() == 6 &&
                    this.loader.getPhotometric() != 7 &&
                    this.loader.getPhotometric() != 6;
            if (sixteenBit && isUpsampling) {
                throw new NotImplementedException(
                        "Upsampling 16-bit TIFF image data is not supported at the moment."
                );
            }

            final int pixelCount = dstRect.getWidth() * dstRect.getHeight();
            long requiredBytes;
            if (sixteenBit) {
                requiredBytes = pixelCount * TypeUtil.sizeOf(11);
            } else {
                requiredBytes = pixelCount * TypeUtil.sizeOf(9);
                com.aspose.tasks.private_.pixelloaders.IMemoryEstimator estimator =
                        TypeUtil.as(this.sink, com.aspose.tasks.private_.pixelloaders.IMemoryEstimator.class);
                if (estimator != null) {
                    requiredBytes += estimator.estimateAdditional(requiredBytes);
                }
            }
            // The memory check covers both widths here, with the sink's estimate added only for
            // 32-bit output.
            this.loader.checkMemory(requiredBytes);

            if (TiffPixelLoader.maxPixels > 0 && pixelCount > TiffPixelLoader.maxPixels)
                throw new OutOfMemoryException();

            Object blocks;
            if (sixteenBit) {
                blocks = new long[pixelCount];
            } else {
                blocks = new int[pixelCount];
            }

            int i = 0;
            // A decompressor left from an earlier call may still hold decoded pixels, and they go
            // to the front of blocks. If they fill the whole rectangle, nothing is read.
            if (this.decompressor != null) {
                int[] position = {0};
                this.decompressor.flush(blocks, pixelCount, position);
                i = position[0];
            }

            if (i < pixelCount) {
                int dstBufOffset;
                byte[] buffer;

                // For upsampled data the read buffer is sized by the upsampler for a full strip,
                // so each read fetches one whole strip of raw bytes.
                if (isUpsampling) {
                    this.upsampler = com.aspose.tasks.private_.ycbcr.ChromaUpsampler
                            .create(this.loader.getFrameOptions(), this.loader.getWidth(), rowsPerStrip);

                    dstBufOffset = (int) this.upsampler.getBufferSize(); // Calculate buffer count
                    // Now, load the appropriate buffer from the provider.
                    buffer = com.aspose.tasks.private_.buffers.ByteArrayPool.getInstance(0).rent(dstBufOffset);
                } else {
                    // The raw buffer holds one full strip: rowBytes 300 with 16 rows per strip
                    // rents 4800 bytes.
                    dstBufOffset = this.rowBytes * rowsPerStrip;
                    // Now, load the appropriate buffer from the provider.
                    buffer = com.aspose.tasks.private_.buffers.ByteArrayPool.getInstance(0).rent(dstBufOffset);
                }

                int fillValue = this.info != null
                        ? this.info.getFillColor().toArgb()
                        : com.aspose.tasks.private_.drawing.Color.getDefaultFill().toArgb();
                long fillValue16 = com.aspose.tasks.private_.imaging.Argb64Converter.fromArgb32(fillValue);

                while (i < pixelCount) {
                    // Now read data from the provider, and feed it to the decoder
                    int bytesRead;

                    // Flushing before computing dy keeps i and dy in step with pixels the
                    // decompressor already produced.
                    if (this.decompressor != null) {
                        int[] position = {i};
                        this.decompressor.flush(blocks, pixelCount, position);
                        i = position[0];
                    }

                    int dy = (i / dstRect.getWidth()) + dstRect.getTop();

                    // The row lies in a failed strip, so pixels up to that strip's last row take
                    // the fill value, capped by what remains of the rectangle.
                    if (dy < this.stripEnd) {
                        // Rows of a skipped strip get the fill value.
                        int count = MathHelper.min(((this.stripEnd - dstRect.getTop()) *
                                dstRect.getWidth()) - i, pixelCount - i);

                        if (sixteenBit) {
                            long[] blocks16 = TypeUtil.cast(blocks, long[].class);
                            for (int b = 0; b < count; b++)
                                blocks16[i++] = fillValue16;
                        } else {
                            int[] blocks32 = TypeUtil.cast(blocks, int[].class);
                            for (int b = 0; b < count; b++)
                                blocks32[i++] = fillValue;
                        }

                        // After filled rows the stream position no longer matches, so the next
                        // decoded row forces a seek and a new decompressor.
                        this.needsReset = true;
                        continue;
                    } else if (i < pixelCount) {
                        // A new decompressor is made on the first read, once the strip's
                        // bytesPerStrip bytes are consumed, or after filled rows. seekToRow
                        // returns the strip's first row, which sizes the strip below.
                        if (this.decompressor == null ||
                                this.decompressor.getPosition() == this.bytesPerStrip ||
                                this.needsReset) {

                            int startPosition = this.stripReader.seekToRow(dy);
                            // prepareBuffers runs once per strip here, right after the seek, and
                            // not before every read.
                            this.loader.prepareBuffers(this.stripReader);

                            // The last strip may be short: height 50, start row 48 and 16 rows per
                            // strip give 2 rows, so bytesPerStrip is 2 * rowBytes.
                            int len = MathHelper.min(this.loader.getHeight() - startPosition, rowsPerStrip);
                            this.bytesPerStrip = (len * this.rowBytes);
                            this.decompressor = this.loader.createDecompressor(this.loader.getFrameOptions(),
                                    this.sampleLayout, this.tileRegion.copy(), sixteenBit);
                            this.decompressor.reset(startPosition); // Seek is done here if required.

                            if (isUpsampling) {
                                this.upsampler = com.aspose.tasks.private_.ycbcr.ChromaUpsampler
                                        .create(this.loader.getFrameOptions(), this.loader.getWidth(), len);
                            }

                            this.needsReset = false; // Decompressor is reset now.
                        }

                        // Now decode it, the compressor remembers previous reads, so use it.
                        int strip = isUpsampling
                                ? (int) this.upsampler.getBufferSize()
                                : MathHelper.min(this.bytesPerStrip - this.decompressor.getPosition(), buffer.length);

                        // Reads either the upsampler's full buffer size or the rest of the current
                        // strip, capped by the buffer length. With bytesPerStrip 4800, position
                        // 1000 and a 4800-byte buffer, 3800 bytes are requested.
                        StripReadResult readResult = this.loader.decodeStrip(buffer, strip).copy();

                        // Upsampled data is decoded only after a successful read. Raw data is
                        // decoded whenever some bytes came back, even from a failed read, so a
                        // partial strip still yields its leading rows.
                        if (isUpsampling) {
                            if (readResult.success) {
                                // Upsample chroma before feeding the decompressor.
                                byte[] b = this.upsampler.upsample(buffer);
                                int[] bufPos = {i};
                                this.decompressor.decode(b, b.length, blocks, pixelCount, bufPos);
                                i = bufPos[0];
                            }
                        } else {
                            bytesRead = readResult.bytesRead;
                            if (bytesRead > 0) {
                                int[] bufPos = {i};
                                this.decompressor.decode(buffer, bytesRead, blocks, pixelCount, bufPos);
                                i = bufPos[0];
                            }
                        }

                        // A failed read throws when info is null or its error handling is 0.
                        // Otherwise the failing strip's remaining rows are marked for fill.
                        if (!readResult.success) {
                            if (this.info == null ||
                                    this.info.getErrorHandling() == 0) {

                                throw new com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.ImageLoadException(
                                        StringUtil.concat(new String[]{
                                                "The strip ",
                                                com.aspose.tasks.private_.Exceptions.IntParser.format(this.stripReader.getStripIndex()),
                                                " has corrupt data and cannot be decoded. Error: ",
                                                readResult.error})
                                );
                            }
                            // The following passes fill rows up to this strip's end. The fill
                            // branch then sets needsReset, so decoding restarts at the next strip.
                            this.stripEnd = this.stripReader.getStripEndRow(dy);
                        }
                    }
                }
            }

            if (sixteenBit) {
                long[] data16 = TypeUtil.cast(blocks, long[].class);

                // On the 16-bit path only inversion changes the pixels before they reach the
                // 64-bit sink.
                if (this.info != null && this.info.isColorConversionEnabled()) {
                }

                // Invert
                // default BW info is prepared in this way.
                // But TIFF often contains "minWhite" photometric interpretation
                // And "minWhite" images should be inverted here;
                if (this.loader.isInverted()) {
                    this.loader.invert(data16, 0, data16.length);
                }

                ((com.aspose.tasks.private_.pixelloaders.IPartialArgb64PixelLoader) this.sink)
                        .process(dstRect.copy(), data16, dstRect.getLocation().copy(),
                                new com.aspose.tasks.private_.drawing.IntPoint(dstRect.getRight(), dstRect.getBottom()));

            } else {
                int[] data = TypeUtil.cast(blocks, int[].class);

                // Color conversion runs when info is null or enables it. Inversion follows, so
                // inversion acts on the converted values.
                if (this.info == null || this.info.isColorConversionEnabled()) {
                    applyColorConversion(this.loader.getFrameOptions(), data, dstRect.copy(), this.info);
                }

                // Invert
                // default BW info is prepared in this way.
                // But TIFF often contains "minWhite" photometric interpretation
                // And "minWhite" images should be inverted here;
                if (this.loader.isInverted()) {
                    this.loader.invert(data, 0, data.length);
                }

                // The sink receives the rectangle, the pixel data, the rectangle's top-left
                // location and its right-bottom corner.
                this.sink.process(dstRect.copy(), data, dstRect.getLocation().copy(),
                        new com.aspose.tasks.private_.drawing.IntPoint(dstRect.getRight(), dstRect.getBottom()));
            }
        }
    }
}
