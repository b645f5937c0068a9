/*
 * Decodes a rectangular region of one TIFF frame into ARGB pixels and passes them to a partial
 * pixel loader. loadRegion picks one of three decoders. Tiled frames go to ChunkyPlanarDecoder,
 * which gives a TileComposer itself as the ITileSource and returns decoded tiles from loadTile.
 * Stripped frames go to StripReader when the planar configuration is 1. Otherwise they go to
 * SubsampledStripReader, which reads every sample plane from its own group of strip offsets and
 * interleaves the planes byte by byte. ProcessorRunner.run drives the chosen decoder's process
 * method over the region. Each strip reader keeps one Decompressor and the decodedRow and
 * nextStripRow fields across process calls, so each band can flush, reset or fill over the state
 * the previous band left behind.
 */
package com.aspose.tasks.private_.tiff;

import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.exceptions.OutOfMemoryException;
import com.aspose.tasks.private_.buffers.ByteArrayPool;
import com.aspose.tasks.private_.compression.Decompressor;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.imaging.Argb64Converter;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.imaging.ProcessorRunner;
import com.aspose.tasks.private_.imaging.StripLoadOptions;
import com.aspose.tasks.private_.imaging.StripReadResult;
import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.ImageDataException;
import com.aspose.tasks.private_.pixelloaders.IMemoryEstimator;
import com.aspose.tasks.private_.pixelloaders.IPartialArgb32PixelLoader;
import com.aspose.tasks.private_.pixelloaders.IPartialArgb64PixelLoader;
import com.aspose.tasks.private_.processing.PartialProcessor;
import com.aspose.tasks.private_.runtime.ObjectFactory;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.sources.StreamSource;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.streams.StreamContainer;
import com.aspose.tasks.private_.strips.StripIndex;
import com.aspose.tasks.private_.strips.StripSegmentReader;
import com.aspose.tasks.private_.tiffloading.SampleLayouts;
import com.aspose.tasks.private_.tiffloading.TiffLoaderBase;
import com.aspose.tasks.private_.tiles.ITileSource;
import com.aspose.tasks.private_.tiles.TileComposer;
import com.aspose.tasks.private_.ycbcr.ChromaUpsampler;
import com.aspose.tasks.private_.ycbcr.Upsampler;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.Predicate;

/**
 * Provides the frame options, tile offset and byte-count tables, memory checks and decompressor
 * construction that the nested decoders reach through their owner field; nested decoders never
 * read the stream directly, only through the StreamSource handed to loadRegion.
 */
public class TiffStripReader extends TiffLoaderBase {
	/**
	 * Static, so one limit covers every instance; the strip readers enforce it only while it is
	 * above zero, which means the default of zero disables the pixel-count check and leaves only
	 * checkMemory.
	 */
	private static int maxPixelCount;
	
	/**
	 * May be null; the strip readers then throw on any failed strip and, for 32-bit output, always
	 * run colour conversion.
	 */
	private final StripLoadOptions config;
	
	public TiffStripReader(final StreamContainer reader, final int width, final int height, final StripLoadOptions config) {
		super(reader, width, height);
		this.config = config;
	}
	
	@Override
	public void loadRegion(final StreamSource source, final PixelFormatHolder rect, final IPartialArgb32PixelLoader sink) {
		int planarConfig = getFrameOptions().getPlanarConfiguration();
		// Tiling takes priority over the planar configuration here; the tile decoder looks at the
		// planar configuration again per tile, so both layouts are still handled for tiled frames.
		PartialProcessor stripDecoder = tiled
				? new ChunkyPlanarDecoder(this, source, sink)
				: (planarConfig == 1 ? new StripReader(this, source, sink, rect.copy())
						: new SubsampledStripReader(this, source, sink, rect.copy()));
		// Each strip reader received its own copy of rect at construction and records its X and
		// right edge as fixed bounds, so the copy passed here can be split into bands without
		// changing those bounds.
		ProcessorRunner.run(rect.copy(), stripDecoder);
	}
	
	/**
	 * Decodes tiled frames one tile at a time into int ARGB pixels, for both interleaved and
	 * separated sample layouts, optionally running chroma upsampling first.
	 */
	static class ChunkyPlanarDecoder extends PartialProcessor implements ITileSource {
		private final StreamSource source;
		private final IPartialArgb32PixelLoader sink;
		private final TiffStripReader owner;
		private final int[][] sampleBits;
		/**
		 * Uses the same compression and photometric test as the strip readers' process methods;
		 * when true, whole tiles, or only planes 1 and 2 in the separated layout, go through an
		 * upsampler before decoding.
		 */
		private final boolean upsampleChroma;
		/**
		 * Created once for the tile size and reused for every tile that decodeChunky handles,
		 * whereas decodePlanar builds a fresh ChromaUpsampler for each tile.
		 */
		private Upsampler upsampler;
		private int planeCount;
		
		public ChunkyPlanarDecoder(final TiffStripReader owner, final StreamSource source, final IPartialArgb32PixelLoader sink) {
			this.sink = sink;
			this.source = source;
			this.owner = owner;
			sampleBits = SampleLayouts.create(owner.getFrameOptions());
			// Masked to the unsigned 16-bit range, so a stored value that reads as negative still
			// gives a positive plane count.
			planeCount = this.owner.getFrameOptions().getSamplesPerPixel() & 0xffff;
			upsampleChroma = this.owner.getFrameOptions().getCompression() == 6 && this.owner.getPhotometric() != 7 && this.owner.getPhotometric() != 6;
			if (upsampleChroma) {
				upsampler = ChromaUpsampler.create(this.owner.getFrameOptions(), this.owner.tileWidth, this.owner.tileHeight);
			}
		}
		
		@Override
		public void process(final PixelFormatHolder rect) {
			// A new TileComposer is built on each call from the image width and tile size and
			// receives this object as its tile source, together with the sink that takes the
			// composed pixels.
			new TileComposer(owner.getWidth(), owner.tileWidth, owner.tileHeight, sink).compose(rect.copy(), this);
		}
		
		@Override
		public final int[] loadTile(final int tileIndex, final int tileX, final int tileY, final PixelFormatHolder rect) {
			// Planar configuration 1 means all samples of a pixel share one tile; any other value
			// means each sample plane has its own run of tiles in the offset table.
			return owner.getFrameOptions().getPlanarConfiguration() == 1 ? decodeChunky(tileIndex, tileX, tileY, rect.copy())
					: decodePlanar(tileIndex, tileX, tileY, rect.copy());
		}
		
		private int[] decodeChunky(final int tileIndex, final int tileX, final int tileY, final PixelFormatHolder rect) {
			byte[] data = readTile(tileIndex);
			byte[] samples = upsampleChroma ? upsampler.upsample(data) : data;
			// The output size comes from the rectangle the composer passes in, not from the tile
			// size, so an edge tile that is clipped by the image border yields a smaller pixel
			// array.
			int pixelCount = rect.getWidth() * rect.getHeight();
			owner.checkMemory(pixelCount);
			int[] decoded = new int[pixelCount];
			Decompressor converter = owner.createDecompressor(owner.getFrameOptions(), sampleBits, rect.copy(), false);
			// The decompressor reports the next free pixel slot through this one-element array; it
			// starts at 0 because every tile uses a fresh decompressor with no carried-over state.
			int[] lastIndexTmp = { 0 };
			converter.decode(samples, samples.length, decoded, pixelCount, lastIndexTmp);
			return decoded;
		}
		
		private int[] decodePlanar(final int tileIndex, final int tileX, final int tileY, final PixelFormatHolder rect) {
			byte[][] planes = new byte[planeCount][];
			ChromaUpsampler planeUpsampler = null;
			if (upsampleChroma) {
				planeUpsampler = new ChromaUpsampler(owner.getFrameOptions(), owner.tileWidth, owner.tileHeight);
			}
			// The tile offset table holds all tiles of plane 0, then all tiles of plane 1, and so
			// on; with 12 offsets and 3 planes, tilesPerPlane is 4 and tile 1 of plane 2 sits at
			// index 2*4+1 = 9.
			int tilesPerPlane = owner.tileOffsets.length / planeCount;
			for (int plane = 0; plane < planeCount; plane++) {
				int index = plane * tilesPerPlane + tileIndex;
				byte[] data = readTile(index);
				// Only planes 1 and 2 are upsampled; plane 0 and any extra plane such as alpha are
				// used as read.
				if (plane != 1 && plane != 2) {
					planes[plane] = data;
				} else {
					planes[plane] = upsampleChroma ? planeUpsampler.upsamplePlane(data) : data;
				}
			}
			// Rebuilds an interleaved buffer from the separate planes so that the same
			// decompressor used for interleaved tiles can decode it; with 3 planes, byte 0 of
			// plane 2 lands at index 2 and byte 5 of plane 2 at 5*3+2 = 17.
			long tilePixels = (long) owner.tileWidth * owner.tileHeight;
			byte[] samples = ByteArrayPool.getInstance(0).rent((int) (tilePixels * planeCount));
			for (long pixel = 0L; pixel < tilePixels; pixel += 1L) {
				for (long plane = 0L; plane < planeCount; plane += 1L) {
					samples[(int) (pixel * planeCount + plane)] = planes[(int) plane][(int) pixel];
				}
			}
			int pixelCount = rect.getWidth() * rect.getHeight();
			// Memory is checked for the output array plus any extra that the sink reports through
			// IMemoryEstimator, before the int array is allocated.
			long requiredMemory = pixelCount * TypeUtil.sizeOf(9);
			IMemoryEstimator estimator = TypeUtil.as(sink, IMemoryEstimator.class);
			if (estimator != null) {
				requiredMemory += estimator.estimateAdditional(pixelCount);
			}
			owner.checkMemory(requiredMemory);
			int[] decoded = new int[pixelCount];
			Decompressor converter = owner.createDecompressor(owner.getFrameOptions(), sampleBits, rect.copy(), false);
			int[] lastIndexTmp = { 0 };
			converter.decode(samples, samples.length, decoded, pixelCount, lastIndexTmp);
			return decoded;
		}
		
		private byte[] readTile(final int index) {
			// Offsets and byte counts are masked to unsigned 32 bits, so a stored value of -1 is
			// read as 4294967295 rather than as a negative length.
			long byteCount = owner.tileByteCounts[index] & 0xffffffffL;
			long offset = owner.tileOffsets[index] & 0xffffffffL;
			// Java arrays are indexed by int, so any count above Integer.MAX_VALUE is rejected
			// with an ImageDataException before the allocation is attempted.
			if (byteCount > Integer.MAX_VALUE) {
				throw new ImageDataException(StringUtil.format("Invalid tile byte count {0} for tile {1}",
						new Object[]{Long.valueOf(byteCount), Integer.valueOf(index)}));
			}
			// The memory check runs before the buffer allocation, so an oversized byte count fails
			// in checkMemory rather than in the allocation.
			owner.checkMemory(byteCount);
			byte[] data = new byte[(int) byteCount];
			this.source.read(data, 0, offset, byteCount);
			return data;
		}
	}
	
	/**
	 * Decodes strips in which every pixel's samples are stored together; the caller feeds it one
	 * band of rows per process call, and state left from earlier bands decides whether the
	 * decompressor is flushed and which rows are filled rather than read.
	 */
	static class StripReader extends PartialProcessor {
		private final StreamSource source;
		private final long[] stripOffsets;
		private final IPartialArgb32PixelLoader sink;
		private final StripIndex stripIndex;
		private final int bytesPerRow;
		private final Decompressor decompressor;
		private final StripLoadOptions config;
		/**
		 * Starts as the default fill colour and is replaced by the configured fill colour when
		 * error handling is non-zero; fillRow writes it into pixels that could not be decoded.
		 */
		private int fillValue;
		private final int bitsPerSample;
		/**
		 * Fixed from the right edge of the constructor's rectangle and compared with each band's
		 * right edge before the strip index is advanced.
		 */
		private final int endRow;
		/**
		 * Fixed from the X of the constructor's rectangle; the decompressor is reset only for
		 * bands whose left column equals it.
		 */
		private final int startRow;
		/**
		 * Index of the last byte of a full image row; a band covering bytes 0 to this value spans
		 * whole rows, which lets a single read cover several rows.
		 */
		private final int lastByteOffset;
		/**
		 * Set to the band's first row just before the sink is called; a later band starting at
		 * that same row flushes the decompressor first. It starts at zero, so the first band at
		 * row 0 also flushes.
		 */
		private int decodedRow;
		/**
		 * First row of the strip after the last one that failed; rows before it are filled with
		 * fillValue instead of being read again.
		 */
		private int nextStripRow;
		private final TiffStripReader owner;
		
		public StripReader(final TiffStripReader owner, final StreamSource source, final IPartialArgb32PixelLoader sink, final PixelFormatHolder rect) {
			this.fillValue = Color.getDefaultFill().toArgb();
			this.startRow = rect.getX();
			this.endRow = rect.getRight();
			this.sink = sink;
			this.source = source;
			this.owner = owner;
			// 273 is the StripOffsets tag
			stripOffsets = owner.getFrameOptions().getLongValues(273);
			// Maps rows to strips from the image height, the number of strip offsets and the rows
			// per strip; getFirstRow(i + 1) is used throughout as the end of strip i.
			stripIndex = new StripIndex(owner.getHeight(), stripOffsets.length, owner.getRowsPerStrip());
			int[][] sampleBits = SampleLayouts.create(owner.getFrameOptions());
			// Built once for the construction rectangle and reused for every band, so decoder
			// state persists across process calls until flush or reset is called.
			decompressor = owner.createDecompressor(owner.getFrameOptions(), sampleBits, rect.copy(), isSixteenBit());
			bitsPerSample = owner.getFrameOptions().getBitsPerSample();
			// Rounds the row's bit count up to whole bytes: with 24 bits per pixel and width 10
			// this is (240 + 7) / 8 = 30 bytes, and lastByteOffset below is 239 / 8 = 29.
			bytesPerRow = (bitsPerSample * owner.getWidth() + 7) / 8;
			config = owner.config;
			lastByteOffset = (bitsPerSample * owner.getWidth() - 1) / 8;
			// Error handling 0 makes a failed strip throw; any other value fills the failed
			// strip's rows with the configured colour and decoding continues.
			if (config != null && config.getErrorHandling() != 0) {
				fillValue = config.getFillColor().toArgb();
			}
		}
		
		/**
		 * Returns true only when the sink accepts 64-bit ARGB and every bits-per-sample entry,
		 * masked to 16 bits, equals 16; this picks long[] versus int[] output and the decompressor
		 * mode.
		 */
		private boolean isSixteenBit() {
			boolean sixteenBit = false;
			if (TypeUtil.isInstance(sink, IPartialArgb64PixelLoader.class)) {
				sixteenBit = true;
				for (int bps : owner.getFrame().getOptions().getBitsPerSampleArray()) {
					if ((bps & 65535) != 16) {
						sixteenBit = false;
						break;
					}
				}
			}
			return sixteenBit;
		}
		
		@Override
		public void process(final PixelFormatHolder rect) {
			Object decoded = null;
			int firstRow = rect.getY();
			// Chooses the chroma-subsampled path with the same compression and photometric test
			// that ChunkyPlanarDecoder applies to tiles.
			if (owner.getFrameOptions().getCompression() == 6 && owner.getPhotometric() != 7 && owner.getPhotometric() != 6) {
				decoded = decodeSubsampledStrips(rect.copy());
			} else {
				decoded = decodeStrips(rect.copy());
			}
			// In the 64-bit path no colour conversion is applied; only inversion runs before the
			// long array goes to the sink.
			if (isSixteenBit()) {
				long[] decodedStripLong = TypeUtil.cast(decoded, long[].class);
				if (config != null && config.isColorConversionEnabled()) {
				}
				if (owner.isInverted()) {
					owner.invert(decodedStripLong, 0, decodedStripLong.length);
				}
				// Recorded before the sink runs, so the next band can compare its first row
				// against this one even if the sink call throws.
				decodedRow = firstRow;
				((IPartialArgb64PixelLoader)sink).process(rect.copy(), decodedStripLong, rect.getLocation(),
						new IntPoint(rect.getRight(), rect.getBottom()));
			} else {
				int[] decodedStripInt = TypeUtil.cast(decoded, int[].class);
				// Colour conversion runs when there is no config at all, unlike the 64-bit branch,
				// which needs a non-null config.
				if (config == null || config.isColorConversionEnabled()) {
					applyColorConversion(owner.getFrameOptions(), decodedStripInt, rect.copy(), config);
				}
				if (owner.isInverted()) {
					owner.invert(decodedStripInt, 0, decodedStripInt.length);
				}
				decodedRow = firstRow;
				sink.process(rect.copy(), decodedStripInt, rect.getLocation(), new IntPoint(rect.getRight(), rect.getBottom()));
			}
		}
		
		private void fillRow(final Object data, final int pixelCount, final int offset, final int[] lastIndex) {
			// Fills from lastIndex up to the smaller of the array end and offset; if lastIndex is
			// already past offset the count is negative and nothing is written. For example, with
			// lastIndex 10, offset 32 and pixelCount 40, 22 pixels are filled and lastIndex
			// becomes 32.
			int fillCount = MathHelper.min(pixelCount - lastIndex[0], offset - lastIndex[0]);
			int[] dataInt = TypeUtil.as(data, int[].class);
			if (dataInt != null) {
				int infillValue = fillValue;
				for (int i = 0; i < fillCount; ++i) {
					dataInt[lastIndex[0]++] = infillValue;
				}
			} else {
				long[] dataLong = TypeUtil.as(data, long[].class);
				if (dataLong != null) {
					// The 32-bit fill colour is widened through Argb64Converter so long arrays get
					// the same colour at 16 bits per channel.
					long infillValue = Argb64Converter.fromArgb32(fillValue);
					for (int j = 0; j < fillCount; ++j) {
						dataLong[lastIndex[0]++] = infillValue;
					}
				}
			}
		}
		
		private Object decodeStrips(final PixelFormatHolder rect) {
			int width = rect.getWidth();
			int startColumn = rect.getX();
			int height = rect.getHeight();
			int endColumn = rect.getRight();
			int startRow = rect.getY();
			int endRow = rect.getBottom();
			int pixelCount = width * height;
			long requiredMemory;
			// Memory is checked for the output array, using the 64-bit element size or the 32-bit
			// size plus any extra the sink reports, before any allocation.
			if (isSixteenBit()) {
				requiredMemory = pixelCount * TypeUtil.sizeOf(11);
			} else {
				requiredMemory = pixelCount * TypeUtil.sizeOf(9);
				IMemoryEstimator estimator = TypeUtil.as(sink, IMemoryEstimator.class);
				if (estimator != null) {
					requiredMemory += estimator.estimateAdditional(pixelCount);
				}
			}
			owner.checkMemory(requiredMemory);
			// A second limit on the band's pixel count, applied after checkMemory and only while
			// maxPixelCount is above zero.
			if (TiffStripReader.maxPixelCount > 0 && pixelCount > TiffStripReader.maxPixelCount) {
				throw new OutOfMemoryException();
			}
			int lastIndex = 0;
			Object decoded = null;
			if (isSixteenBit()) {
				decoded = new long[pixelCount];
			} else {
				decoded = new int[pixelCount];
			}
			// A flush may already supply pixels for this band, in which case lastIndex starts past
			// zero and the reading below resumes after them.
			if (decodedRow == startRow) {
				int[] lastIndexTmp = { 0 };
				decompressor.flush(decoded, pixelCount, lastIndexTmp);
				lastIndex = lastIndexTmp[0];
			}
			if (lastIndex < pixelCount) {
				// Byte range within an image row for the band's columns, resuming after any
				// flushed pixels: with 24 bits, startColumn 2 and endColumn 5, firstByte is 48 / 8
				// = 6, lastByte is 119 / 8 = 14, and bytesToRead is 9.
				int firstByte = bitsPerSample * (startColumn + lastIndex) / 8;
				int lastByte = (bitsPerSample * endColumn - 1) / 8;
				int bytesToRead = lastByte - firstByte + 1;
				int stripIndex = 0;
				// Bands starting below the first row look up their strip; row 0 is always in strip
				// 0.
				if (startRow > 0) {
					stripIndex = this.stripIndex.getStripOf(startRow);
				}
				int row = startRow;
				while (lastIndex < pixelCount && row < endRow) {
					// Advances to the next strip once the row reaches that strip's first row, but
					// only for bands whose right edge matches the construction rectangle.
					if (row == this.stripIndex.getFirstRow(stripIndex + 1) && this.endRow == endColumn) {
						++stripIndex;
					}
					// Rows before nextStripRow belong to a strip that failed earlier and are
					// filled; with width 4, startRow 8 and nextStripRow 16 the fill runs up to
					// index 32, and row becomes 32 / 4 + 8 = 16.
					if (row < nextStripRow) {
						int colorIndexLimit = width * (nextStripRow - startRow);
						int[] lastIndexTmp = { lastIndex };
						fillRow(decoded, pixelCount, colorIndexLimit, lastIndexTmp);
						lastIndex = lastIndexTmp[0];
						row = lastIndex / width + startRow;
					} else {
						// Resets the decompressor to this column and row only when the band starts
						// at the construction rectangle's left column.
						if (startColumn == this.startRow) {
							decompressor.reset(startColumn, row);
						}
						// Unsigned strip offset plus whole rows already passed in the strip plus
						// the column byte offset: offset 1000, strip first row 8, row 10, 30 bytes
						// per row and firstByte 6 give 1000 + 60 + 6 = 1066.
						long rowPos = (stripOffsets[stripIndex] & 4294967295L) +
						        (row - this.stripIndex.getFirstRow(stripIndex)) * bytesPerRow + firstByte;
						int readRowCount = 1;
						// Partial-width bands read one row at a time; full-width bands read up to
						// the end of the strip or the band, for example min(16 - 10, 12 - 10) = 2
						// rows.
						if (firstByte == 0 && lastByte == lastByteOffset) {
							readRowCount = MathHelper.min(this.stripIndex.getFirstRow(stripIndex + 1) - row, endRow - row);
						}
						// Pixel index that ends this read; the segment loop below keeps decoding
						// until lastIndex reaches it.
						long stripColorIndexLimit = (row + readRowCount - startRow) * width;
						StripSegmentReader stripReader = new StripSegmentReader(source, rowPos, readRowCount * bytesToRead);
						// Reads segments of the byte range until the decompressor has produced
						// enough pixels; a failed read either throws or fills the rest of the
						// strip and ends the loop.
						while (true) {
							StripReadResult decodedStrip = stripReader.read().copy();
							if (!decodedStrip.success) {
								// With no config, or error handling 0, the strip number and the
								// reader's error text are reported in an ImageDataException.
								if (config == null || config.getErrorHandling() == 0) {
									throw new ImageDataException(StringUtil.concat(new String[]{"Failed to decode the image strip ",
											IntParser.format(stripIndex), ". Details: ", decodedStrip.error}));
								}
								// Marks the strip as failed so that later rows in it, in this band
								// or in the next, are filled rather than read.
								nextStripRow = this.stripIndex.getFirstRow(stripIndex + 1);
								int colorIndexLimit = width * (nextStripRow - startRow);
								int[] lastIndexTmp = { lastIndex };
								fillRow(decoded, pixelCount, colorIndexLimit, lastIndexTmp);
								lastIndex = lastIndexTmp[0];
							} else {
								int[] lastIndexTmp = { lastIndex };
								decompressor.decode(decodedStrip.data, decodedStrip.bytesRead, decoded, pixelCount, lastIndexTmp);
								lastIndex = lastIndexTmp[0];
								// Stops once enough pixels exist; otherwise the loop reads the
								// next segment of the same range.
								if (lastIndex >= stripColorIndexLimit) {
									break;
								}
								continue;
							}
							break;
						}
						row += readRowCount;
					}
				}
			}
			return decoded;
		}
		
		private Object decodeSubsampledStrips(final PixelFormatHolder rect) {
			// The subsampled path only produces int pixels, so a 64-bit sink with 16-bit samples
			// is rejected with NotImplementedException.
			if (isSixteenBit()) {
				throw new NotImplementedException("Upsampling 16-bit TIFF image data is not supported at the moment.");
			}
			int width = rect.getWidth();
			int startColumn = rect.getX();
			int height = rect.getHeight();
			int endColumn = rect.getRight();
			int startRow = rect.getY();
			int endRow = rect.getBottom();
			int pixelCount = width * height;
			int samplesPerPixel = owner.getFrameOptions().getSamplesPerPixel() & 65535;
			// Horizontal and vertical subsampling factors, masked to unsigned 16 bits; both are
			// used as divisors, so a factor of zero would raise ArithmeticException.
			int phHorizontal = owner.getFrameOptions().getYCbCrSubsampling()[0] & 65535;
			int pvVertical = owner.getFrameOptions().getYCbCrSubsampling()[1] & 65535;
			int chromaStride = owner.getWidth() / phHorizontal;
			int chromaStartColumn = startColumn / phHorizontal;
			// Chroma columns that cover the band: with factor 2, startColumn 5 and endColumn 11,
			// chromaStartColumn is 2, chromaEndColumn is max(5, 10) / 2 = 5, and chromaWidth below
			// is (5 - 2 + 1) * 2 = 8.
			int chromaEndColumn = MathHelper.max(startColumn, endColumn - 1) / phHorizontal;
			long requiredMemory;
			if (isSixteenBit()) {
				requiredMemory = pixelCount * TypeUtil.sizeOf(11);
			} else {
				requiredMemory = pixelCount * TypeUtil.sizeOf(9);
				IMemoryEstimator estimator = TypeUtil.as(sink, IMemoryEstimator.class);
				if (estimator != null) {
					requiredMemory += estimator.estimateAdditional(pixelCount);
				}
			}
			owner.checkMemory(requiredMemory);
			if (TiffStripReader.maxPixelCount > 0 && pixelCount > TiffStripReader.maxPixelCount) {
				throw new OutOfMemoryException();
			}
			int lastIndex = 0;
			Object decoded;
			if (isSixteenBit()) {
				decoded = new long[pixelCount];
			} else {
				decoded = new int[pixelCount];
			}
			if (decodedRow == startRow) {
				int[] lastIndexTmp = { 0 };
				decompressor.flush(decoded, pixelCount, lastIndexTmp);
				lastIndex = lastIndexTmp[0];
			} else {
				decoded = new int[pixelCount];
			}
			if (decodedRow == startRow) {
				int[] lastIndexTmp = { lastIndex };
				decompressor.flush(decoded, pixelCount, lastIndexTmp);
				lastIndex = lastIndexTmp[0];
			}
			if (lastIndex < pixelCount) {
				int firstByte = bitsPerSample * (startColumn + lastIndex) / 8;
				int lastByte = (bitsPerSample * endColumn - 1) / 8;
				int bytesToRead = lastByte - firstByte + 1;
				int stripIndex = 0;
				if (startRow > 0) {
					stripIndex = this.stripIndex.getStripOf(startRow);
				}
				int row = startRow;
				while (lastIndex < pixelCount && row < endRow) {
					if (row == this.stripIndex.getFirstRow(stripIndex + 1) && this.endRow == endColumn) {
						++stripIndex;
					}
					if (row < nextStripRow) {
						int colorIndexLimit = width * (nextStripRow - startRow);
						int[] lastIndexTmp = { lastIndex };
						fillRow(decoded, pixelCount, colorIndexLimit, lastIndexTmp);
						lastIndex = lastIndexTmp[0];
						row = lastIndex / width + startRow;
					} else {
						if (startColumn == this.startRow) {
							decompressor.reset(startColumn, row);
						}
						int chromaRow = row / pvVertical;
						long planeOffset = stripOffsets[stripIndex] & 4294967295L;
						long rowPos = planeOffset + (row - this.stripIndex.getFirstRow(stripIndex)) * bytesPerRow + firstByte;
						// Without whole rows, a read stops at the end of the band or of the
						// current chroma row group: with vertical factor 2 and row 5, chromaRow is
						// 2 and the limit is 3 * 2 - 5 = 1 row.
						int readRowCount = MathHelper.min(
								MathHelper.max(startRow, endRow - 1) + 1 - row, (chromaRow + 1) * pvVertical - row);
						boolean wholeStrip = false;
						if (firstByte == 0 && lastByte == lastByteOffset) {
							readRowCount = MathHelper.min(this.stripIndex.getFirstRow(stripIndex + 1) - row, endRow - row);
							wholeStrip = true;
						}
						int lastChromaRow = (row + readRowCount - 1) / pvVertical;
						int chromaWidth = (chromaEndColumn - chromaStartColumn + 1) * phHorizontal;
						// Height rounded out to whole chroma row groups, so the upsampler gets
						// complete blocks even when the band starts or ends inside a group.
						int chromaHeight = (lastChromaRow - chromaRow + 1) * pvVertical;
						Upsampler chromaPredictor = ChromaUpsampler.create(owner.getFrameOptions(), chromaWidth, chromaHeight);
						int chromaBytesPerRow = chromaPredictor.getUnitSize();
						// Unit offset of the first needed chroma block, measured from the strip
						// start, minus the bytes of the rows before the strip's first row.
						long chromaOffset = planeOffset + (chromaRow * chromaStride + chromaStartColumn) * chromaBytesPerRow
								- this.stripIndex.getFirstRow(stripIndex) * bytesPerRow;
						long chromaSize = chromaWidth * chromaHeight * chromaBytesPerRow;
						long stripColorIndexLimit = (row + readRowCount - startRow) * width;
						long bytesPerStrip = readRowCount * bytesToRead;
						StripSegmentReader stripReader = new StripSegmentReader(source, chromaOffset, chromaSize);
						while (true) {
							StripReadResult decodedStrip = stripReader.read().copy();
							if (!decodedStrip.success) {
								if (config == null || config.getErrorHandling() == 0) {
									throw new ImageDataException(StringUtil.concat(new String[]{"Failed to decode the image strip ",
											IntParser.format(stripIndex), ". Details: ", decodedStrip.error}));
								}
								nextStripRow = this.stripIndex.getFirstRow(stripIndex + 1);
								int colorIndexLimit = width * (nextStripRow - startRow);
								int[] lastIndexTmp = { lastIndex };
								fillRow(decoded, pixelCount, colorIndexLimit, lastIndexTmp);
								lastIndex = lastIndexTmp[0];
							} else {
								// The read bytes are upsampled first; the result is then either
								// decoded as is or cut into the band's columns row by row.
								byte[] chromaStrip = chromaPredictor.upsample(decodedStrip.data);
								long copiedSize = wholeStrip ? bytesPerStrip : bytesToRead;
								int copiedRows = wholeStrip ? 1 : readRowCount;
								// The upsampled buffer is decoded directly only when whole rows
								// were read and its length equals the expected strip size;
								// otherwise each row's columns are copied out.
								boolean passThru = wholeStrip && chromaStrip.length == copiedSize;
								byte[] copiedData = passThru ? chromaStrip : new byte[(int)copiedSize];
								if (passThru) {
									int[] lastIndexTmp = { lastIndex };
									decompressor.decode(copiedData, copiedData.length, decoded, pixelCount, lastIndexTmp);
									lastIndex = lastIndexTmp[0];
								} else {
									for (int i = 0; i < copiedRows; ++i) {
										// Position of the band's first column inside the upsampled
										// block for row i, relative to the block's first row and
										// column, scaled by samples per pixel.
										long sourceOffset = ((row + i - chromaRow * pvVertical) * chromaWidth + startColumn - chromaStartColumn * phHorizontal) * samplesPerPixel;
										ArrayHelper.copy(chromaStrip, (int)sourceOffset, copiedData, 0, copiedData.length);
										int[] lastIndexTmp = { lastIndex };
										decompressor.decode(copiedData, copiedData.length, decoded, pixelCount, lastIndexTmp);
										lastIndex = lastIndexTmp[0];
									}
								}
								if (lastIndex >= stripColorIndexLimit) {
									break;
								}
								continue;
							}
							break;
						}
						row += readRowCount;
					}
				}
			}
			return decoded;
		}
	}
	
	/**
	 * Decodes strips in which each sample is stored in its own plane with its own strip offsets;
	 * each read takes the same rows from every plane and interleaves them so the same decompressor
	 * as for interleaved data can decode them.
	 */
	static class SubsampledStripReader extends PartialProcessor {
		private final StreamSource source;
		private final long[][] stripOffsets;
		
		private final IPartialArgb32PixelLoader sink;
		private final StripIndex stripIndex;
		private final int bytesPerRow;
		private final Decompressor decompressor;
		private final StripLoadOptions config;
		private int fillValue;
		private final int bitsPerSample;
		private final int endRow;
		private final int startRow;
		private int planeCount;
		private final int lastByteOffset;
		private int decodedRow;
		private int nextStripRow;
		private final TiffStripReader owner;
		
		public SubsampledStripReader(final TiffStripReader owner, final StreamSource source, final IPartialArgb32PixelLoader sink, final PixelFormatHolder rect) {
			this.fillValue = Color.getDefaultFill().toArgb();
			this.planeCount = 1;
			this.startRow = rect.getX();
			this.endRow = rect.getRight();
			this.sink = sink;
			this.source = source;
			this.owner = owner;
			// 273 is the StripOffsets tag
			long[] planarStripOffsets = owner.getFrameOptions().getLongValues(273);
			this.planeCount = owner.getFrameOptions().getSamplesPerPixel() & 65535;
			// Strip offsets are grouped by plane, plane 0 first; with 12 offsets and 3 samples
			// each plane has 4 strips.
			int stripsPerPlane = planarStripOffsets.length / planeCount;
			int[][] sampleBits = SampleLayouts.create(owner.getFrameOptions());
			decompressor = owner.createDecompressor(owner.getFrameOptions(), sampleBits, rect.copy(), isSixteenBit());
			bitsPerSample = owner.getFrameOptions().getBitsPerSample();
			// Per-plane row size: with bitsPerSample 24 and width 10, the interleaved 30 bytes
			// divide to 10 bytes per plane row; lastByteOffset is divided the same way.
			bytesPerRow = (bitsPerSample * owner.getWidth() + 7) / 8 / planeCount;
			config = owner.config;
			lastByteOffset = (bitsPerSample * owner.getWidth() - 1) / 8 / planeCount;
			if (config != null && config.getErrorHandling() != 0) {
				fillValue = config.getFillColor().toArgb();
			}
			stripIndex = new StripIndex(owner.getHeight(), planarStripOffsets.length / planeCount, owner.getRowsPerStrip());
			// The check runs after stripIndex is built, so a count that is not a multiple of the
			// samples per pixel still fails here with ImageDataException before any offsets are
			// split.
			if (planarStripOffsets.length % planeCount != 0) {
				throw new ImageDataException(StringUtil.format("Invalid strip offsets value {0} for samples count {1}",
						new Object[]{Integer.valueOf(planarStripOffsets.length), Integer.valueOf(owner.getFrameOptions().getSamplesPerPixel())}));
			}
			stripOffsets = new long[planeCount][];
			planarStripOffsets = owner.getFrameOptions().getLongValues(273);
			// Plane p gets offsets p * stripsPerPlane onwards; with 4 strips per plane, plane 1
			// takes offsets 4 through 7.
			for (int p = 0; p < planeCount; ++p) {
				long[] singleStripOffsets = new long[stripsPerPlane];
				ArrayHelper.copy(planarStripOffsets, p * stripsPerPlane, singleStripOffsets, 0, stripsPerPlane);
				stripOffsets[p] = singleStripOffsets;
			}
		}
		
		private boolean isSixteenBit() {
			boolean sixteenBit = false;
			if (TypeUtil.isInstance(sink, IPartialArgb64PixelLoader.class)) {
				sixteenBit = true;
				for (int bps : owner.getFrame().getOptions().getBitsPerSampleArray()) {
					if ((bps & 65535) != 16) {
						sixteenBit = false;
						break;
					}
				}
			}
			return sixteenBit;
		}
		
		@Override
		public void process(final PixelFormatHolder rect) {
			Object decoded = null;
			int firstRow = rect.getY();
			if (owner.getFrameOptions().getCompression() == 6 && owner.getPhotometric() != 7 && owner.getPhotometric() != 6) {
				decoded = decodeSubsampledStrips(rect.copy());
			} else {
				decoded = decodeStrips(rect.copy());
			}
			if (isSixteenBit()) {
				long[] decodedStripLong = TypeUtil.cast(decoded, long[].class);
				if (config != null && config.isColorConversionEnabled()) {
				}
				if (owner.isInverted()) {
					owner.invert(decodedStripLong, 0, decodedStripLong.length);
				}
				decodedRow = firstRow;
				((IPartialArgb64PixelLoader)sink).process(rect.copy(), decodedStripLong, rect.getLocation(),
						new IntPoint(rect.getRight(), rect.getBottom()));
			} else {
				int[] decodedStripInt = TypeUtil.cast(decoded, int[].class);
				if (config == null || config.isColorConversionEnabled()) {
					applyColorConversion(owner.getFrameOptions(), decodedStripInt, rect.copy(), config);
				}
				if (owner.isInverted()) {
					owner.invert(decodedStripInt, 0, decodedStripInt.length);
				}
				decodedRow = firstRow;
				sink.process(rect.copy(), decodedStripInt, rect.getLocation(), new IntPoint(rect.getRight(), rect.getBottom()));
			}
		}
		
		/**
		 * Fills the array with empty results so that copyTo has a target object for every plane.
		 */
		private StripReadResult[] createStates(final int count) {
			StripReadResult[] states = new StripReadResult[count];
			for (int k = 0; k < count; ++k) {
				states[k] = new StripReadResult();
			}
			return states;
		}
		
		private void fillRow(final Object data, final int pixelCount, final int offset, final int[] lastIndex) {
			int fillCount = MathHelper.min(pixelCount - lastIndex[0], offset - lastIndex[0]);
			int[] dataInt = TypeUtil.as(data, int[].class);
			if (dataInt != null) {
				int infillValue = fillValue;
				for (int i = 0; i < fillCount; ++i) {
					dataInt[lastIndex[0]++] = infillValue;
				}
			} else {
				long[] dataLong = TypeUtil.as(data, long[].class);
				if (dataLong != null) {
					long infillValue = Argb64Converter.fromArgb32(fillValue);
					for (int j = 0; j < fillCount; ++j) {
						dataLong[lastIndex[0]++] = infillValue;
					}
				}
			}
		}
		
		private Object decodeStrips(final PixelFormatHolder rect) {
			int width = rect.getWidth();
			int startColumn = rect.getX();
			int height = rect.getHeight();
			int endColumn = rect.getRight();
			int startRow = rect.getY();
			int endRow = rect.getBottom();
			int pixelCount = width * height;
			long requiredMemory;
			if (isSixteenBit()) {
				requiredMemory = pixelCount * TypeUtil.sizeOf(11);
			} else {
				requiredMemory = pixelCount * TypeUtil.sizeOf(9);
				IMemoryEstimator estimator = TypeUtil.as(sink, IMemoryEstimator.class);
				if (estimator != null) {
					requiredMemory += estimator.estimateAdditional(pixelCount);
				}
			}
			owner.checkMemory(requiredMemory);
			if (TiffStripReader.maxPixelCount > 0 && pixelCount > TiffStripReader.maxPixelCount) {
				throw new OutOfMemoryException();
			}
			int lastIndex = 0;
			Object decoded = null;
			if (isSixteenBit()) {
				decoded = new long[pixelCount];
			} else {
				decoded = new int[pixelCount];
			}
			if (decodedRow == startRow) {
				int[] lastIndexTmp = { 0 };
				decompressor.flush(decoded, pixelCount, lastIndexTmp);
				lastIndex = lastIndexTmp[0];
			}
			// samples are interleaved two bytes at a time when every sample is 16 bits wide
			boolean twoByteSamples = true;
			int[] sampleBits = owner.getFrameOptions().getBitsPerSampleArray();
			for (int i = 0; i < sampleBits.length; ++i) {
				if ((sampleBits[i] & 65535) != 16) {
					twoByteSamples = false;
					break;
				}
			}
			if (lastIndex < pixelCount) {
				// Byte positions are computed as for interleaved data and then divided by the
				// plane count, giving positions within a single plane's row.
				int firstByte = (bitsPerSample * (startColumn + lastIndex) >> 3) / planeCount;
				int lastByte = (bitsPerSample * endColumn - 1 >> 3) / planeCount;
				int bytesToRead = lastByte - firstByte + 1;
				int stripIndex = 0;
				if (startRow > 0) {
					stripIndex = this.stripIndex.getStripOf(startRow);
				}
				int row = startRow;
				while (lastIndex < pixelCount && row < endRow) {
					if (row == this.stripIndex.getFirstRow(stripIndex + 1) && this.endRow == endColumn) {
						++stripIndex;
					}
					if (row < nextStripRow) {
						int colorIndexLimit = width * (nextStripRow - startRow);
						int[] lastIndexTmp = { lastIndex };
						fillRow(decoded, pixelCount, colorIndexLimit, lastIndexTmp);
						lastIndex = lastIndexTmp[0];
						row = lastIndex / width + startRow;
					} else {
						if (startColumn == this.startRow) {
							decompressor.reset(startColumn, row);
						}
						int readRowCount = 1;
						if (firstByte == 0 && lastByte == lastByteOffset) {
							readRowCount = MathHelper.min(this.stripIndex.getFirstRow(stripIndex + 1) - row, endRow - row);
						}
						long stripColorIndexLimit = (row + readRowCount - startRow) * width;
						long bytesPerPlane = readRowCount * bytesToRead;
						StripReadResult[] states = createStates(planeCount);
						StripSegmentReader[] readers = new StripSegmentReader[planeCount];
						// Every plane starts at the same row and byte position within its own
						// strip, so the readers stay aligned.
						for (int p = 0; p < planeCount; ++p) {
							long rowPos = (stripOffsets[p][stripIndex] & 4294967295L) +
							        (row - this.stripIndex.getFirstRow(stripIndex)) * bytesPerRow + firstByte;
							readers[p] = new StripSegmentReader(source, rowPos, bytesPerPlane);
						}
						while (true) {
							// All planes are read in lockstep, so each pass yields one segment per
							// plane covering the same pixels.
							for (int p = 0; p < planeCount; ++p) {
								readers[p].read().copyTo(states[p]);
							}
							if (ArrayHelper.trueForAll(ArrayHelper.wrap(states), new Predicate<StripReadResult>() {
								@Override
								public boolean test(final StripReadResult state) {
									return state.success;
								}
							})) {
								byte[] segment = ByteArrayPool.getInstance(0).rent((int)(bytesPerPlane * planeCount));
								// With 16-bit samples, bytes are interleaved in pairs, as A0 A1 B0
								// B1 C0 C1 A2 A3, so each sample keeps its two bytes together;
								// otherwise the order is A0 B0 C0 A1 B1 C1.
								if (twoByteSamples) {
									int index = 0;
									for (long i = 0L; i < bytesPerPlane; i += 2L) {
										for (int p2 = 0; p2 < planeCount; ++p2) {
											segment[index++] = states[p2].data[(int)i];
											segment[index++] = states[p2].data[(int)(i + 1L)];
										}
									}
								} else {
									int index = 0;
									for (long i = 0L; i < bytesPerPlane; ++i) {
										for (int p2 = 0; p2 < planeCount; ++p2) {
											segment[index++] = states[p2].data[(int)i];
										}
									}
								}
								int[] lastIndexTmp = { lastIndex };
								decompressor.decode(segment, segment.length, decoded, pixelCount, lastIndexTmp);
								lastIndex = lastIndexTmp[0];
								// Another pass is needed only while the limit has not been
								// reached; reaching it falls through to the row advance below.
								if (lastIndex < stripColorIndexLimit) {
									continue;
								}
							} else {
								// Reports the error of the first plane that failed, found with
								// findIndex over the states.
								if (config == null || config.getErrorHandling() == 0) {
									StripReadResult firstFailed = states[ArrayHelper.findIndex(ArrayHelper.wrap(states),
											new Predicate<StripReadResult>() {
												@Override
												public boolean test(final StripReadResult state) {
													return !state.success;
												}
											})];
									throw new ImageDataException(StringUtil.concat(new String[]{"Failed to decode the image strip ",
											IntParser.format(stripIndex), ". Details: ", firstFailed.error}));
								}
								nextStripRow = this.stripIndex.getFirstRow(stripIndex + 1);
								int colorIndexLimit = width * (nextStripRow - startRow);
								int[] lastIndexTmp = { lastIndex };
								fillRow(decoded, pixelCount, colorIndexLimit, lastIndexTmp);
								lastIndex = lastIndexTmp[0];
							}
							// Moves past the rows of this read whether they were decoded or
							// filled.
							row += readRowCount;
							break;
						}
					}
				}
			}
			return decoded;
		}
		
		private Object decodeSubsampledStrips(final PixelFormatHolder rect) {
			if (isSixteenBit()) {
				throw new NotImplementedException("Upsampling 16-bit TIFF image data is not supported at the moment.");
			}
			int width = rect.getWidth();
			int startColumn = rect.getX();
			int height = rect.getHeight();
			int endColumn = rect.getRight();
			int startRow = rect.getY();
			int endRow = rect.getBottom();
			int pixelCount = width * height;
			// Same subsampling factors and chroma column range as in the interleaved reader, used
			// here for planes 1 and 2 only.
			int phHorizontal = owner.getFrameOptions().getYCbCrSubsampling()[0] & 65535;
			int pvVertical = owner.getFrameOptions().getYCbCrSubsampling()[1] & 65535;
			int chromaStride = owner.getWidth() / phHorizontal;
			int chromaStartColumn = startColumn / phHorizontal;
			int chromaEndColumn = MathHelper.max(startColumn, endColumn - 1) / phHorizontal;
			long requiredMemory = pixelCount * TypeUtil.sizeOf(9);
			IMemoryEstimator estimator = TypeUtil.as(sink, IMemoryEstimator.class);
			if (estimator != null) {
				requiredMemory += estimator.estimateAdditional(pixelCount);
			}
			owner.checkMemory(requiredMemory);
			if (TiffStripReader.maxPixelCount > 0 && pixelCount > TiffStripReader.maxPixelCount) {
				throw new OutOfMemoryException();
			}
			int lastIndex = 0;
			int[] decoded = new int[pixelCount];
			if (decodedRow == startRow) {
				int[] lastIndexTmp = { 0 };
				decompressor.flush(decoded, pixelCount, lastIndexTmp);
				lastIndex = lastIndexTmp[0];
			}
			if (lastIndex < pixelCount) {
				int firstByte = bitsPerSample * (startColumn + lastIndex) / 8 / planeCount;
				int lastByte = (bitsPerSample * endColumn - 1) / 8 / planeCount;
				int bytesToRead = lastByte - firstByte + 1;
				int stripIndex = 0;
				if (startRow > 0) {
					stripIndex = this.stripIndex.getStripOf(startRow);
				}
				int row = startRow;
				while (lastIndex < pixelCount && row < endRow) {
					if (row == this.stripIndex.getFirstRow(stripIndex + 1) && this.endRow == endColumn) {
						++stripIndex;
					}
					if (row < nextStripRow) {
						int colorIndexLimit = width * (nextStripRow - startRow);
						int[] lastIndexTmp = { lastIndex };
						fillRow(decoded, pixelCount, colorIndexLimit, lastIndexTmp);
						lastIndex = lastIndexTmp[0];
						row = lastIndex / width + startRow;
					} else {
						if (startColumn == this.startRow) {
							decompressor.reset(startColumn, row);
						}
						int chromaRow = row / pvVertical;
						int readRowCount = 1;
						boolean wholeStrip = false;
						// As in decodeStrips, several rows are read at once only when the band
						// covers whole rows, and wholeStrip records that case for the chroma copy
						// below.
						if (firstByte == 0 && lastByte == lastByteOffset) {
							readRowCount = MathHelper.min(this.stripIndex.getFirstRow(stripIndex + 1) - row, endRow - row);
							wholeStrip = true;
						}
						int lastChromaRow = (row + readRowCount - 1) / pvVertical;
						int chromaWidth = (chromaEndColumn - chromaStartColumn + 1) * phHorizontal;
						int chromaHeight = (lastChromaRow - chromaRow + 1) * pvVertical;
						long stripColorIndexLimit = (row + readRowCount - startRow) * width;
						long bytesPerPlane = readRowCount * bytesToRead;
						StripReadResult[] states = createStates(planeCount);
						StripSegmentReader[] readers = new StripSegmentReader[planeCount];
						for (int p = 0; p < planeCount; ++p) {
							// Planes other than 1 and 2 are read at full resolution exactly as in
							// decodeStrips.
							if (p != 1 && p != 2) {
								long rowPos = (stripOffsets[p][stripIndex] & 4294967295L) +
								        (row - this.stripIndex.getFirstRow(stripIndex)) * bytesPerRow + firstByte;
								readers[p] = new StripSegmentReader(source, rowPos, bytesPerPlane);
							} else {
								// Chroma planes hold one byte per subsampled block, so the
								// position is chromaRow * chromaStride + chromaStartColumn, minus
								// the bytes before the strip's first chroma row.
								long chromaPos = (stripOffsets[p][stripIndex] & 4294967295L) +
										(chromaRow * chromaStride + chromaStartColumn) - chromaStride * this.stripIndex.getFirstRow(stripIndex) / pvVertical;
								readers[p] = new StripSegmentReader(source, chromaPos, chromaWidth * chromaHeight);
							}
						}
						while (true) {
							for (int p2 = 0; p2 < planeCount; ++p2) {
								readers[p2].read().copyTo(states[p2]);
							}
							if (ArrayHelper.trueForAll(ArrayHelper.wrap(states), new Predicate<StripReadResult>() {
								@Override
								public boolean test(final StripReadResult state) {
									return state.success;
								}
							})) {
								byte[][] channels = new byte[planeCount][];
								for (int p3 = 0; p3 < planeCount; ++p3) {
									if (p3 != 1 && p3 != 2) {
										channels[p3] = states[p3].data;
									} else {
										// A fresh upsampler per plane per read expands the block
										// to chromaWidth by chromaHeight before the band's columns
										// are taken out.
										byte[] chromaChannel = new ChromaUpsampler(owner.getFrameOptions(), chromaWidth, chromaHeight).upsamplePlane(states[p3].data);
										long copiedSize = wholeStrip ? bytesPerPlane : bytesToRead;
										int copiedRows = wholeStrip ? 1 : readRowCount;
										boolean passThru = wholeStrip && chromaChannel.length == copiedSize;
										// When the sizes do not match, the band's rows are copied
										// out of the upsampled plane, row j going to offset j *
										// copiedSize.
										byte[] copiedData = passThru ? chromaChannel : new byte[(int)(copiedSize * copiedRows)];
										if (!passThru) {
											for (int j = 0; j < copiedRows; ++j) {
												long sourceOffset = (row + j - chromaRow * pvVertical) * chromaWidth + startColumn - chromaStartColumn * phHorizontal;
												ArrayHelper.copy(chromaChannel, (int)sourceOffset, copiedData,
														(int)(j * copiedSize), (int)copiedSize);
											}
										}
										channels[p3] = copiedData;
									}
								}
								byte[] segment = ByteArrayPool.getInstance(0).rent((int)(bytesPerPlane * planeCount));
								// Byte-wise interleave of all planes: with 3 planes, byte i of
								// plane p goes to i * 3 + p.
								for (long i = 0L; i < bytesPerPlane; ++i) {
									for (long p5 = 0L; p5 < planeCount; ++p5) {
										segment[(int)(i * planeCount + p5)] = channels[(int)p5][(int)i];
									}
								}
								int[] lastIndexTmp = { lastIndex };
								decompressor.decode(segment, segment.length, decoded, pixelCount, lastIndexTmp);
								lastIndex = lastIndexTmp[0];
								if (lastIndex < stripColorIndexLimit) {
									continue;
								}
							} else {
								if (config == null || config.getErrorHandling() == 0) {
									StripReadResult firstFailed = states[ArrayHelper.findIndex(ArrayHelper.wrap(states),
											new Predicate<StripReadResult>() {
												@Override
												public boolean test(final StripReadResult state) {
													return !state.success;
												}
											})];
									throw new ImageDataException(StringUtil.concat(new String[]{"Failed to decode the image strip ",
											IntParser.format(stripIndex), ". Details: ", firstFailed.error}));
								}
								nextStripRow = this.stripIndex.getFirstRow(stripIndex + 1);
								int colorIndexLimit = width * (nextStripRow - startRow);
								int[] lastIndexTmp = { lastIndex };
								fillRow(decoded, pixelCount, colorIndexLimit, lastIndexTmp);
								lastIndex = lastIndexTmp[0];
							}
							row += readRowCount;
							break;
						}
					}
				}
			}
			return decoded;
		}
		
		static {
			// Registers with TypeUtil a factory whose create method returns a new, empty
			// StripReadResult through a().
			TypeUtil.registerFactory(StripReadResult.class, new ObjectFactory() {
				public StripReadResult a() {
					return new StripReadResult();
				}

				@Override
				public Object create() {
					return a();
				}
			});
		}
	
	}
}
