package com.aspose.tasks.private_.tiff;

import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.exceptions.OutOfMemoryException;
import com.aspose.tasks.private_.buffers.ByteArrayPool;
import com.aspose.tasks.private_.decoding.TiffDecoderBase;
import com.aspose.tasks.private_.decoding.TiffSampleLayout;
import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.ImageDataException;
import java.awt.Point;
import java.awt.Rectangle;
import com.aspose.tasks.private_.imaging.ColorUtil;
import com.aspose.tasks.private_.imaging.DataRecoveryConfig;
import com.aspose.tasks.private_.imaging.PartialProcessingHelper;
import com.aspose.tasks.private_.imaging.StripDecodeResult;
import com.aspose.tasks.private_.io.SeekableSource;
import com.aspose.tasks.private_.runtime.ObjectFactory;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.loaders.Int64PixelLoader;
import com.aspose.tasks.private_.loaders.MemoryRequirementProvider;
import com.aspose.tasks.private_.loaders.PixelLoader;
import com.aspose.tasks.private_.processing.PartialProcessor;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.streams.TiffStreamContainer;
import com.aspose.tasks.private_.strips.PixelConverter;
import com.aspose.tasks.private_.strips.StripIndex;
import com.aspose.tasks.private_.strips.StripSegmentReader;
import com.aspose.tasks.private_.tiles.TileDecoder;
import com.aspose.tasks.private_.tiles.TileProcessor;
import com.aspose.tasks.private_.ycbcr.ChromaUpsampler;
import com.aspose.tasks.private_.ycbcr.YCbCrUpsampling;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.Predicate;

public class TiffStripReader extends TiffDecoderBase {
	private static int maxPixelCount;
	
	private final DataRecoveryConfig config;
	
	public TiffStripReader(final TiffStreamContainer reader, final int width, final int height, final DataRecoveryConfig config) {
		super(reader, width, height);
		this.config = config;
	}
	
	@Override
	public void a(final SeekableSource source, final Rectangle rect, final PixelLoader directory) {
		int planarConfig = i().D();
		PartialProcessor stripDecoder = a
				? new ChunkyPlanarDecoder(this, source, directory)
				: (planarConfig == 1 ? new StripReader(this, source, directory, rect.getBounds())
						: new SubsampledStripReader(this, source, directory, rect.getBounds()));
		PartialProcessingHelper.a(rect.getBounds(), stripDecoder);
	}
	
	static class ChunkyPlanarDecoder extends PartialProcessor implements TileDecoder {
		private final SeekableSource source;
		private final PixelLoader directory;
		private final TiffStripReader owner;
		private final int[][] sampleBits;
		private final boolean upsampleChroma;
		private ChromaUpsampler upsampler;
		private int planeCount;
		
		public ChunkyPlanarDecoder(final TiffStripReader owner, final SeekableSource source, final PixelLoader directory) {
			this.directory = directory;
			this.source = source;
			this.owner = owner;
			sampleBits = TiffSampleLayout.b(owner.i());
			planeCount = this.owner.i().H() & 0xffff;
			upsampleChroma = this.owner.i().C() == 6 && this.owner.j() != 7 && this.owner.j() != 6;
			if (upsampleChroma) {
				upsampler = YCbCrUpsampling.b(this.owner.i(), this.owner.b, this.owner.c);
			}
		}
		
		@Override
		public void a(final Rectangle rect) {
			new TileProcessor(owner.g(), owner.b, owner.c, directory).a(rect.getBounds(), this);
		}
		
		@Override
		public final int[] a(final int tileIndex, final int tileX, final int tileY, final Rectangle rect) {
			return owner.i().D() == 1 ? decodeChunky(tileIndex, tileX, tileY, rect.getBounds())
					: decodePlanar(tileIndex, tileX, tileY, rect.getBounds());
		}
		
		private int[] decodeChunky(final int tileIndex, final int tileX, final int tileY, final Rectangle rect) {
			byte[] data = readTile(tileIndex);
			byte[] samples = upsampleChroma ? upsampler.a(data) : data;
			int pixelCount = rect.width * rect.height;
			owner.a(pixelCount);
			int[] decoded = new int[pixelCount];
			PixelConverter converter = owner.a(owner.i(), sampleBits, rect.getBounds(), false);
			int[] lastIndexTmp = { 0 };
			converter.a(samples, samples.length, decoded, pixelCount, lastIndexTmp);
			return decoded;
		}
		
		private int[] decodePlanar(final int tileIndex, final int tileX, final int tileY, final Rectangle rect) {
			byte[][] planes = new byte[planeCount][];
			YCbCrUpsampling planeUpsampler = null;
			if (upsampleChroma) {
				planeUpsampler = new YCbCrUpsampling(owner.i(), owner.b, owner.c);
			}
			int tilesPerPlane = owner.d.length / planeCount;
			for (int plane = 0; plane < planeCount; plane++) {
				int index = plane * tilesPerPlane + tileIndex;
				byte[] data = readTile(index);
				if (plane != 1 && plane != 2) {
					planes[plane] = data;
				} else {
					planes[plane] = upsampleChroma ? planeUpsampler.b(data) : data;
				}
			}
			long tilePixels = (long) owner.b * owner.c;
			byte[] samples = ByteArrayPool.a(0).a((int) (tilePixels * planeCount));
			for (long pixel = 0L; pixel < tilePixels; pixel += 1L) {
				for (long plane = 0L; plane < planeCount; plane += 1L) {
					samples[(int) (pixel * planeCount + plane)] = planes[(int) plane][(int) pixel];
				}
			}
			int pixelCount = rect.width * rect.height;
			long requiredMemory = pixelCount * TypeUtil.sizeOf(9);
			MemoryRequirementProvider uncompressedSize = TypeUtil.as(directory, MemoryRequirementProvider.class);
			if (uncompressedSize != null) {
				requiredMemory += uncompressedSize.a(pixelCount);
			}
			owner.a(requiredMemory);
			int[] decoded = new int[pixelCount];
			PixelConverter converter = owner.a(owner.i(), sampleBits, rect.getBounds(), false);
			int[] lastIndexTmp = { 0 };
			converter.a(samples, samples.length, decoded, pixelCount, lastIndexTmp);
			return decoded;
		}
		
		private byte[] readTile(final int index) {
			long byteCount = owner.e[index] & 0xffffffffL;
			long offset = owner.d[index] & 0xffffffffL;
			if (byteCount > Integer.MAX_VALUE) {
				throw new ImageDataException(StringUtil.format("Invalid tile byte count {0} for tile {1}",
						new Object[]{Long.valueOf(byteCount), Integer.valueOf(index)}));
			}
			owner.a(byteCount);
			byte[] data = new byte[(int) byteCount];
			this.source.a(data, 0, offset, byteCount);
			return data;
		}
	}
	
	static class StripReader extends PartialProcessor {
		private final SeekableSource source;
		private final long[] stripOffsets;
		private final PixelLoader directory;
		private final StripIndex stripIndex;
		private final int bytesPerRow;
		private final PixelConverter bitReader;
		private final DataRecoveryConfig config;
		private int fillValue;
		private final int bitsPerSample;
		private final int endRow;
		private final int startRow;
		private final int lastByteOffset;
		private int decodedRow;
		private int nextStripRow;
		private final TiffStripReader owner;
		
		public StripReader(final TiffStripReader owner, final SeekableSource source, final PixelLoader directory, final Rectangle rect) {
			this.fillValue = ColorUtil.a();
			this.startRow = rect.x;
			this.endRow = (int) rect.getMaxX();
			this.directory = directory;
			this.source = source;
			this.owner = owner;
			// 273 is the StripOffsets tag
			stripOffsets = owner.i().k(273);
			stripIndex = new StripIndex(owner.h(), stripOffsets.length, owner.k());
			int[][] sampleBits = TiffSampleLayout.b(owner.i());
			bitReader = owner.a(owner.i(), sampleBits, rect.getBounds(), isSixteenBit());
			bitsPerSample = owner.i().R();
			bytesPerRow = (bitsPerSample * owner.g() + 7) / 8;
			config = owner.config;
			lastByteOffset = (bitsPerSample * owner.g() - 1) / 8;
			if (config != null && config.a() != 0) {
				fillValue = config.b().g();
			}
		}
		
		private boolean isSixteenBit() {
			boolean sixteenBit = false;
			if (TypeUtil.isInstance(directory, Int64PixelLoader.class)) {
				sixteenBit = true;
				for (int bps : owner.e().L().v()) {
					if ((bps & 65535) != 16) {
						sixteenBit = false;
						break;
					}
				}
			}
			return sixteenBit;
		}
		
		@Override
		public void a(final Rectangle rect) {
			Object decoded = null;
			int firstRow = rect.y;
			if (owner.i().C() == 6 && owner.j() != 7 && owner.j() != 6) {
				decoded = decodeSubsampledStrips(rect.getBounds());
			} else {
				decoded = decodeStrips(rect.getBounds());
			}
			if (isSixteenBit()) {
				long[] decodedStripLong = TypeUtil.cast(decoded, long[].class);
				if (config != null && config.c()) {
				}
				if (owner.f()) {
					owner.a(decodedStripLong, 0, decodedStripLong.length);
				}
				decodedRow = firstRow;
				((Int64PixelLoader)directory).a(rect.getBounds(), decodedStripLong, rect.getLocation(),
						new Point((int) rect.getMaxX(), (int) rect.getMaxY()));
			} else {
				int[] decodedStripInt = TypeUtil.cast(decoded, int[].class);
				if (config == null || config.c()) {
					a(owner.i(), decodedStripInt, rect.getBounds(), config);
				}
				if (owner.f()) {
					owner.a(decodedStripInt, 0, decodedStripInt.length);
				}
				decodedRow = firstRow;
				directory.a(rect.getBounds(), decodedStripInt, rect.getLocation(), new Point((int) rect.getMaxX(), (int) rect.getMaxY()));
			}
		}
		
		private void fillRow(final Object data, final int pixelCount, final int offset, final int[] lastIndex) {
			int fillCount = MathHelper.b(pixelCount - lastIndex[0], offset - lastIndex[0]);
			int[] dataInt = TypeUtil.as(data, int[].class);
			if (dataInt != null) {
				int infillValue = fillValue;
				for (int i = 0; i < fillCount; ++i) {
					dataInt[lastIndex[0]++] = infillValue;
				}
			} else {
				long[] dataLong = TypeUtil.as(data, long[].class);
				if (dataLong != null) {
					long infillValue = ColorUtil.a(fillValue);
					for (int j = 0; j < fillCount; ++j) {
						dataLong[lastIndex[0]++] = infillValue;
					}
				}
			}
		}
		
		private Object decodeStrips(final Rectangle rect) {
			int width = rect.width;
			int startColumn = rect.x;
			int height = rect.height;
			int endColumn = (int) rect.getMaxX();
			int startRow = rect.y;
			int endRow = (int) rect.getMaxY();
			int pixelCount = width * height;
			long requiredMemory;
			if (isSixteenBit()) {
				requiredMemory = pixelCount * TypeUtil.sizeOf(11);
			} else {
				requiredMemory = pixelCount * TypeUtil.sizeOf(9);
				MemoryRequirementProvider uncompressedSize = TypeUtil.as(directory, MemoryRequirementProvider.class);
				if (uncompressedSize != null) {
					requiredMemory += uncompressedSize.a(pixelCount);
				}
			}
			owner.a(requiredMemory);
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
				bitReader.a(decoded, pixelCount, lastIndexTmp);
				lastIndex = lastIndexTmp[0];
			}
			if (lastIndex < pixelCount) {
				int firstByte = bitsPerSample * (startColumn + lastIndex) / 8;
				int lastByte = (bitsPerSample * endColumn - 1) / 8;
				int bytesToRead = lastByte - firstByte + 1;
				int stripIndex = 0;
				if (startRow > 0) {
					stripIndex = this.stripIndex.b(startRow);
				}
				int row = startRow;
				while (lastIndex < pixelCount && row < endRow) {
					if (row == this.stripIndex.a(stripIndex + 1) && this.endRow == endColumn) {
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
							bitReader.a(startColumn, row);
						}
						long rowPos = (stripOffsets[stripIndex] & 4294967295L) +
						        (row - this.stripIndex.a(stripIndex)) * bytesPerRow + firstByte;
						int readRowCount = 1;
						if (firstByte == 0 && lastByte == lastByteOffset) {
							readRowCount = MathHelper.b(this.stripIndex.a(stripIndex + 1) - row, height);
						}
						long stripColorIndexLimit = (row + readRowCount - startRow) * width;
						StripSegmentReader stripReader = new StripSegmentReader(source, rowPos, readRowCount * bytesToRead);
						while (true) {
							StripDecodeResult decodedStrip = stripReader.a().a();
							if (decodedStrip.c != 0) {
								if (config == null || config.a() == 0) {
									throw new ImageDataException(StringUtil.concat(new String[]{"Failed to decode the image strip ",
											IntParser.format(stripIndex), ". Details: ", decodedStrip.d}));
								}
								nextStripRow = this.stripIndex.a(stripIndex + 1);
								int colorIndexLimit = width * (nextStripRow - startRow);
								int[] lastIndexTmp = { lastIndex };
								fillRow(decoded, pixelCount, colorIndexLimit, lastIndexTmp);
								lastIndex = lastIndexTmp[0];
							} else {
								int[] lastIndexTmp = { lastIndex };
								bitReader.a(decodedStrip.a, decodedStrip.b, decoded, pixelCount, lastIndexTmp);
								lastIndex = lastIndexTmp[0];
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
		
		private Object decodeSubsampledStrips(final Rectangle rect) {
			if (isSixteenBit()) {
				throw new NotImplementedException("Upsampling 16-bit TIFF image data is not supported at the moment.");
			}
			int width = rect.width;
			int startColumn = rect.x;
			int height = rect.height;
			int endColumn = (int) rect.getMaxX();
			int startRow = rect.y;
			int endRow = (int) rect.getMaxY();
			int pixelCount = width * height;
			int samplesPerPixel = owner.i().H() & 65535;
			int phHorizontal = owner.i().p()[0] & 65535;
			int pvVertical = owner.i().p()[1] & 65535;
			int chromaStride = (int)owner.i().P() / phHorizontal;
			int chromaStartColumn = startColumn / phHorizontal;
			int chromaEndColumn = MathHelper.a(startColumn, endColumn - 1) / phHorizontal;
			long requiredMemory;
			if (isSixteenBit()) {
				requiredMemory = pixelCount * TypeUtil.sizeOf(11);
			} else {
				requiredMemory = pixelCount * TypeUtil.sizeOf(9);
				MemoryRequirementProvider uncompressedSize = TypeUtil.as(directory, MemoryRequirementProvider.class);
				if (uncompressedSize != null) {
					requiredMemory += uncompressedSize.a(pixelCount);
				}
			}
			owner.a(requiredMemory);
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
				bitReader.a(decoded, pixelCount, lastIndexTmp);
				lastIndex = lastIndexTmp[0];
			} else {
				decoded = new int[pixelCount];
			}
			if (decodedRow == startRow) {
				int[] lastIndexTmp = { lastIndex };
				bitReader.a(decoded, pixelCount, lastIndexTmp);
				lastIndex = lastIndexTmp[0];
			}
			if (lastIndex < pixelCount) {
				int firstByte = bitsPerSample * (startColumn + lastIndex) / 8;
				int lastByte = (bitsPerSample * endColumn - 1) / 8;
				int bytesToRead = lastByte - firstByte + 1;
				int stripIndex = 0;
				if (startRow > 0) {
					stripIndex = this.stripIndex.b(startRow);
				}
				int row = startRow;
				while (lastIndex < pixelCount && row < endRow) {
					if (row == this.stripIndex.a(stripIndex + 1) && this.endRow == endColumn) {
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
							bitReader.a(startColumn, row);
						}
						int chromaRow = row / pvVertical;
						long planeOffset = stripOffsets[stripIndex] & 4294967295L;
						long rowPos = planeOffset + (row - this.stripIndex.a(stripIndex)) * bytesPerRow + firstByte;
						int readRowCount = MathHelper.b(
								MathHelper.a(startRow, endRow - 1) + 1 - row, (chromaRow + 1) * pvVertical - row);
						boolean wholeStrip = false;
						if (firstByte == 0 && lastByte == lastByteOffset) {
							readRowCount = MathHelper.b(this.stripIndex.a(stripIndex + 1) - row, height);
							wholeStrip = true;
						}
						int lastChromaRow = (row + readRowCount - 1) / pvVertical;
						int chromaWidth = (chromaEndColumn - chromaStartColumn + 1) * phHorizontal;
						int chromaHeight = (lastChromaRow - chromaRow + 1) * pvVertical;
						ChromaUpsampler chromaPredictor = YCbCrUpsampling.b(owner.i(), chromaWidth, chromaHeight);
						int chromaBytesPerRow = chromaPredictor.a();
						long chromaOffset = planeOffset + (chromaRow * chromaStride + chromaStartColumn) * chromaBytesPerRow
								- this.stripIndex.a(stripIndex) * bytesPerRow;
						long chromaSize = chromaWidth * chromaHeight * chromaBytesPerRow;
						long stripColorIndexLimit = (row + readRowCount - startRow) * width;
						long bytesPerStrip = readRowCount * bytesToRead;
						StripSegmentReader stripReader = new StripSegmentReader(source, chromaOffset, chromaSize);
						while (true) {
							StripDecodeResult decodedStrip = stripReader.a().a();
							if (decodedStrip.c != 0) {
								if (config == null || config.a() == 0) {
									throw new ImageDataException(StringUtil.concat(new String[]{"Failed to decode the image strip ",
											IntParser.format(stripIndex), ". Details: ", decodedStrip.d}));
								}
								nextStripRow = this.stripIndex.a(stripIndex + 1);
								int colorIndexLimit = width * (nextStripRow - startRow);
								int[] lastIndexTmp = { lastIndex };
								fillRow(decoded, pixelCount, colorIndexLimit, lastIndexTmp);
								lastIndex = lastIndexTmp[0];
							} else {
								byte[] chromaStrip = chromaPredictor.a(decodedStrip.a);
								long copiedSize = wholeStrip ? bytesPerStrip : bytesToRead;
								int copiedRows = wholeStrip ? 1 : readRowCount;
								boolean passThru = wholeStrip && chromaStrip.length == copiedSize;
								byte[] copiedData = passThru ? chromaStrip : new byte[(int)copiedSize];
								if (passThru) {
									int[] lastIndexTmp = { lastIndex };
									bitReader.a(copiedData, copiedData.length, decoded, pixelCount, lastIndexTmp);
									lastIndex = lastIndexTmp[0];
								} else {
									for (int i = 0; i < copiedRows; ++i) {
										long sourceOffset = ((row + i - chromaRow * pvVertical) * chromaWidth + startColumn - chromaStartColumn * phHorizontal) * samplesPerPixel;
										ArrayHelper.copy(chromaStrip, (int)sourceOffset, copiedData, 0, copiedData.length);
										int[] lastIndexTmp = { lastIndex };
										bitReader.a(copiedData, copiedData.length, decoded, pixelCount, lastIndexTmp);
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
	
	static class SubsampledStripReader extends PartialProcessor {
		private final SeekableSource source;
		private final long[][] stripOffsets;
		
		private final PixelLoader directory;
		private final StripIndex stripIndex;
		private final int bytesPerRow;
		private final PixelConverter bitReader;
		private final DataRecoveryConfig config;
		private int fillValue;
		private final int bitsPerSample;
		private final int endRow;
		private final int startRow;
		private int planeCount;
		private final int lastByteOffset;
		private int decodedRow;
		private int nextStripRow;
		private final TiffStripReader owner;
		
		public SubsampledStripReader(final TiffStripReader owner, final SeekableSource source, final PixelLoader directory, final Rectangle rect) {
			this.fillValue = ColorUtil.a();
			this.planeCount = 1;
			this.startRow = rect.x;
			this.endRow = (int) rect.getMaxX();
			this.directory = directory;
			this.source = source;
			this.owner = owner;
			// 273 is the StripOffsets tag
			long[] planarStripOffsets = owner.i().k(273);
			this.planeCount = owner.i().H() & 65535;
			int stripsPerPlane = planarStripOffsets.length / planeCount;
			int[][] sampleBits = TiffSampleLayout.b(owner.i());
			bitReader = owner.a(owner.i(), sampleBits, rect.getBounds(), isSixteenBit());
			bitsPerSample = owner.i().R();
			bytesPerRow = (bitsPerSample * owner.g() + 7) / 8 / planeCount;
			config = owner.config;
			lastByteOffset = (bitsPerSample * owner.g() - 1) / 8 / planeCount;
			if (config != null && config.a() != 0) {
				fillValue = config.b().g();
			}
			stripIndex = new StripIndex(owner.h(), planarStripOffsets.length / planeCount, owner.k());
			if (planarStripOffsets.length % planeCount != 0) {
				throw new ImageDataException(StringUtil.format("Invalid strip offsets value {0} for samples count {1}",
						new Object[]{Integer.valueOf(planarStripOffsets.length), Integer.valueOf(owner.i().H())}));
			}
			stripOffsets = new long[planeCount][];
			planarStripOffsets = owner.i().k(273);
			for (int p = 0; p < planeCount; ++p) {
				long[] singleStripOffsets = new long[stripsPerPlane];
				ArrayHelper.copy(planarStripOffsets, p * stripsPerPlane, singleStripOffsets, 0, stripsPerPlane);
				stripOffsets[p] = singleStripOffsets;
			}
		}
		
		private boolean isSixteenBit() {
			boolean sixteenBit = false;
			if (TypeUtil.isInstance(directory, Int64PixelLoader.class)) {
				sixteenBit = true;
				for (int bps : owner.e().L().v()) {
					if ((bps & 65535) != 16) {
						sixteenBit = false;
						break;
					}
				}
			}
			return sixteenBit;
		}
		
		@Override
		public void a(final Rectangle rect) {
			Object decoded = null;
			int firstRow = rect.y;
			if (owner.i().C() == 6 && owner.j() != 7 && owner.j() != 6) {
				decoded = decodeSubsampledStrips(rect.getBounds());
			} else {
				decoded = decodeStrips(rect.getBounds());
			}
			if (isSixteenBit()) {
				long[] decodedStripLong = TypeUtil.cast(decoded, long[].class);
				if (config != null && config.c()) {
				}
				if (owner.f()) {
					owner.a(decodedStripLong, 0, decodedStripLong.length);
				}
				decodedRow = firstRow;
				((Int64PixelLoader)directory).a(rect.getBounds(), decodedStripLong, rect.getLocation(),
						new Point((int) rect.getMaxX(), (int) rect.getMaxY()));
			} else {
				int[] decodedStripInt = TypeUtil.cast(decoded, int[].class);
				if (config == null || config.c()) {
					a(owner.i(), decodedStripInt, rect.getBounds(), config);
				}
				if (owner.f()) {
					owner.a(decodedStripInt, 0, decodedStripInt.length);
				}
				decodedRow = firstRow;
				directory.a(rect.getBounds(), decodedStripInt, rect.getLocation(), new Point((int) rect.getMaxX(), (int) rect.getMaxY()));
			}
		}
		
		private StripDecodeResult[] createStates(final int count) {
			StripDecodeResult[] states = new StripDecodeResult[count];
			for (int k = 0; k < count; ++k) {
				states[k] = new StripDecodeResult();
			}
			return states;
		}
		
		private void fillRow(final Object data, final int pixelCount, final int offset, final int[] lastIndex) {
			int fillCount = MathHelper.b(pixelCount - lastIndex[0], offset - lastIndex[0]);
			int[] dataInt = TypeUtil.as(data, int[].class);
			if (dataInt != null) {
				int infillValue = fillValue;
				for (int i = 0; i < fillCount; ++i) {
					dataInt[lastIndex[0]++] = infillValue;
				}
			} else {
				long[] dataLong = TypeUtil.as(data, long[].class);
				if (dataLong != null) {
					long infillValue = ColorUtil.a(fillValue);
					for (int j = 0; j < fillCount; ++j) {
						dataLong[lastIndex[0]++] = infillValue;
					}
				}
			}
		}
		
		private Object decodeStrips(final Rectangle rect) {
			int width = rect.width;
			int startColumn = rect.x;
			int height = rect.height;
			int endColumn = (int) rect.getMaxX();
			int startRow = rect.y;
			int endRow = (int) rect.getMaxY();
			int pixelCount = width * height;
			long requiredMemory;
			if (isSixteenBit()) {
				requiredMemory = pixelCount * TypeUtil.sizeOf(11);
			} else {
				requiredMemory = pixelCount * TypeUtil.sizeOf(9);
				MemoryRequirementProvider uncompressedSize = TypeUtil.as(directory, MemoryRequirementProvider.class);
				if (uncompressedSize != null) {
					requiredMemory += uncompressedSize.a(pixelCount);
				}
			}
			owner.a(requiredMemory);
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
				bitReader.a(decoded, pixelCount, lastIndexTmp);
				lastIndex = lastIndexTmp[0];
			}
			// samples are interleaved two bytes at a time when every sample is 16 bits wide
			boolean twoByteSamples = true;
			int[] sampleBits = owner.i().v();
			for (int i = 0; i < sampleBits.length; ++i) {
				if ((sampleBits[i] & 65535) != 16) {
					twoByteSamples = false;
					break;
				}
			}
			if (lastIndex < pixelCount) {
				int firstByte = (bitsPerSample * (startColumn + lastIndex) >> 3) / planeCount;
				int lastByte = (bitsPerSample * endColumn - 1 >> 3) / planeCount;
				int bytesToRead = lastByte - firstByte + 1;
				int stripIndex = 0;
				if (startRow > 0) {
					stripIndex = this.stripIndex.b(startRow);
				}
				int row = startRow;
				while (lastIndex < pixelCount && row < endRow) {
					if (row == this.stripIndex.a(stripIndex + 1) && this.endRow == endColumn) {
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
							bitReader.a(startColumn, row);
						}
						int readRowCount = 1;
						if (firstByte == 0 && lastByte == lastByteOffset) {
							readRowCount = MathHelper.b(this.stripIndex.a(stripIndex + 1) - row, height);
						}
						long stripColorIndexLimit = (row + readRowCount - startRow) * width;
						long bytesPerPlane = readRowCount * bytesToRead;
						StripDecodeResult[] states = createStates(planeCount);
						StripSegmentReader[] readers = new StripSegmentReader[planeCount];
						for (int p = 0; p < planeCount; ++p) {
							long rowPos = (stripOffsets[p][stripIndex] & 4294967295L) +
							        (row - this.stripIndex.a(stripIndex)) * bytesPerRow + firstByte;
							readers[p] = new StripSegmentReader(source, rowPos, bytesPerPlane);
						}
						while (true) {
							for (int p = 0; p < planeCount; ++p) {
								readers[p].a().a(states[p]);
							}
							if (ArrayHelper.b(states, new Predicate<StripDecodeResult>() {
								@Override
								public boolean test(final StripDecodeResult state) {
									return state.c == 0;
								}
							})) {
								byte[] segment = ByteArrayPool.a(0).a((int)(bytesPerPlane * planeCount));
								if (twoByteSamples) {
									int index = 0;
									for (long i = 0L; i < bytesPerPlane; i += 2L) {
										for (int p2 = 0; p2 < planeCount; ++p2) {
											segment[index++] = states[p2].a[(int)i];
											segment[index++] = states[p2].a[(int)(i + 1L)];
										}
									}
								} else {
									int index = 0;
									for (long i = 0L; i < bytesPerPlane; ++i) {
										for (int p2 = 0; p2 < planeCount; ++p2) {
											segment[index++] = states[p2].a[(int)i];
										}
									}
								}
								int[] lastIndexTmp = { lastIndex };
								bitReader.a(segment, segment.length, decoded, pixelCount, lastIndexTmp);
								lastIndex = lastIndexTmp[0];
								if (lastIndex < stripColorIndexLimit) {
									continue;
								}
							} else {
								if (config == null || config.a() == 0) {
									StripDecodeResult firstFailed = states[ArrayHelper.copy(states,
											new Predicate<StripDecodeResult>() {
												@Override
												public boolean test(final StripDecodeResult state) {
													return state.c != 0;
												}
											})];
									throw new ImageDataException(StringUtil.concat(new String[]{"Failed to decode the image strip ",
											IntParser.format(stripIndex), ". Details: ", firstFailed.d}));
								}
								nextStripRow = this.stripIndex.a(stripIndex + 1);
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
		
		private Object decodeSubsampledStrips(final Rectangle rect) {
			if (isSixteenBit()) {
				throw new NotImplementedException("Upsampling 16-bit TIFF image data is not supported at the moment.");
			}
			int width = rect.width;
			int startColumn = rect.x;
			int height = rect.height;
			int endColumn = (int) rect.getMaxX();
			int startRow = rect.y;
			int endRow = (int) rect.getMaxY();
			int pixelCount = width * height;
			int phHorizontal = owner.i().p()[0] & 65535;
			int pvVertical = owner.i().p()[1] & 65535;
			int chromaStride = (int)owner.i().P() / phHorizontal;
			int chromaStartColumn = startColumn / phHorizontal;
			int chromaEndColumn = MathHelper.a(startColumn, endColumn - 1) / phHorizontal;
			long requiredMemory = pixelCount * TypeUtil.sizeOf(9);
			MemoryRequirementProvider uncompressedSize = TypeUtil.as(directory, MemoryRequirementProvider.class);
			if (uncompressedSize != null) {
				requiredMemory += uncompressedSize.a(pixelCount);
			}
			owner.a(requiredMemory);
			if (TiffStripReader.maxPixelCount > 0 && pixelCount > TiffStripReader.maxPixelCount) {
				throw new OutOfMemoryException();
			}
			int lastIndex = 0;
			int[] decoded = new int[pixelCount];
			if (decodedRow == startRow) {
				int[] lastIndexTmp = { 0 };
				bitReader.a(decoded, pixelCount, lastIndexTmp);
				lastIndex = lastIndexTmp[0];
			}
			if (lastIndex < pixelCount) {
				int firstByte = bitsPerSample * (startColumn + lastIndex) / 8 / planeCount;
				int lastByte = (bitsPerSample * endColumn - 1) / 8 / planeCount;
				int bytesToRead = lastByte - firstByte + 1;
				int stripIndex = 0;
				if (startRow > 0) {
					stripIndex = this.stripIndex.b(startRow);
				}
				int row = startRow;
				while (lastIndex < pixelCount && row < endRow) {
					if (row == this.stripIndex.a(stripIndex + 1) && this.endRow == endColumn) {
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
							bitReader.a(startColumn, row);
						}
						int chromaRow = row / pvVertical;
						int readRowCount = 1;
						boolean wholeStrip = false;
						if (firstByte == 0 && lastByte == lastByteOffset) {
							readRowCount = MathHelper.b(this.stripIndex.a(stripIndex + 1) - row, height);
							wholeStrip = true;
						}
						int lastChromaRow = (row + readRowCount - 1) / pvVertical;
						int chromaWidth = (chromaEndColumn - chromaStartColumn + 1) * phHorizontal;
						int chromaHeight = (lastChromaRow - chromaRow + 1) * pvVertical;
						long stripColorIndexLimit = (row + readRowCount - startRow) * width;
						long bytesPerPlane = readRowCount * bytesToRead;
						StripDecodeResult[] states = createStates(planeCount);
						StripSegmentReader[] readers = new StripSegmentReader[planeCount];
						for (int p = 0; p < planeCount; ++p) {
							if (p != 1 && p != 2) {
								long rowPos = (stripOffsets[p][stripIndex] & 4294967295L) +
								        (row - this.stripIndex.a(stripIndex)) * bytesPerRow + firstByte;
								readers[p] = new StripSegmentReader(source, rowPos, bytesPerPlane);
							} else {
								long chromaPos = (stripOffsets[p][stripIndex] & 4294967295L) +
										(chromaRow * chromaStride + chromaStartColumn) - chromaStride * this.stripIndex.a(stripIndex) / pvVertical;
								readers[p] = new StripSegmentReader(source, chromaPos, chromaWidth * chromaHeight);
							}
						}
						while (true) {
							for (int p2 = 0; p2 < planeCount; ++p2) {
								readers[p2].a().a(states[p2]);
							}
							if (ArrayHelper.b(states, new Predicate<StripDecodeResult>() {
								@Override
								public boolean test(final StripDecodeResult state) {
									return state.c == 0;
								}
							})) {
								byte[][] channels = new byte[planeCount][];
								for (int p3 = 0; p3 < planeCount; ++p3) {
									if (p3 != 1 && p3 != 2) {
										channels[p3] = states[p3].a;
									} else {
										byte[] chromaChannel = new YCbCrUpsampling(owner.i(), chromaWidth, chromaHeight).b(states[p3].a);
										long copiedSize = wholeStrip ? bytesPerPlane : bytesToRead;
										int copiedRows = wholeStrip ? 1 : readRowCount;
										boolean passThru = wholeStrip && chromaChannel.length == copiedSize;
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
								byte[] segment = ByteArrayPool.a(0).a((int)(bytesPerPlane * planeCount));
								for (long i = 0L; i < bytesPerPlane; ++i) {
									for (long p5 = 0L; p5 < planeCount; ++p5) {
										segment[(int)(i * planeCount + p5)] = channels[(int)p5][(int)i];
									}
								}
								int[] lastIndexTmp = { lastIndex };
								bitReader.a(segment, segment.length, decoded, pixelCount, lastIndexTmp);
								lastIndex = lastIndexTmp[0];
								if (lastIndex < stripColorIndexLimit) {
									continue;
								}
							} else {
								if (config == null || config.a() == 0) {
									StripDecodeResult firstFailed = states[ArrayHelper.copy(states,
											new Predicate<StripDecodeResult>() {
												@Override
												public boolean test(final StripDecodeResult state) {
													return state.c != 0;
												}
											})];
									throw new ImageDataException(StringUtil.concat(new String[]{"Failed to decode the image strip ",
											IntParser.format(stripIndex), ". Details: ", firstFailed.d}));
								}
								nextStripRow = this.stripIndex.a(stripIndex + 1);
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
			TypeUtil.registerFactory(StripDecodeResult.class, new ObjectFactory() {
				public StripDecodeResult a() {
					return new StripDecodeResult();
				}

				@Override
				public Object create() {
					return a();
				}
			});
		}
	
	}
}
