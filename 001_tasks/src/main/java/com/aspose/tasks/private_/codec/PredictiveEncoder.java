/*
 * Encodes image sample planes by prediction. The constructor builds a frame from the color type:
 * its component list, one scan using predictor 7 with point transform 0, 16-bit dimensions and the
 * maximum sampling factors. It also allocates one zeroed plane per component, which the caller
 * fills through getSamples. encode turns the samples into residuals (sample minus a prediction
 * from neighbours already visited), sets the MCU layout and runs a counting pass to build Huffman
 * tables. Depending on the encode mode, it then writes tables, headers and coded residuals into
 * per-scan in-memory streams and copies those streams to the destination. The frame, the planes
 * and four parallel per-scan lists are shared by every step and looked up through
 * frame.currentScan.
 */
package com.aspose.tasks.private_.codec;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.NotSupportedException;
import com.aspose.tasks.private_.color.ColorSpaceInfo;
import com.aspose.tasks.private_.color.ColorType;
import com.aspose.tasks.private_.entropy.HuffmanEncoder;
import com.aspose.tasks.private_.io.EncoderBase;
import com.aspose.tasks.private_.io.SegmentWriter;
import com.aspose.tasks.private_.io.SegmentWriterFactory;
import com.aspose.tasks.private_.utilities.BinaryUtils;
import com.aspose.tasks.private_.jpeg.ComponentInfo;
import com.aspose.tasks.private_.jpeg.HuffmanTable;
import com.aspose.tasks.private_.jpeg.FrameHeader;
import com.aspose.tasks.private_.jpeg.ItemGroup;
import com.aspose.tasks.private_.jpeg.ScanSpec;
import com.aspose.tasks.private_.jpeg.BitWriter;
import com.aspose.tasks.private_.io.BinaryWriter;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.IntSize;
import com.aspose.tasks.private_.sampling.PlaneCursor;
import com.aspose.tasks.private_.sampling.PlaneSet;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public class PredictiveEncoder extends EncoderBase {
	/**
	 * Copy of the constructor's size; initFrame takes the header width and height from it, masked
	 * to 16 bits.
	 */
	private IntSize imageSize = new IntSize();
	/**
	 * One plane per frame component, indexed by component number and laid out row-major as y *
	 * frame width + x; computeResiduals reads these planes and dispose drops them.
	 */
	private short[][] samples;
	private ItemGroup frame;
	/**
	 * The four lists below run in parallel and are indexed by scan number. createScanStreams adds
	 * one segment writer, binary writer and bit writer per scan, and initFrame adds the matching
	 * Huffman encoder, which writes through that scan's bit writer.
	 */
	private ItemList<HuffmanEncoder> scanEncoders = new ItemList<HuffmanEncoder>();
	private ItemList<BinaryWriter> streams = new ItemList<BinaryWriter>();
	private ItemList<SegmentWriter> writers = new ItemList<SegmentWriter>();
	private ItemList<BitWriter> streamWrappers = new ItemList<BitWriter>();

	/**
	 * Order matters. The image size copy must come first because initFrame reads its width and height.
	 * allocateSamples sizes the planes from the frame that initColorType builds.
	 */
	public PredictiveEncoder(IntSize imageSize, ColorType colorType, BinaryWriter destination) {
		imageSize.copyTo(this.imageSize);
		initColorType(colorType);
		allocateSamples();
		// The destination is wrapped in the frame's own bit writer, and finishStreams copies each
		// finished scan stream into it.
		getFrame().setWriter(new BitWriter(destination));
	}

	public final ItemGroup getFrame() {
		return frame;
	}

	/**
	 * Callers write pixel values here before encode. Each plane has frame width times frame height
	 * entries; for multi-component frames these sizes are aligned to the maximum sampling factors.
	 */
	public final short[][] getSamples() {
		return samples;
	}

	public final void encode(BinaryWriter destination) {
		// Encoding starts at scan 0, and every per-scan lookup here and in the helpers goes
		// through currentScan.
		getFrame().currentScan = 0;
		ScanSpec scan = (ScanSpec) getFrame().getScans().get(getFrame().currentScan);
		// A scan with several components is coded in interleaved units built by gatherBlock. A
		// single component is coded one residual at a time through encodeDc.
		boolean useMultiScan = scan.componentIds.length > 1;
		if (useMultiScan) {
			// Samples go through the PlaneSet cursors before residuals are computed from them.
			writeSamples(new PlaneSet(getFrame()));
		}

		short[][] residuals = computeResiduals();
		// The layout must be set before collectBlocks, because gatherBlock sizes each unit from
		// the MCU block count and reads the MCU width and height that setupPlanes assigns.
		setupPlanes(residuals);
		HuffmanTable[] tables = collectBlocks(residuals);

		// Built tables replace the null placeholders from initHuffmanTables, keyed by their own
		// table ids.
		for (HuffmanTable table : tables) {
			getFrame().getHuffmanTables().set_Item(table.getTableId(), table);
		}

		BitWriter streamWrapper = streamWrappers.get(getFrame().currentScan);
		// Encode mode selects the output: 0 writes tables and coded data, 2 writes only the tables
		// and 1 writes only headers and coded data. Any other value writes nothing to the scan
		// stream.
		if (getFrame().getColorInfo().getEncodeMode() == 0 || getFrame().getColorInfo().getEncodeMode() == 2) {
			for (HuffmanTable table : tables) {
				HuffmanTable.write(streamWrapper.getWriter(), new HuffmanTable[]{table});
			}
		}

		if (getFrame().getColorInfo().getEncodeMode() == 0 || getFrame().getColorInfo().getEncodeMode() == 1) {
			HuffmanEncoder encoder = scanEncoders.get(getFrame().currentScan);
			// Code tables are loaded only after buildCodeTables has run and the tables have been
			// stored in the frame.
			encoder.loadCodeTables();

			ScanSpec scanInfo = scan;
			ScanSpec.writeHeaders(streams.get(getFrame().currentScan), getFrame().getFrameHeader(), scanInfo);

			if (useMultiScan) {
				// Units are counted with ceilDiv, the same way collectBlocks counts them, so both
				// passes visit identical positions in identical order.
				int vertBlocks = MathHelper.ceilDiv(getFrame().getFrameHeader().getHeight() & 0xffff, getFrame().getFrameHeader().getMaxVerticalSampling());
				int horzBlocks = MathHelper.ceilDiv(getFrame().getFrameHeader().getWidth() & 0xffff, getFrame().getFrameHeader().getMaxHorizontalSampling());
				for (int y = 0; y < vertBlocks; y++) {
					for (int x = 0; x < horzBlocks; x++) {
						encoder.encodeValues(gatherBlock(x, y, residuals));
					}
				}
			} else {
				// Single-component residuals sit at index 0, because computeResiduals stores each
				// plane at its component index and the one-component scan list uses component 0.
				short[] plane = residuals[0];
				for (int x = 0; x < plane.length; x++) {
					encoder.encodeDc(plane[x]);
				}
			}

			// The encoder's writer is flushed before finishStreams, which copies the scan stream
			// as it stands.
			encoder.flushWriter();
		}

		finishStreams();
	}

	/**
	 * Picks components and a scan list by color type code. Code 0 gives one component, and 1 gives
	 * the color info's own components or three defaults. Codes 2 and 3 give four components and 4
	 * gives three. Every header is built with the same type byte.
	 */
	final void initColorType(ColorType colorType) {
		ItemList<ScanSpec> scans = new ItemList<ScanSpec>();
		FrameHeader header;
		ColorSpaceInfo colorInfo = TypeUtil.as(colorType, ColorSpaceInfo.class);

		// Type 4 with a color profile is routed to case 1, so it takes the color info's components
		// instead of the type-4 layout.
		boolean indexedAlpha = colorType.getColorType() == 4
			&& colorType.getColorProfile() != null;

		switch ((indexedAlpha ? 1 : colorType.getColorType())) {
			case 0:
				header = new FrameHeader((byte) -61, grayComponents());
				scans = grayScanList();
				break;
			case 1:
				if (colorInfo != null && colorInfo.getComponents() != null) {
					header = new FrameHeader((byte) -61, colorInfo.getComponents());
				} else {
					header = new FrameHeader((byte) -61, indexedComponents());
				}
				scans = rgbScanList();
				break;
			case 2:
			case 3:
				header = new FrameHeader((byte) -61, cmykComponents());
				scans = cmykScanList();
				break;
			case 4:
				header = new FrameHeader((byte) -61, grayAlphaComponents());
				scans = rgbaScanList();
				break;
			// Any other type code is rejected before a frame exists.
			default:
				throw new ArgumentOutOfRangeException("ColorType");
		}

		initFrame(colorType, header, scans);
	}

	final void initFrame(ColorType colorType, FrameHeader header, ItemList<ScanSpec> scans) {
		frame = new ItemGroup();
		// The color type itself is reused when it is a ColorSpaceInfo, otherwise it is wrapped, so
		// the frame always has color info from here on.
		frame.setColorInfo(TypeUtil.as(colorType, ColorSpaceInfo.class) != null ? TypeUtil.as(colorType, ColorSpaceInfo.class) : new ColorSpaceInfo(colorType));
		frame.setFrameHeader(header);
		frame.setScans(scans);
		// Multiple scans are refused, so each per-scan list built below holds at most one entry.
		if (frame.getScans().size() > 1) {
			throw new NotSupportedException("Only one scan is supported at the moment.");
		}
		// The streams must exist before the encoders are created, since each encoder is given the
		// bit writer at the same index in streamWrappers.
		initHuffmanTables();
		createScanStreams(frame.getScans().size());
		for (int i = 0; i < frame.getScans().size(); i++) {
			BitWriter streamWrapper = streamWrappers.get(i);
			scanEncoders.addItem(new HuffmanEncoder(frame, streamWrapper));
		}

		frame.getFrameHeader().setPrecision(frame.getColorInfo().getBitsPerSample());
		// Dimensions are kept to 16 bits: a width of 70000 becomes 70000 & 0xffff = 4464.
		frame.getFrameHeader().setWidth(this.imageSize.getWidth() & 0xffff);
		frame.getFrameHeader().setHeight(this.imageSize.getHeight() & 0xffff);

		// Raises the header's maximum sampling factors to the largest component values;
		// computeResiduals, gatherBlock and writeSamples divide by or step by these maxima.
		for (ComponentInfo component : frame.getFrameHeader().getComponents()) {
			if (frame.getFrameHeader().getMaxHorizontalSampling() < (component.getHorizontalSampling() & 0xff)) {
				frame.getFrameHeader().setMaxHorizontalSampling(component.getHorizontalSampling() & 0xff);
			}
			if (frame.getFrameHeader().getMaxVerticalSampling() < (component.getVerticalSampling() & 0xff)) {
				frame.getFrameHeader().setMaxVerticalSampling(component.getVerticalSampling() & 0xff);
			}
		}

		// With several components the working frame size is aligned to the maximum sampling
		// factors through alignUp. A single component keeps the exact header size.
		if (frame.getFrameHeader().getComponents().length > 1) {
			frame.setWidth(MathHelper.alignUp(frame.getFrameHeader().getWidth() & 0xffff, frame.getFrameHeader().getMaxHorizontalSampling()));
			frame.setHeight(MathHelper.alignUp(frame.getFrameHeader().getHeight() & 0xffff, frame.getFrameHeader().getMaxVerticalSampling()));
		} else {
			frame.setWidth(frame.getFrameHeader().getWidth() & 0xffff);
			frame.setHeight(frame.getFrameHeader().getHeight() & 0xffff);
		}
	}

	@Override
	protected void dispose() {
		BinaryWriter streamWriter;
		SegmentWriter segWriter;

		for (int i = 0; i < frame.getScans().size(); i++) {
			streamWriter = streams.get(i);
			if (streamWriter != null && !streamWriter.isDisposed()) {
				streamWriter.dispose();
				streamWriter = null;
			}
			segWriter = writers.get(i);
			if (segWriter != null && !segWriter.isDisposed()) {
				segWriter.dispose();
				segWriter = null;
			}
		}
		int count = ArrayHelper.wrap(samples).getLength(0);
		for (int i = 0; i < count; i++) {
			samples[i] = null;
		}
		streamWrappers.clear();
		streams.clear();
		writers.clear();
		scanEncoders.clear();
		streamWrappers = null;
		writers = null;
		streams = null;
		samples = null;
		frame = null;
		scanEncoders = null;
		super.dispose();
	}

	/**
	 * Each scan list holds one scan over the listed component indices. These indices must match
	 * the component arrays below, because computeResiduals uses them to pick both the component
	 * and its sample plane.
	 */
	private static ItemList<ScanSpec> grayScanList() {
		ScanSpec scan = new ScanSpec();
		scan.componentIds = new int[]{0};
		scan.predictor = 7;
		scan.pointTransform = 0;
		ItemList<ScanSpec> list = new ItemList<ScanSpec>();
		list.addItem(scan);
		return list;
	}

	private static ItemList<ScanSpec> rgbScanList() {
		ScanSpec scan = new ScanSpec();
		scan.componentIds = new int[]{0, 1, 2};
		scan.predictor = 7;
		scan.pointTransform = 0;
		ItemList<ScanSpec> list = new ItemList<ScanSpec>();
		list.addItem(scan);
		return list;
	}

	private static ItemList<ScanSpec> rgbaScanList() {
		ScanSpec scan = new ScanSpec();
		scan.componentIds = new int[]{0, 1, 2};
		scan.predictor = 7;
		scan.pointTransform = 0;
		ItemList<ScanSpec> list = new ItemList<ScanSpec>();
		list.addItem(scan);
		return list;
	}

	private static ItemList<ScanSpec> cmykScanList() {
		ScanSpec scan = new ScanSpec();
		scan.componentIds = new int[]{0, 1, 2, 3};
		scan.predictor = 7;
		scan.pointTransform = 0;
		ItemList<ScanSpec> list = new ItemList<ScanSpec>();
		list.addItem(scan);
		return list;
	}

	/**
	 * The position of a component in these arrays is the index the scans use, so the order decides
	 * which sample plane belongs to which component.
	 */
	private static ComponentInfo[] grayComponents() {
		return new ComponentInfo[]{new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0)};
	}

	private static ComponentInfo[] indexedComponents() {
		return new ComponentInfo[]{
			new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0),
			new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 0),
			new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 2, (byte) 0)
		};
	}

	private static ComponentInfo[] grayAlphaComponents() {
		return new ComponentInfo[]{
			new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0),
			new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 0),
			new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 2, (byte) 0)
		};
	}

	private static ComponentInfo[] cmykComponents() {
		return new ComponentInfo[]{
			new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0),
			new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 0),
			new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 2, (byte) 0),
			new ComponentInfo((byte) 4, (byte) 1, (byte) 1, (byte) 0, (byte) 3, (byte) 0)
		};
	}

	private short[][] computeResiduals() {
		ScanSpec scan = (ScanSpec) getFrame().getScans().get(getFrame().currentScan);
		int frameWidth = getFrame().getWidth();
		int frameHeight = getFrame().getHeight();
		short[][] residuals = new short[scan.componentIds.length][];

		for (int s = 0; s < scan.componentIds.length; s++) {
			int compIndex = scan.componentIds[s];
			ComponentInfo comp = getFrame().getFrameHeader().getComponents()[compIndex];
			// Each step is the maximum sampling divided by the component's own sampling: a maximum
			// of 2 over a component at 1 gives hStep 2, so one residual is kept per two samples in
			// that direction.
			int hStep = getFrame().getFrameHeader().getMaxHorizontalSampling() / (comp.getHorizontalSampling() & 0xff);
			int vStep = getFrame().getFrameHeader().getMaxVerticalSampling() / (comp.getVerticalSampling() & 0xff);
			// For example, width 8, height 4 and steps 2 and 1 give (8 / 2) * (4 / 1) = 16
			// residuals.
			int planeSize = (frameWidth / hStep) * (frameHeight / vStep);
			short[] residual = new short[planeSize];
			short[] plane = samples[compIndex];
			// Stored by component index rather than scan position; gatherBlock and the
			// single-component path in encode rely on this.
			residuals[compIndex] = residual;

			int vBlock = 0;
			for (int y = 0; y < frameHeight; y += vStep) {
				// vOffset and hBlock address the possibly smaller residual plane, while rowOffset
				// and x address the full-size sample plane.
				int vOffset = vBlock * (frameWidth / hStep);

				int rowOffset = y * frameWidth;
				// prevRowOffset is negative on the first row, but it is only read when y > 0,
				// since row 0 uses either the mid-gray start or predictor 1.
				int prevRowOffset = rowOffset - vStep * frameWidth;

				int hBlock = 0;
				for (int x = 0; x < frameWidth; x += hStep) {
					short sample = plane[rowOffset + x];

					if (x == 0 && y == 0) {
						// Predict from mid-gray
						int shift = frame.getFrameHeader().getPrecision() & 0xff;
						residual[0] = (short)(sample - (short)(1 << (shift - 1)));
					} else {
						int predictor;
						// The first row always predicts from the left and the first column from
						// above, whatever the scan predictor, so every read stays within the
						// plane.
						if (x > 0 && y == 0) {
							predictor = 1;
						} else if (x == 0 && y > 0) {
							predictor = 2;
						} else {
							predictor = scan.predictor & 0xff;
						}

						short pred;
						switch (predictor) {
						case 1:
							pred = plane[rowOffset + (x - hStep)];
							break;
						case 2:
							pred = plane[prevRowOffset + x];
							break;
						case 3:
							pred = plane[prevRowOffset + (x - hStep)];
							break;
						// Case 4 is left + above - upper-left, cut to 16 bits.
						case 4:
							pred = (short)((plane[rowOffset + (x - hStep)]) +
								(plane[prevRowOffset + x]) - (plane[prevRowOffset + (x - hStep)]));
							break;
						// Case 5 is left + (above - upper-left) / 2 and case 6 is above + (left -
						// upper-left) / 2. The differences use unsigned 16-bit values, and Java
						// integer division truncates toward zero.
						case 5: {
							short a = plane[prevRowOffset + x];
							short c = plane[rowOffset + (x - hStep)];
							short b = plane[prevRowOffset + (x - hStep)];
							pred = (short)(c + ((a & 0xffff) - (b & 0xffff)) / 2);
							break;
						}
						case 6: {
							short a = plane[rowOffset + (x - hStep)];
							short b = plane[prevRowOffset + (x - hStep)];
							short c = plane[prevRowOffset + x];
							pred = (short)(c + ((a & 0xffff) - (b & 0xffff)) / 2);
							break;
						}
						// Predictor 7, which every scan list here uses, averages left and above as
						// unsigned values: left 100 and above 103 give (100 + 103) / 2 = 101, so a
						// sample of 104 leaves residual 3.
						case 7:
							pred = (short)(((plane[rowOffset + (x - hStep)] & 0xffff) +
								(plane[prevRowOffset + x] & 0xffff)) / 2);
							break;
						default:
							throw new NotSupportedException("predictor");
						}

						// The difference is cast to short, so it wraps modulo 65536 instead of
						// failing.
						residual[vOffset + hBlock] = (short) (sample - pred);
					}
					hBlock++;
				}
				vBlock++;
			}
		}

		return residuals;
	}

	private void finishStreams() {
		// Rewinds each scan's in-memory stream and appends its whole content to the destination's
		// base stream, in scan order.
		BinaryWriter outputWriter = getFrame().getWriter().getWriter();
		for (int i = 0; i < getFrame().getScans().size(); i++) {
			InputStream2 input = streams.get(i).getBaseStream();
			input.setPosition(0L);
			BinaryUtils.copyStream(input, outputWriter.getBaseStream());
		}
	}

	private short[] gatherBlock(int x, int y, short[][] planes) {
		// Collects one MCU. For each scan component in order, it reads a patch of MCU width by MCU
		// height, row by row, starting at (x * MCU width, y * MCU height) in that component's
		// residual plane. With three 1x1 components the block for (x, y) is the three residuals at
		// that position, and its length is 3.
		short[] block = new short[getFrame().getMcuBlockCount()];
		ScanSpec scan = (ScanSpec) getFrame().getScans().get(getFrame().currentScan);
		int totalWidth = getFrame().getWidth();
		int index = 0;
		for (int s = 0; s < scan.componentIds.length; s++) {
			int compIndex = scan.componentIds[s];
			ComponentInfo comp = getFrame().getFrameHeader().getComponents()[compIndex];
			int sx = x * comp.getMcuWidth();
			int sy = y * comp.getMcuHeight();
			// The row width of a component plane scales the frame width by its sampling over the
			// maximum: sampling 1, maximum 2 and width 16 give 8.
			int width = totalWidth * (comp.getHorizontalSampling() & 0xff) / getFrame().getFrameHeader().getMaxHorizontalSampling();
			int startOffset = sx + sy * width;
			for (int blockY = 0; blockY < comp.getMcuHeight(); blockY++) {
				for (int blockX = 0; blockX < comp.getMcuWidth(); blockX++) {
					block[index++] = planes[compIndex][startOffset + blockX];
				}
				startOffset += width;
			}
		}
		return block;
	}

	private void writeSamples(PlaneSet writer) {
		// Visits each scan component's plane at steps of the maximum sampling factors and applies,
		// at each position, the PlaneSet cursor chosen by that component's DC table id.
		ScanSpec scan = (ScanSpec) getFrame().getScans().get(getFrame().currentScan);
		for (int s = 0; s < scan.componentIds.length; s++) {
			int compIndex = scan.componentIds[s];
			ComponentInfo comp = getFrame().getFrameHeader().getComponents()[compIndex];
			short[] plane = samples[compIndex];
			PlaneCursor cursor = writer.getCursor(comp.getDcTableId() & 0xff);
			for (int y = 0; y < getFrame().getHeight(); y += getFrame().getFrameHeader().getMaxVerticalSampling()) {
				for (int x = 0; x < getFrame().getWidth(); x += getFrame().getFrameHeader().getMaxHorizontalSampling()) {
					cursor.apply(plane, x, y);
				}
			}
		}
	}

	private void setupPlanes(short[][] planes) {
		ScanSpec scan = (ScanSpec) getFrame().getScans().get(getFrame().currentScan);
		// One component: each sample is its own MCU, mcusPerLine is the full width and each MCU
		// holds one block of that component.
		if (scan.componentIds.length == 1) {
			getFrame().getFrameHeader().setMcusPerLine(getFrame().getFrameHeader().getWidth() & 0xffff);
			getFrame().setMcuRows(getFrame().getFrameHeader().getComponents()[scan.componentIds[0]].getVerticalSampling() & 0xff);
			getFrame().getFrameHeader().getComponents()[scan.componentIds[0]].setMcuWidth(1);
			getFrame().getFrameHeader().getComponents()[scan.componentIds[0]].setMcuHeight(1);
			scan.setMcuComponents(new int[1]);
			scan.getMcuComponents()[0] = scan.componentIds[0];
			getFrame().setMcuBlockCount(1);
		} else {
			// Several components: the MCU counts are the image size divided by the maximum
			// sampling, rounded up with ceilDiv, and each component adds horizontal times vertical
			// sampling blocks to every MCU.
			getFrame().getFrameHeader().setMcusPerLine(MathHelper.ceilDiv(getFrame().getFrameHeader().getWidth() & 0xffff, getFrame().getFrameHeader().getMaxHorizontalSampling()));
			getFrame().setMcuRows(MathHelper.ceilDiv(getFrame().getFrameHeader().getHeight() & 0xffff, getFrame().getFrameHeader().getMaxVerticalSampling()));
			getFrame().setMcuBlockCount(0);
			for (int s = 0; s < scan.componentIds.length; s++) {
				ComponentInfo comp = getFrame().getFrameHeader().getComponents()[scan.componentIds[s]];
				comp.setMcuWidth(comp.getHorizontalSampling() & 0xff);
				comp.setMcuHeight(comp.getVerticalSampling() & 0xff);
				comp.setMcuBlocks(comp.getMcuHeight() * comp.getMcuWidth());

				int count = comp.getMcuBlocks();
				// Appends the component index once per block, so mcuComponents names the owner of
				// each block in order; three 1x1 components give [0, 1, 2] and a block count of 3.
				while (count-- > 0) {
					int index = getFrame().getMcuBlockCount();
					getFrame().setMcuBlockCount(index + 1);
					scan.getMcuComponents()[index] = (scan.componentIds[s]);
				}
			}
		}
	}

	private HuffmanTable[] collectBlocks(short[][] residuals) {
		// First pass: resets the frequencies, counts every residual in the same units and order
		// that encode later writes, and builds the tables from those counts.
		HuffmanEncoder encoder = scanEncoders.get(getFrame().currentScan);
		encoder.initFrequencies();

		ScanSpec scan = (ScanSpec) getFrame().getScans().get(getFrame().currentScan);
		boolean isMultiScan = getFrame().getScan().componentIds.length > 1;

		if (isMultiScan) {
			int vertBlocks = MathHelper.ceilDiv(getFrame().getFrameHeader().getHeight() & 0xffff, getFrame().getFrameHeader().getMaxVerticalSampling());
			int horzBlocks = MathHelper.ceilDiv(getFrame().getFrameHeader().getWidth() & 0xffff, getFrame().getFrameHeader().getMaxHorizontalSampling());

			for (int y = 0; y < vertBlocks; y++) {
				for (int x = 0; x < horzBlocks; x++) {
					encoder.countValues(gatherBlock(x, y, residuals));
				}
			}
		} else {
			short[] plane = residuals[0];
			for (int x = 0; x < plane.length; x++) {
				encoder.countDc(plane[x]);
			}
		}
		return encoder.buildCodeTables();
	}

	private void allocateSamples() {
		// Needs the frame from initFrame. Planes use the frame's possibly aligned width and
		// height, so a 10 x 4 frame gives 40 shorts per component.
		int compCount = getFrame().getFrameHeader().getComponents().length;
		samples = new short[compCount][];
		int sampleCount = getFrame().getWidth() * getFrame().getHeight();
		for (int i = 0; i < compCount; i++) {
			samples[i] = new short[sampleCount];
		}
	}

	private void initHuffmanTables() {
		// Keys 0 to 3 start as null entries; encode overwrites the ones whose ids match the built
		// tables.
		frame.setHuffmanTables(new Dictionary<Byte, HuffmanTable>());

		frame.getHuffmanTables().set_Item((byte) 0, null);
		frame.getHuffmanTables().set_Item((byte) 1, null);
		frame.getHuffmanTables().set_Item((byte) 2, null);
		frame.getHuffmanTables().set_Item((byte) 3, null);
	}

	private void createScanStreams(int count) {
		// Each scan gets an in-memory segment writer, a binary writer over its stream and a bit
		// writer over that. All three are added together, so index i refers to the same scan in
		// every list.
		for (int i = 0; i < count; i++) {
			SegmentWriter segmentWriter = SegmentWriterFactory.create(0L);
			writers.addItem(segmentWriter);

			BinaryWriter wrappedWriter = new BinaryWriter(segmentWriter.getStream());
			streams.addItem(wrappedWriter);

			BitWriter streamWrapper = new BitWriter(wrappedWriter);
			streamWrappers.addItem(streamWrapper);
		}
	}
}
