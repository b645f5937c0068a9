/*
 * Encodes image samples, held per component as strips of 16-bit values, into JPEG scans. The
 * encoder works in one of two modes: it either counts symbol statistics or writes entropy-coded
 * data. configure reads the options and chooses the quantization tables, the frame header, the
 * scan list and one entropy encoder and one memory stream per scan. The constructor then sizes the
 * strip arrays to fit a memory hint. A caller fills getBlocks() with one strip, calls writePass,
 * and repeats until every block row is done. In pass mode 0 with highPrecision set, prepareScan
 * sends each strip through emitScan to count symbols, and collectTables returns the resulting
 * tables, which a mode-1 encoder accepts as its states argument. In pass mode 1, each scan is
 * written to its own memory stream, and flushScanStates appends all of them to the frame writer
 * after the last strip.
 */
package com.aspose.tasks.private_.codec;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.NotSupportedException;
import com.aspose.tasks.private_.dct.BlockConverter;
import com.aspose.tasks.private_.drawing.IntSize;
import com.aspose.tasks.private_.entropy.BaselineHuffmanEncoder;
import com.aspose.tasks.private_.entropy.EntropyEncoder;
import com.aspose.tasks.private_.entropy.ProgressiveHuffmanEncoder;
import com.aspose.tasks.exceptions.InsufficientMemoryException;
import com.aspose.tasks.private_.imaging.ExtendedJpegOptions;
import com.aspose.tasks.private_.imaging.JpegOptions;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.BinaryWriter;
import com.aspose.tasks.private_.jpeg.BitWriter;
import com.aspose.tasks.private_.jpeg.ComponentInfo;
import com.aspose.tasks.private_.jpeg.FrameHeader;
import com.aspose.tasks.private_.jpeg.HuffmanTable;
import com.aspose.tasks.private_.jpeg.ItemGroup;
import com.aspose.tasks.private_.jpeg.QuantizationTable;
import com.aspose.tasks.private_.jpeg.ScanSpec;
import com.aspose.tasks.private_.raster.BlockAccumulator;
import com.aspose.tasks.private_.raster.ComponentRaster;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.sampling.ComponentSampler;
import com.aspose.tasks.private_.sampling.ComponentSamplerSet;
import com.aspose.tasks.private_.support.JpegMath;
import com.aspose.tasks.private_.support.StandardTables;
import com.aspose.tasks.private_.system.ComponentCollection;
import com.aspose.tasks.private_.system.DisposableObject;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.system.MemoryStreams;
import com.aspose.tasks.private_.utilities.BinaryUtils;
import com.aspose.tasks.private_.transform.BlockTransformer;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * Every method shares the per-scan lists below, indexed by the frame's scan index, and the
 * ScanInfo counters, which let repeated writePass calls resume where the previous strip ended.
 */
public class JpegEncoder extends DisposableObject {
    /**
     * Holds one sample array per frame component, each long enough for one strip of mcuRowsPerPass
     * block rows. Indexes into it are relative to the strip start, so extractBlockRows subtracts
     * stateRow and extractBlock subtracts processedSamples.
     */
    private short[][] coefficients;
    /**
     * Receives the image size in the constructor; configure copies its width and height into the
     * frame header.
     */
    private IntSize buffer = new IntSize();
    private ItemList<BlockTransformer> scanHeaders = new ItemList<BlockTransformer>();
    private ComponentSamplerSet samplers;
    private ItemList<EntropyEncoder> scanEncoders = new ItemList<EntropyEncoder>();
    /**
     * When true, Huffman tables come from counting: emitScan produces them in mode 0, and
     * prepareScan installs them per scan in mode 1. Only the 8-bit branches with compression type
     * 0 of color types 0 and 1 leave this false, and those branches install the standard tables
     * instead.
     */
    private boolean highPrecision;
    private JpegOptions options;
    private ItemGroup frame;
    /**
     * Set by configure from the frame height and maximum vertical sampling; it bounds how far
     * stateBlocks can advance in writePass and emitScan.
     */
    private int imageHeight;
    /**
     * mcuRowsPerPass is always the maximum vertical sampling times mcuColsPerPass. mcuColsPerPass
     * caps the advance of stateBlocks per call, and mcuRowsPerPass caps the advance of stateColumn
     * and is the strip height in block rows.
     */
    private int mcuRowsPerPass = 1;
    private int mcuColsPerPass = 1;
    /**
     * Mode 0 only counts (via emitScan when highPrecision is set), and mode 1 encodes and writes.
     * With any other value, prepareScan installs no tables and writePass encodes nothing.
     */
    private int passMode = 0;
    /**
     * scanStreams, scanSinks and scanWriters are parallel lists filled together by allocateScans:
     * each BitWriter wraps the BinaryWriter at the same index, which wraps the MemoryStream there.
     */
    private ItemList<BinaryWriter> scanStreams = new ItemList<BinaryWriter>();
    private ItemList<MemoryStream> scanSinks = new ItemList<MemoryStream>();
    private ItemList<BitWriter> scanWriters = new ItemList<BitWriter>();
    private ItemList<ScanInfo> scanInfos = new ItemList<ScanInfo>();
    /**
     * Created on the first extractResult call and kept across calls so that blocks from every
     * strip build up in one accumulator.
     */
    private BlockAccumulator resultAccumulator;
    /**
     * processedSamples and processedRows track extractResult only; writePass and emitScan keep
     * their own progress in ScanInfo.
     */
    private int processedSamples = 0;
    private int processedRows = 0;
    /**
     * Stays false until the first writePass has looped over all scans. It gates output of tables
     * and scan headers, so later strips add only entropy-coded data.
     */
    private boolean headersWritten = false;

    /**
     * Does the same as the constructor below, then attaches a BitWriter over s as the frame
     * writer. flushScanStates copies finished scan streams into the stream behind that writer, so
     * mode-1 output depends on it being set.
     */
    public JpegEncoder(IntSize imageSize, JpegOptions options, BinaryWriter s, ComponentCollection components, int mode,
                       ItemList<HuffmanTable[]> states) {
        this(imageSize.copy(), options, components, mode, states);
        this.frame.setWriter(new BitWriter(s));
    }

    /**
     * configure runs first because the strip sizing reads the frame's block rows, blocks per line
     * and maximum vertical sampling. The loop then picks a strip height whose arrays, across all
     * components, stay near options.getBufferSizeHint(). If allocation throws OutOfMemoryError,
     * the loop retries with a lower limit.
     */
    public JpegEncoder(IntSize imageSize, JpegOptions options, ComponentCollection components, int mode,
                       ItemList<HuffmanTable[]> states) {
        imageSize.copyTo(this.buffer);
        this.passMode = mode;
        this.configure(options, states);
        this.setBlocks(new short[components.getCount()][]);
        // A hint of zero makes the long division below throw ArithmeticException.
        int dataLimit = options.getBufferSizeHint();
        // oneLine is the estimate for one MCU row (maxVerticalSampling block rows) of one
        // component, scaled by TypeUtil.sizeOf(7). combined is the same for all components and is
        // the floor that the retry path lowers dataLimit to.
        final int oneLine = this.frame.getFrameHeader().getMaxVerticalSampling() * this.getFrame().getBlocksPerLine() * 64 *
                TypeUtil.sizeOf(7);
        final int combined = oneLine * components.getCount();
        long size = oneLine;
        boolean allocated = false;
        while (!allocated) {
            try {
                size = this.getFrame().getBlockRows() * this.getFrame().getBlocksPerLine() * 64 *
                        TypeUtil.sizeOf(7);
                // lines is how many times the whole image, over all components, exceeds dataLimit,
                // rounded down by the long division. A value of 0 or 1 takes the single-strip
                // branch.
                final long lines = size * components.getCount() / dataLimit;
                if (lines > 1L) {
                    this.mcuColsPerPass = MathHelper.max(1,
                            this.getFrame().getBlockRows() / ((int) lines * this.frame.getFrameHeader().getMaxVerticalSampling()));
                    this.mcuRowsPerPass = this.frame.getFrameHeader().getMaxVerticalSampling() * this.mcuColsPerPass;
                    size = this.mcuRowsPerPass * this.getFrame().getBlocksPerLine() * 64;
                } else {
                    this.mcuColsPerPass = this.getFrame().getBlockRows();
                    this.mcuRowsPerPass = this.frame.getFrameHeader().getMaxVerticalSampling() * this.mcuColsPerPass;
                    size = this.mcuRowsPerPass * this.getFrame().getBlocksPerLine() * 64;
                }
                // Every component gets the same length whatever its own sampling. Here size is a
                // count of shorts, without the sizeOf factor used in the estimate above.
                for (int comp = 0; comp < components.getCount(); ++comp) {
                    this.getBlocks()[comp] = new short[(int) size];
                }
                allocated = true;
            } catch (OutOfMemoryError exp) {
                // Lower the memory limit and retry with smaller strips while that is still possible.
                if (this.mcuColsPerPass != 1 && size != oneLine) {
                    dataLimit = MathHelper.max(dataLimit >> 1, combined);
                    continue;
                }
                // Reached once strips are down to one MCU row or size equals oneLine, so lowering
                // the limit can no longer help. The OutOfMemoryError is kept as the cause.
                throw new InsufficientMemoryException("Not enough memory to process jpeg file.", exp);
            }
        }
    }

    /**
     * Returns copies of each scan's gathered tables, in scan order, skipping scans whose tables
     * are null. emitScan returns tables only on a scan's final strip, so call this after the last
     * strip of a mode-0 run. configure accepts states only when its size equals the scan count, so
     * a single null scan here leaves every scan of the next encoder without tables.
     */
    public final ItemList<HuffmanTable[]> collectTables() {
        final ItemList<HuffmanTable[]> tables = new ItemList<HuffmanTable[]>();
        for (int scndx = 0; scndx < this.getFrame().getScans().size(); ++scndx) {
            final HuffmanTable[] curtabs = this.scanInfos.get(scndx).quantTables;
            if (curtabs != null) {
                final HuffmanTable[] tabs = new HuffmanTable[curtabs.length];
                for (int k = 0, tablesLength = curtabs.length; k < tablesLength; ++k) {
                    final HuffmanTable qtable = curtabs[k];
                    tabs[k] = qtable.copy();
                }
                tables.addItem(tabs);
            }
        }
        return tables;
    }

    /**
     * Returns mcuRowsPerPass, the number of block rows in one strip; extractResult consumes the
     * same number per call.
     */
    public final int getStripHeight() {
        return this.mcuRowsPerPass;
    }

    public final ItemGroup getFrame() {
        return this.frame;
    }

    public final short[][] getBlocks() {
        return this.coefficients;
    }

    public final void setBlocks(short[][] value) {
        this.coefficients = value;
    }

    public final IntSize getBuffer() {
        return this.buffer;
    }

    public final JpegOptions getOptions() {
        return this.options;
    }

    /**
     * Called once per filled strip. For each scan in order it runs prepareScan; in pass mode 1 it
     * also encodes that scan's share of the strip and advances its ScanInfo. In mode 0, any
     * counting happens inside prepareScan.
     */
    public final void writePass(BinaryWriter s) {
        // Each scan's stateColumn is compared with this value to detect that the strip just
        // supplied is the last one.
        final int imageWidth = JpegMath.ceilDivide(this.frame.getFrameHeader().getHeight() & '\uffff', 8);
        // currentScan is shared with prepareScan, extractBlockRows and emitScan, which all read
        // the current scan through it, so it must stay set while they run.
        this.frame.currentScan = 0;
        while (this.frame.currentScan < this.frame.getScans().size()) {
            this.prepareScan();
            if (this.passMode == 1) {
                final ScanSpec scanEntry = (ScanSpec) this.frame.getScans().get(this.frame.currentScan);
                final BlockTransformer scanHeader = this.scanHeaders.get(this.frame.currentScan);
                final EntropyEncoder encoder = this.scanEncoders.get(this.frame.currentScan);
                // On the first call only: the transformer is initialized, the encoder begins its
                // scan, and the scan headers go into the scan's own stream. prepareScan has just
                // written the tables to that same stream, so each scan stream starts with its
                // tables followed by its headers.
                if (!this.headersWritten) {
                    scanHeader.initialize();
                    encoder.beginScan();
                    ScanSpec.writeHeaders(this.scanStreams.get(this.frame.currentScan), this.getFrame().getFrameHeader(),
                            (ScanSpec) this.getFrame().getScans().get(this.frame.currentScan));
                }
                final ScanInfo scinfo = this.scanInfos.get(this.frame.currentScan);
                // Clamps the last strip. Example: imageHeight 7, mcuColsPerPass 4, stateBlocks 4
                // gives rowCount 3 instead of 4. colCount is clamped the same way against
                // imageWidth using mcuRowsPerPass.
                final int rowCount = (scinfo.stateBlocks + this.mcuColsPerPass > this.imageHeight) ? (this.imageHeight - scinfo.stateBlocks) : this.mcuColsPerPass;
                final int colCount = (scinfo.stateColumn + this.mcuRowsPerPass > imageWidth) ? (imageWidth - scinfo.stateColumn) : this.mcuRowsPerPass;
                // Chooses which counter drives the loop. Multi-component scans, and
                // single-component progressive scans whose component has fewer block rows than the
                // frame (blockRows / blocksPerColumn above 1, for example 14 / 7 = 2), step
                // through the stateBlocks range. All other scans step through the stateColumn
                // range.
                int interleaved = scanEntry.componentIds.length > 1 ? 1 : 0;
                if (interleaved == 0 && this.frame.getFrameHeader().isProgressive()) {
                    final ComponentInfo component = this.frame.getFrameHeader().getComponents()[scanEntry.componentIds[0]];
                    final int xstep = this.frame.getBlocksPerLine() / component.blocksPerLine;
                    if (this.frame.getBlockRows() / component.getBlocksPerColumn() > 1) {
                        interleaved = 1;
                    }
                }
                final int begin = (interleaved != 0) ? scinfo.stateBlocks : scinfo.stateColumn;
                for (int end = (interleaved != 0) ? (begin + rowCount) : (begin + colCount),
                     row = begin; row < end; ++row) {
                    for (int col = 0; col < this.frame.getFrameHeader().getMcusPerLine(); ++col) {
                        // MCUs are encoded row by row and left to right within a row, which is the
                        // order in which the entropy encoder emits them.
                        encoder.encodeScan(scanHeader.transform(this.extractBlockRows(col, row)));
                    }
                }
                // After a full strip, colCount equals mcuRowsPerPass, so stateRow moves exactly
                // past the samples the caller just supplied. That keeps extractBlockRows' indexes
                // relative to the next strip.
                scinfo.stateRow += colCount * this.getFrame().getBlocksPerLine() * 64;
                scinfo.stateBlocks += rowCount;
                scinfo.stateColumn += colCount;
                // The final strip of this scan has been encoded, so the encoder finishes the scan.
                // Counting mode never reaches this branch.
                if (scinfo.stateColumn == imageWidth) {
                    encoder.finish();
                }
            }
            ++this.frame.currentScan;
        }
        // Set only after the loop, so that every scan, not just the first, gets its headers on the
        // first call.
        this.headersWritten = true;
        // Every scan's stateColumn advances by the same clamped amount per call, so scan 0
        // reaching imageWidth means all scans are complete and their streams can be appended.
        if (this.scanInfos.get(0).stateColumn == imageWidth) {
            this.flushScanStates();
        }
    }

    /**
     * Reads the current strip back as 8x8 blocks, converts each to double[] with BlockConverter
     * and adds it to the accumulator. It returns the built raster after the last strip and null
     * before that. Like writePass, it must be called once per filled strip.
     */
    public final ComponentRaster extractResult() {
        // The component count is the first dimension of the coefficient arrays, which the
        // constructor sized from the component collection.
        final int len = ArrayHelper.wrap(this.getBlocks()).getLength(0);
        this.frame.getImageData().getComponentInfo().setCount(len);
        if (this.resultAccumulator == null) {
            this.resultAccumulator = new BlockAccumulator(this.frame.getImageData().getComponentInfo());
        }
        final BlockConverter modifier = new BlockConverter();
        // Clamps the last strip. Example: blockRows 14, mcuRowsPerPass 4, processedRows 12 gives
        // srows 2.
        final int srows = (this.processedRows + this.mcuRowsPerPass > this.getFrame().getBlockRows()) ? (this.getFrame().getBlockRows() - this.processedRows) : this.mcuRowsPerPass;
        final int toRow = this.processedRows + srows;
        final int fromRow = this.processedRows;
        for (int comp = 0; comp < this.frame.getImageData().getComponentInfo().getCount(); ++comp) {
            for (int ycomp8 = fromRow; ycomp8 < toRow; ++ycomp8) {
                final int y = ycomp8 * 8;
                for (int xcomp8 = 0; xcomp8 < this.frame.getBlocksPerLine(); ++xcomp8) {
                    // Blocks are added component by component: all of component 0's blocks for
                    // this strip, then component 1's, and so on. Within a component they go row by
                    // row, left to right.
                    final double[] block = modifier.convert(this.extractBlock(comp, xcomp8 * 8, y));
                    this.resultAccumulator.addBlock(comp, block);
                }
            }
        }
        // Advancing processedSamples by the samples in srows block rows keeps extractBlock's
        // indexes relative to the next strip.
        this.processedSamples += srows * this.getFrame().getBlocksPerLine() * 64;
        this.processedRows += srows;
        // Once every block row has been read, the raster is built with blocksPerLine * blockRows
        // blocks and 64 times as many samples. For example, 13 by 14 blocks gives 182 blocks and
        // 11648 samples.
        if (this.processedRows == this.getFrame().getBlockRows() && this.resultAccumulator != null) {
            final int samples = this.frame.getBlocksPerLine() * this.frame.getBlockRows();
            return this.resultAccumulator.build(samples, samples * 64);
        }
        return null;
    }

    /**
     * Builds the whole frame description from the options. The per-scan lists are only appended to
     * here, so they are expected to be empty, as they are when the constructor calls this. An
     * unsupported bit depth throws NotSupportedException, and an unknown color or compression type
     * throws ArgumentOutOfRangeException.
     */
    public final void configure(final JpegOptions opts, final ItemList<HuffmanTable[]> states) {
        this.options = opts;
        this.frame = new ItemGroup();
        // Stores the options object itself when it is already ExtendedJpegOptions, or a new
        // wrapper otherwise; releaseManagedResources disposes whichever one is stored.
        this.frame.setImageData(TypeUtil.as(this.options, ExtendedJpegOptions.class) != null
                ? TypeUtil.as(this.options, ExtendedJpegOptions.class)
                : new ExtendedJpegOptions(this.options));
        // Color type 4 with a color converter takes the type-1 path; requiresSpecialSampling
        // applies the same rule.
        int colorType = opts.getColorType();
        if (colorType == 4 && opts.getColorConverter() != null) {
            colorType = 1;
        }
        switch (colorType) {
            case 0: {
                switch (this.options.getCompressionType()) {
                    case 0: {
                        // For compression type 0, quantization tables are built with the flag
                        // true. At 8 bits the standard Huffman tables are installed and
                        // highPrecision stays false. At 12 bits no Huffman tables are installed,
                        // so highPrecision makes them come from counting. Bit depth is compared as
                        // an unsigned byte.
                        this.setBaselineTables(true);
                        if ((0xFF & opts.getBitsPerSample()) == 8) {
                            this.frame.setFrameHeader(new FrameHeader((byte) -64, createGraySampling()));
                            this.setStandardTables8Bit();
                            this.highPrecision = false;
                        } else {
                            if ((0xFF & opts.getBitsPerSample()) != 12) {
                                throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                            }
                            this.frame.setFrameHeader(new FrameHeader((byte) -63, createGraySampling()));
                            this.highPrecision = true;
                        }
                        this.frame.getFrameHeader().setPrecision(opts.getBitsPerSample());
                        // A single scan over component 0, with one BaselineHuffmanEncoder per scan
                        // writing to that scan's BitWriter.
                        this.frame.setScans(this.createSingleScanOrder());
                        this.allocateScans(this.frame.getScans().size());
                        for (int scndx = 0; scndx < this.frame.getScans().size(); ++scndx) {
                            final BitWriter wr = this.scanWriters.get(scndx);
                            this.scanEncoders.addItem(new BaselineHuffmanEncoder(this.getFrame(), wr));
                        }
                        break;
                    }
                    // For compression type 1, quantization is built with the flag false and no
                    // standard Huffman tables are installed. The six scans from
                    // createInterleavedScanOrder each get a ProgressiveHuffmanEncoder.
                    case 1: {
                        this.setBaselineTables(false);
                        this.frame.setFrameHeader(new FrameHeader((byte) -62, createGraySampling()));
                        this.frame.getFrameHeader().setPrecision(opts.getBitsPerSample());
                        this.frame.setScans(this.createInterleavedScanOrder());
                        this.highPrecision = true;
                        this.allocateScans(this.frame.getScans().size());
                        for (int scndx = 0; scndx < this.frame.getScans().size(); ++scndx) {
                            final BitWriter wr = this.scanWriters.get(scndx);
                            this.scanEncoders.addItem(new ProgressiveHuffmanEncoder(this.frame, wr));
                        }
                        break;
                    }
                    default: {
                        throw new ArgumentOutOfRangeException("CompressionType");
                    }
                }
                break;
            }
            // Uses the three components from createYcc420Sampling. Compression type 0 writes a
            // single scan over all three components, and compression type 1 writes the ten scans
            // of createProgressiveScanOrder.
            case 1: {
                switch (this.options.getCompressionType()) {
                    case 0: {
                        this.setBaselineTables(true);
                        if ((0xFF & opts.getBitsPerSample()) == 8) {
                            this.frame.setFrameHeader(new FrameHeader((byte) -64, createYcc420Sampling()));
                            this.setStandardTables8Bit();
                            this.highPrecision = false;
                        } else {
                            if ((0xFF & opts.getBitsPerSample()) != 12) {
                                throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                            }
                            this.frame.setFrameHeader(new FrameHeader((byte) -63, createYcc420Sampling()));
                            this.highPrecision = true;
                        }
                        this.frame.getFrameHeader().setPrecision(opts.getBitsPerSample());
                        this.frame.setScans(this.createGrayScanOrder());
                        this.allocateScans(this.getFrame().getScans().size());
                        for (int scndx = 0; scndx < this.getFrame().getScans().size(); ++scndx) {
                            final BitWriter wr2 = this.scanWriters.get(scndx);
                            this.scanEncoders.addItem(new BaselineHuffmanEncoder(this.getFrame(), wr2));
                        }
                        break;
                    }
                    case 1: {
                        this.setBaselineTables(false);
                        this.frame.setFrameHeader(new FrameHeader((byte) -62, createYcc420Sampling()));
                        this.frame.getFrameHeader().setPrecision(opts.getBitsPerSample());
                        this.frame.setScans(this.createProgressiveScanOrder());
                        this.highPrecision = true;
                        this.allocateScans(this.getFrame().getScans().size());
                        for (int scndx = 0; scndx < this.getFrame().getScans().size(); ++scndx) {
                            final BitWriter wr2 = this.scanWriters.get(scndx);
                            this.scanEncoders.addItem(new ProgressiveHuffmanEncoder(this.getFrame(), wr2));
                        }
                        break;
                    }
                    default: {
                        throw new ArgumentOutOfRangeException("CompressionType");
                    }
                }
                break;
            }
            // The quantization tables are set before the compression switch, so both compression
            // types share them. The four components come from createCmykSampling; compression type
            // 0 writes one scan over all four, and compression type 1 writes 24 single-component
            // scans.
            case 2: {
                this.setYcckTables();
                this.highPrecision = true;
                switch (this.options.getCompressionType()) {
                    case 0: {
                        if ((0xFF & opts.getBitsPerSample()) == 8) {
                            this.frame.setFrameHeader(new FrameHeader((byte) -64, createCmykSampling()));
                        } else {
                            if ((0xFF & opts.getBitsPerSample()) != 12) {
                                throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                            }
                            this.frame.setFrameHeader(new FrameHeader((byte) -63, createCmykSampling()));
                        }
                        this.frame.getFrameHeader().setPrecision(opts.getBitsPerSample());
                        this.frame.setScans(this.createCmykScanOrder());
                        this.allocateScans(this.getFrame().getScans().size());
                        for (int scndx = 0; scndx < this.getFrame().getScans().size(); ++scndx) {
                            final BitWriter wr2 = this.scanWriters.get(scndx);
                            this.scanEncoders.addItem(new BaselineHuffmanEncoder(this.getFrame(), wr2));
                        }
                        break;
                    }
                    case 1: {
                        this.frame.setFrameHeader(new FrameHeader((byte) -62, createCmykSampling()));
                        this.frame.getFrameHeader().setPrecision(opts.getBitsPerSample());
                        this.frame.setScans(this.createYccInterleavedScanOrder());
                        this.allocateScans(this.getFrame().getScans().size());
                        for (int scndx = 0; scndx < this.getFrame().getScans().size(); ++scndx) {
                            final BitWriter wr2 = this.scanWriters.get(scndx);
                            this.scanEncoders.addItem(new ProgressiveHuffmanEncoder(this.getFrame(), wr2));
                        }
                        break;
                    }
                    default: {
                        throw new ArgumentOutOfRangeException("CompressionType");
                    }
                }
                break;
            }
            case 3: {
                // Both profiles are checked before anything else is built; if either is missing,
                // the call throws ArgumentException.
                if (this.options.getRgbColorProfile() == null || this.options.getCmykColorProfile() == null) {
                    throw new ArgumentException("Icc profiles needed to perform saving in CMYK format.");
                }
                this.setYcc420Tables();
                this.highPrecision = true;
                switch (this.options.getCompressionType()) {
                    case 0: {
                        if ((0xFF & opts.getBitsPerSample()) == 8) {
                            this.frame.setFrameHeader(new FrameHeader((byte) -64, createCmykSampling()));
                        } else {
                            if ((0xFF & opts.getBitsPerSample()) != 12) {
                                throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                            }
                            this.frame.setFrameHeader(new FrameHeader((byte) -63, createCmykSampling()));
                        }
                        this.frame.getFrameHeader().setPrecision(opts.getBitsPerSample());
                        this.frame.setScans(this.createCmykScanOrder());
                        this.allocateScans(this.getFrame().getScans().size());
                        for (int scndx = 0; scndx < this.getFrame().getScans().size(); ++scndx) {
                            final BitWriter wr2 = this.scanWriters.get(scndx);
                            this.scanEncoders.addItem(new BaselineHuffmanEncoder(this.getFrame(), wr2));
                        }
                        break;
                    }
                    case 1: {
                        this.frame.setFrameHeader(new FrameHeader((byte) -62, createCmykSampling()));
                        this.frame.getFrameHeader().setPrecision(opts.getBitsPerSample());
                        this.frame.setScans(this.createYccInterleavedScanOrder());
                        this.allocateScans(this.getFrame().getScans().size());
                        for (int scndx = 0; scndx < this.getFrame().getScans().size(); ++scndx) {
                            final BitWriter wr2 = this.scanWriters.get(scndx);
                            this.scanEncoders.addItem(new ProgressiveHuffmanEncoder(this.getFrame(), wr2));
                        }
                        break;
                    }
                    default: {
                        throw new ArgumentOutOfRangeException("CompressionType");
                    }
                }
                break;
            }
            // This path uses one quantization table from setCmykTables and the three components
            // from createYccSampling. Compression type 0 writes one scan over all three, and
            // compression type 1 writes the 18 single-component scans of createYcc444ScanOrder.
            case 4: {
                this.setCmykTables();
                this.highPrecision = true;
                switch (this.options.getCompressionType()) {
                    case 0: {
                        if ((0xFF & opts.getBitsPerSample()) == 8) {
                            this.frame.setFrameHeader(new FrameHeader((byte) -64, createYccSampling()));
                        } else {
                            if ((0xFF & opts.getBitsPerSample()) != 12) {
                                throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                            }
                            this.frame.setFrameHeader(new FrameHeader((byte) -63, createYccSampling()));
                        }
                        this.frame.getFrameHeader().setPrecision(opts.getBitsPerSample());
                        this.frame.setScans(this.createYcckScanOrder());
                        this.allocateScans(this.getFrame().getScans().size());
                        for (int scndx = 0; scndx < this.getFrame().getScans().size(); ++scndx) {
                            final BitWriter wr2 = this.scanWriters.get(scndx);
                            this.scanEncoders.addItem(new BaselineHuffmanEncoder(this.getFrame(), wr2));
                        }
                        break;
                    }
                    case 1: {
                        this.frame.setFrameHeader(new FrameHeader((byte) -62, createYccSampling()));
                        this.frame.getFrameHeader().setPrecision(opts.getBitsPerSample());
                        this.frame.setScans(this.createYcc444ScanOrder());
                        this.allocateScans(this.getFrame().getScans().size());
                        for (int scndx = 0; scndx < this.getFrame().getScans().size(); ++scndx) {
                            final BitWriter wr2 = this.scanWriters.get(scndx);
                            this.scanEncoders.addItem(new ProgressiveHuffmanEncoder(this.getFrame(), wr2));
                        }
                        break;
                    }
                    default: {
                        throw new ArgumentOutOfRangeException("CompressionType");
                    }
                }
                break;
            }
            default: {
                throw new ArgumentOutOfRangeException("ColorType");
            }
        }
        FrameHeader hdr = this.frame.getFrameHeader();
        // Width and height are masked to their low 16 bits, so a width of 70000 would be stored as
        // 4464.
        hdr.setWidth(this.getBuffer().getWidth() & '\uffff');
        hdr.setHeight(this.getBuffer().getHeight() & '\uffff');
        // The maximum sampling factors are taken over all frame components, not per scan; the
        // block counts, imageHeight, blockRows and blocksPerLine below all divide by them.
        for (ComponentInfo component2 : hdr.getComponents()) {
            hdr.setMaxHorizontalSampling(MathHelper.max(hdr.getMaxHorizontalSampling(), component2.getHorizontalSampling() & 0xFF));
            hdr.setMaxVerticalSampling(MathHelper.max(hdr.getMaxVerticalSampling(), component2.getVerticalSampling() & 0xFF));
        }
        for (ComponentInfo component2 : hdr.getComponents()) {
            component2.blocksPerLine = JpegMath.ceilDivide((hdr.getWidth() & '\uffff') * (component2.getHorizontalSampling() & 0xFF),
                    hdr.getMaxHorizontalSampling() * 8);
            component2.setBlocksPerColumn(JpegMath.ceilDivide((hdr.getHeight() & '\uffff') * (component2.getVerticalSampling() & 0xFF),
                    hdr.getMaxVerticalSampling() * 8));
        }
        this.imageHeight = JpegMath.ceilDivide(hdr.getHeight() & '\uffff', hdr.getMaxVerticalSampling() * 8);
        final int imax = JpegMath.roundUp(hdr.getHeight() & '\uffff', hdr.getMaxVerticalSampling() * 8);
        final int jmax = JpegMath.roundUp(hdr.getWidth() & '\uffff', hdr.getMaxHorizontalSampling() * 8);
        this.frame.setBlockRows(imax / 8);
        this.frame.setBlocksPerLine(jmax / 8);
        // Adds one BlockTransformer and one ScanInfo per scan, parallel to the scan list. states
        // is used only when its count equals the scan count exactly; otherwise every scan starts
        // with null tables.
        for (int scndx = 0; scndx < this.frame.getScans().size(); ++scndx) {
            this.scanHeaders.addItem(new BlockTransformer(this.getFrame()));
            HuffmanTable[] curtabs = null;
            if (states != null && states.size() == this.frame.getScans().size()) {
                curtabs = states.get(scndx);
            }
            this.scanInfos.addItem(new ScanInfo(curtabs));
        }
    }

    /**
     * Returns, without building anything, the value configure would store in highPrecision for
     * these options. Unknown color or compression types return false here, where configure would
     * throw. The ICC profiles needed by color type 3 are not checked.
     */
    public static boolean requiresSpecialSampling(final JpegOptions opts) {
        boolean res = false;
        int colorType = opts.getColorType();
        if (colorType == 4 && opts.getColorConverter() != null) {
            colorType = 1;
        }
        switch (colorType) {
            case 0:
            case 1: {
                switch (opts.getCompressionType()) {
                    case 0: {
                        if ((0xFF & opts.getBitsPerSample()) == 8) {
                            res = false;
                            break;
                        }
                        if ((0xFF & opts.getBitsPerSample()) == 12) {
                            res = true;
                            break;
                        }
                        throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                    }
                    case 1: {
                        res = true;
                        break;
                    }
                }
                break;
            }
            case 2:
            case 3:
            case 4: {
                res = true;
                break;
            }
        }
        return res;
    }

    /**
     * Disposes each scan's writer and memory stream, drops the component arrays and the image
     * data, then empties and nulls the per-scan lists and the frame. After this, any method that
     * reads frame or those lists throws NullPointerException.
     */
    @Override
    protected void releaseManagedResources() {
        for (int ndx = 0, len = this.getFrame().getScans().size(); ndx < len; ++ndx) {
            BinaryWriter s = this.scanStreams.get(ndx);
            if (s != null && !s.isDisposed()) {
                s.dispose();
                s = null;
            }
            MemoryStream m = this.scanSinks.get(ndx);
            if (m != null && !m.isDisposed()) {
                m.dispose();
                m = null;
            }
        }
        for (int len = ArrayHelper.wrap(this.getBlocks()).getLength(0),
             bndx = 0; bndx < len; ++bndx) {
            this.getBlocks()[bndx] = null;
        }
        // When the options passed to configure were already ExtendedJpegOptions, this disposes
        // that same caller-supplied object.
        if (this.frame.getImageData() != null) {
            this.frame.getImageData().dispose();
            this.frame.setImageData((ExtendedJpegOptions) null);
        }
        this.scanWriters.clear();
        this.scanStreams.clear();
        this.scanSinks.clear();
        this.scanInfos.clear();
        this.scanEncoders.clear();
        this.scanWriters = null;
        this.scanSinks = null;
        this.scanStreams = null;
        this.coefficients = null;
        this.frame = null;
        this.scanInfos = null;
        this.scanEncoders = null;
        this.samplers = null;
        super.releaseManagedResources();
    }

    /**
     * Each of these factories returns a new array on every call. prepareScan changes the MCU
     * fields of these ComponentInfo objects, so separate frames never share them. This one returns
     * four components.
     */
    private static ComponentInfo[] createCmykSampling() {
        return new ComponentInfo[]{new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0), new ComponentInfo(
                (byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 1), new ComponentInfo((byte) 3, (byte) 1, (byte) 1,
                (byte) 0, (byte) 1, (byte) 1), new ComponentInfo((byte) 4, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0)};
    }

    /**
     * Returns three components, with 0, 1 and 2 as their first argument.
     */
    private static ComponentInfo[] createYccSampling() {
        return new ComponentInfo[]{new ComponentInfo((byte) 0, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0),
                new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0), new ComponentInfo((byte) 2, (byte) 1,
                (byte) 1, (byte) 0, (byte) 0, (byte) 0)};
    }

    /**
     * Returns three components; the first differs from the other two in its second and third
     * arguments.
     */
    private static ComponentInfo[] createYcc420Sampling() {
        return new ComponentInfo[]{new ComponentInfo((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0), new ComponentInfo((byte) 2,
                (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1),
                new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1)};
    }

    /**
     * Returns a single component.
     */
    private static ComponentInfo[] createGraySampling() {
        return new ComponentInfo[]{new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0)};
    }

    /**
     * Gathers the 8x8 blocks of one MCU of the current scan from the strip, in mcuComponents
     * order, to match the length set by getMcuBlockCount. cols is the MCU index within the row and
     * rows is the MCU row or column index chosen by the caller's loop.
     */
    private short[][] extractBlockRows(final int cols, final int rows) {
        final ScanSpec scanEntry = (ScanSpec) this.frame.getScans().get(this.frame.currentScan);
        int xstep = scanEntry.getMaxHorizontalSampling();
        int ystep = scanEntry.getMaxVerticalSampling();
        final ScanInfo si = this.scanInfos.get(this.frame.currentScan);
        final int offset = si.stateRow;
        int k = 0;
        // In a multi-component scan, xstep and ystep are the scan's maximum sampling for every
        // component. A single-component scan instead uses the ratio of the frame's block grid to
        // the component's own grid.
        final boolean interleaved = scanEntry.componentIds.length != 1;
        final short[][] blks = new short[this.frame.getMcuBlockCount()][];
        final int lineStep = this.frame.getBlocksPerLine() * 8;
        for (int bndx = 0; bndx < scanEntry.componentIds.length; ++bndx) {
            int loffset = 0;
            final int comp = scanEntry.componentIds[bndx];
            final ComponentInfo component = this.frame.getFrameHeader().getComponents()[comp];
            final ComponentSampler sampler = this.samplers.getSampler(bndx);
            if (!interleaved) {
                xstep = this.frame.getBlocksPerLine() / component.blocksPerLine;
                ystep = this.frame.getBlockRows() / component.getBlocksPerColumn();
            }
            final int lfrms = 8 * ystep;
            final int lfors = 8 * xstep;
            // Computes where this MCU starts in the strip: rows times lfrms lines, plus cols times
            // lfors samples, minus stateRow for the earlier strips. Example: xstep and ystep 2,
            // blocksPerLine 14 gives lineStep 112, so rows 1 and cols 3 give l = 16 * 112 + 48 -
            // stateRow = 1840 - stateRow.
            int l = rows * lfrms * lineStep + cols * lfors - offset;
            // tmp receives lfrms lines of lfors samples each, xstep * ystep * 64 values in all,
            // packed with a stride of lfors.
            final short[] tmp = new short[xstep * ystep * 64];
            for (int i = 0; i < lfrms; ++i) {
                System.arraycopy(this.coefficients[comp], l, tmp, loffset, lfors);
                loffset += lfors;
                l += lineStep;
            }
            // Without scaling, tmp is already a single 64-sample block.
            if (xstep == 1 && ystep == 1) {
                blks[k++] = tmp;
            } else {
                // The block loop reads tmp after sampler.sample returns, so it uses whatever
                // sample leaves in tmp. It cuts mcuHeight * 8 by mcuWidth * 8 samples into 8x8
                // blocks with a stride of fors. For a 2x2 MCU and fors 16, the blocks start at
                // offsets 0, 8, 128 and 136.
                final int fors = xstep * 8;
                sampler.sample(tmp, fors);
                for (int frms = component.getMcuHeight() * 8, est = component.getMcuWidth() * 8, i = 0; i < frms; i += 8) {
                    for (int j = 0; j < est; j += 8) {
                        final short[] blk = new short[64];
                        int noffset = fors * i + j;
                        int roffset = 0;
                        for (int y = 0; y < 8; ++y) {
                            System.arraycopy(tmp, noffset, blk, roffset, 8);
                            noffset += fors;
                            roffset += 8;
                        }
                        blks[k++] = blk;
                    }
                }
            }
        }
        return blks;
    }

    /**
     * Active only in mode 1. Each scan stream is rewound and appended in scan order to the frame
     * writer's stream, so the output holds every scan's tables, headers and data back to back.
     */
    private void flushScanStates() {
        if (this.passMode == 1) {
            final BinaryWriter s = this.getFrame().getWriter().getWriter();
            for (int ndx = 0; ndx < this.frame.getScans().size(); ++ndx) {
                final InputStream2 ls = this.scanStreams.get(ndx).getBaseStream();
                ls.setPosition(0L);
                BinaryUtils.copyStream(ls, s.getBaseStream());
            }
        }
    }

    /**
     * The counting counterpart of writePass's encoding body: the same strip range and MCU order,
     * but encoder.countScan instead of encodeScan. It advances the scan's ScanInfo the same way.
     * It returns the built Huffman tables on the scan's final strip and null on earlier strips,
     * and prepareScan stores that result in quantTables.
     */
    private HuffmanTable[] emitScan() {
        final BlockTransformer scanHeader = this.scanHeaders.get(this.frame.currentScan);
        final EntropyEncoder encoder = this.scanEncoders.get(this.frame.currentScan);
        if (!scanHeader.isInitialized()) {
            scanHeader.initialize();
        }
        // Counting starts only once per encoder, so the counts collected over successive strips
        // add up across the whole image.
        if (!encoder.isPrepared()) {
            encoder.startCounting();
        }
        final ScanSpec scanEntry = this.frame.getScan();
        final ScanInfo si = this.scanInfos.get(this.frame.currentScan);
        final int imageWidth = JpegMath.ceilDivide(this.frame.getFrameHeader().getHeight() & '\uffff', 8);
        final int rowCount = (si.stateBlocks + this.mcuColsPerPass > this.imageHeight) ? (this.imageHeight - si.stateBlocks) : this.mcuColsPerPass;
        final int colCount = (si.stateColumn + this.mcuRowsPerPass > imageWidth) ? (imageWidth - si.stateColumn) : this.mcuRowsPerPass;
        int interleaved = scanEntry.componentIds.length > 1 ? 1 : 0;
        if (interleaved == 0 && this.frame.getFrameHeader().isProgressive()) {
            final ComponentInfo component = this.frame.getFrameHeader().getComponents()[scanEntry.componentIds[0]];
            final int xstep = this.frame.getBlocksPerLine() / component.blocksPerLine;
            if (this.frame.getBlockRows() / component.getBlocksPerColumn() > 1) {
                interleaved = 1;
            }
        }
        final int begin = (interleaved != 0) ? si.stateBlocks : si.stateColumn;
        for (int end = (interleaved != 0) ? (begin + rowCount) : (begin + colCount),
             row = begin; row < end; ++row) {
            for (int col = 0; col < this.frame.getFrameHeader().getMcusPerLine(); ++col) {
                encoder.countScan(scanHeader.transform(this.extractBlockRows(col, row)));
            }
        }
        si.stateRow += colCount * this.getFrame().getBlocksPerLine() * 64;
        si.stateBlocks += rowCount;
        si.stateColumn += colCount;
        // The final strip has been counted, so the tables are built from the totals gathered over
        // every strip.
        if (si.stateColumn == imageWidth) {
            return encoder.buildHuffmanTables();
        }
        return null;
    }

    /**
     * One scan over components 0 to 3, with ScanSpec's default settings.
     */
    private ItemList<ScanSpec> createCmykScanOrder() {
        final ItemList<ScanSpec> scans = new ItemList<ScanSpec>();
        final ScanSpec dc = new ScanSpec();
        dc.componentIds = new int[]{0, 1, 2, 3};
        scans.addItem(dc);
        return scans;
    }

    /**
     * One scan over components 0 to 2, with default settings.
     */
    private ItemList<ScanSpec> createYcckScanOrder() {
        final ItemList<ScanSpec> scans = new ItemList<ScanSpec>();
        final ScanSpec dc = new ScanSpec();
        dc.componentIds = new int[]{0, 1, 2};
        scans.addItem(dc);
        return scans;
    }

    /**
     * Builds six groups of single-component scans, each group covering components 0 to 3 in order,
     * with the same ScanSpec arguments within a group: 24 scans in all.
     */
    private ItemList<ScanSpec> createYccInterleavedScanOrder() {
        final ItemList<ScanSpec> scans = new ItemList<ScanSpec>();
        for (int cndx = 0; cndx < 4; ++cndx) {
            final ScanSpec dc = new ScanSpec((byte) 0, (byte) 0, 0, 1, 1);
            dc.componentIds = new int[]{cndx};
            scans.addItem(dc);
        }
        for (int cndx = 0; cndx < 4; ++cndx) {
            final ScanSpec ac = new ScanSpec((byte) 1, (byte) 5, 0, 2, 1);
            ac.componentIds = new int[]{cndx};
            scans.addItem(ac);
        }
        for (int cndx = 0; cndx < 4; ++cndx) {
            final ScanSpec ac = new ScanSpec((byte) 6, (byte) 63, 0, 2, 1);
            ac.componentIds = new int[]{cndx};
            scans.addItem(ac);
        }
        for (int cndx = 0; cndx < 4; ++cndx) {
            final ScanSpec ac = new ScanSpec((byte) 1, (byte) 63, 2, 1, 1);
            ac.componentIds = new int[]{cndx};
            scans.addItem(ac);
        }
        for (int cndx = 0; cndx < 4; ++cndx) {
            final ScanSpec dc = new ScanSpec((byte) 0, (byte) 0, 1, 0, 1);
            dc.componentIds = new int[]{cndx};
            scans.addItem(dc);
        }
        for (int cndx = 0; cndx < 4; ++cndx) {
            final ScanSpec ac = new ScanSpec((byte) 1, (byte) 63, 1, 0, 1);
            ac.componentIds = new int[]{cndx};
            scans.addItem(ac);
        }
        return scans;
    }

    /**
     * Builds the same six groups as createYccInterleavedScanOrder, but over components 0 to 2: 18
     * scans in all.
     */
    private ItemList<ScanSpec> createYcc444ScanOrder() {
        final ItemList<ScanSpec> scans = new ItemList<ScanSpec>();
        for (int cndx = 0; cndx < 3; ++cndx) {
            final ScanSpec dc = new ScanSpec((byte) 0, (byte) 0, 0, 1, 1);
            dc.componentIds = new int[]{cndx};
            scans.addItem(dc);
        }
        for (int cndx = 0; cndx < 3; ++cndx) {
            final ScanSpec ac = new ScanSpec((byte) 1, (byte) 5, 0, 2, 1);
            ac.componentIds = new int[]{cndx};
            scans.addItem(ac);
        }
        for (int cndx = 0; cndx < 3; ++cndx) {
            final ScanSpec ac = new ScanSpec((byte) 6, (byte) 63, 0, 2, 1);
            ac.componentIds = new int[]{cndx};
            scans.addItem(ac);
        }
        for (int cndx = 0; cndx < 3; ++cndx) {
            final ScanSpec ac = new ScanSpec((byte) 1, (byte) 63, 2, 1, 1);
            ac.componentIds = new int[]{cndx};
            scans.addItem(ac);
        }
        for (int cndx = 0; cndx < 3; ++cndx) {
            final ScanSpec dc = new ScanSpec((byte) 0, (byte) 0, 1, 0, 1);
            dc.componentIds = new int[]{cndx};
            scans.addItem(dc);
        }
        for (int cndx = 0; cndx < 3; ++cndx) {
            final ScanSpec ac = new ScanSpec((byte) 1, (byte) 63, 1, 0, 1);
            ac.componentIds = new int[]{cndx};
            scans.addItem(ac);
        }
        return scans;
    }

    /**
     * Installs one quantization table, in slot 0, and an empty Huffman dictionary, which counting
     * fills later because highPrecision is set on this path.
     */
    private void setCmykTables() {
        this.getFrame().setQuantizationTables(new Dictionary<Byte, QuantizationTable>());
        this.getFrame().setHuffmanTables(new Dictionary<Byte, HuffmanTable>());
        this.getFrame().getQuantizationTables().set_Item((byte) 0, QuantizationTable.fromTemplate(
                (byte) 0, StandardTables.luminanceQuantization, this.options.getQuality(), true).build());
    }

    /**
     * Keys 16 and 17 equal (1 << 4) | 0 and (1 << 4) | 1, the layout prepareScan builds from a
     * table's class and id. A gathered table with a matching class and id therefore replaces the
     * standard entry.
     */
    private void setStandardTables8Bit() {
        this.getFrame().getHuffmanTables().set_Item((byte) 0, new HuffmanTable((byte) 0,
                (byte) 0, StandardTables.dcLuminanceBits, StandardTables.dcLuminanceValues));
        this.getFrame().getHuffmanTables().set_Item((byte) 1, new HuffmanTable((byte) 1,
                (byte) 0, StandardTables.dcChrominanceBits, StandardTables.dcChrominanceValues));
        this.getFrame().getHuffmanTables().set_Item((byte) 16, new HuffmanTable((byte) 0,
                (byte) 1, StandardTables.acLuminanceBits, StandardTables.acLuminanceValues));
        this.getFrame().getHuffmanTables().set_Item((byte) 17, new HuffmanTable((byte) 1,
                (byte) 1, StandardTables.acChrominanceBits, StandardTables.acChrominanceValues));
    }

    /**
     * One scan over components 0, 1 and 2, with default settings.
     */
    private ItemList<ScanSpec> createGrayScanOrder() {
        final ItemList<ScanSpec> scans = new ItemList<ScanSpec>();
        final ScanSpec dc = new ScanSpec();
        dc.componentIds = new int[]{0, 1, 2};
        scans.addItem(dc);
        return scans;
    }

    /**
     * Installs two quantization tables, in slots 0 and 1, built with the flag true, and an empty
     * Huffman dictionary.
     */
    private void setYcckTables() {
        this.getFrame().setQuantizationTables(new Dictionary<Byte, QuantizationTable>());
        this.getFrame().setHuffmanTables(new Dictionary<Byte, HuffmanTable>());
        this.getFrame().getQuantizationTables().set_Item((byte) 0, QuantizationTable.fromTemplate(
                (byte) 0, StandardTables.luminanceQuantization, this.options.getQuality(), true).build());
        this.getFrame().getQuantizationTables().set_Item((byte) 1, QuantizationTable.fromTemplate(
                (byte) 1, StandardTables.chrominanceQuantization, this.options.getQuality(), true).build());
    }

    /**
     * Installs the same two quantization slots as setYcckTables, with the flag true, and an empty
     * Huffman dictionary.
     */
    private void setYcc420Tables() {
        this.getFrame().setQuantizationTables(new Dictionary<Byte, QuantizationTable>());
        this.getFrame().setHuffmanTables(new Dictionary<Byte, HuffmanTable>());
        this.getFrame().getQuantizationTables().set_Item((byte) 0, QuantizationTable.fromTemplate(
                (byte) 0, StandardTables.luminanceQuantization, this.options.getQuality(), true).build());
        this.getFrame().getQuantizationTables().set_Item((byte) 1, QuantizationTable.fromTemplate(
                (byte) 1, StandardTables.chrominanceQuantization, this.options.getQuality(), true).build());
    }

    /**
     * One scan over component 0, with default settings.
     */
    private ItemList<ScanSpec> createSingleScanOrder() {
        final ItemList<ScanSpec> scans = new ItemList<ScanSpec>();
        final ScanSpec dc = new ScanSpec();
        dc.componentIds = new int[]{0};
        scans.addItem(dc);
        return scans;
    }

    /**
     * Six scans, each on component 0 alone, with different ScanSpec arguments.
     */
    private ItemList<ScanSpec> createInterleavedScanOrder() {
        final ItemList<ScanSpec> scans = new ItemList<ScanSpec>();
        scans.addItem(new ScanSpec((byte) 0, (byte) 0, 0, 1, new int[]{0}));
        scans.addItem(new ScanSpec((byte) 1, (byte) 5, 0, 2, new int[]{0}));
        scans.addItem(new ScanSpec((byte) 6, (byte) 63, 0, 2, new int[]{0}));
        scans.addItem(new ScanSpec((byte) 1, (byte) 63, 2, 1, new int[]{0}));
        scans.addItem(new ScanSpec((byte) 0, (byte) 0, 1, 0, new int[]{0}));
        scans.addItem(new ScanSpec((byte) 1, (byte) 63, 1, 0, new int[]{0}));
        return scans;
    }

    /**
     * Replaces both dictionaries, then builds quantization slots 0 and 1 from the templates at the
     * option's quality, passing optimize through.
     */
    private void setBaselineTables(final boolean optimize) {
        this.getFrame().setQuantizationTables(new Dictionary<Byte, QuantizationTable>());
        this.getFrame().setHuffmanTables(new Dictionary<Byte, HuffmanTable>());
        this.getFrame().getQuantizationTables().set_Item((byte) 0, QuantizationTable.fromTemplate(
                (byte) 0, StandardTables.luminanceQuantization, this.options.getQuality(), optimize).build());
        this.getFrame().getQuantizationTables().set_Item((byte) 1, QuantizationTable.fromTemplate(
                (byte) 1, StandardTables.chrominanceQuantization, this.options.getQuality(), optimize).build());
    }

    /**
     * Ten scans; the first and seventh cover components 0 to 2 together, and the rest each cover
     * one component. The initial capacity of 10 matches that count.
     */
    private ItemList<ScanSpec> createProgressiveScanOrder() {
        final ItemList<ScanSpec> scans = new ItemList<ScanSpec>(10);
        scans.addItem(new ScanSpec((byte) 0, (byte) 0, 0, 1, new int[]{0, 1, 2}));
        scans.addItem(new ScanSpec((byte) 1, (byte) 5, 0, 2, new int[]{0}));
        scans.addItem(new ScanSpec((byte) 1, (byte) 63, 0, 1, new int[]{2}));
        scans.addItem(new ScanSpec((byte) 1, (byte) 63, 0, 1, new int[]{1}));
        scans.addItem(new ScanSpec((byte) 6, (byte) 63, 0, 2, new int[]{0}));
        scans.addItem(new ScanSpec((byte) 1, (byte) 63, 2, 1, new int[]{0}));
        scans.addItem(new ScanSpec((byte) 0, (byte) 0, 1, 0, new int[]{0, 1, 2}));
        scans.addItem(new ScanSpec((byte) 1, (byte) 63, 1, 0, new int[]{2}));
        scans.addItem(new ScanSpec((byte) 1, (byte) 63, 1, 0, new int[]{1}));
        scans.addItem(new ScanSpec((byte) 1, (byte) 63, 1, 0, new int[]{0}));
        return scans;
    }

    // Sets up the MCU layout of the current scan and, depending on the pass, gathers or writes its tables.
    private void prepareScan() {
        // Runs on every writePass call, for every strip, so the MCU layout is rebuilt each time
        // for the scan about to be processed.
        final ScanSpec scanEntry = (ScanSpec) this.frame.getScans().get(this.frame.currentScan);
        final ScanInfo si = this.scanInfos.get(this.frame.currentScan);
        // In a single-component scan, one MCU is one block of that component: MCUs per line and
        // MCU rows follow the component's own block grid, and the scan's maximum sampling is set
        // to 1.
        if (scanEntry.componentIds.length == 1) {
            final ComponentInfo component = this.frame.getFrameHeader().getComponents()[scanEntry.componentIds[0]];
            this.frame.getFrameHeader().setMcusPerLine(component.blocksPerLine);
            this.frame.setMcuRows(component.getBlocksPerColumn());
            this.frame.getFrameHeader().getComponents()[scanEntry.componentIds[0]].setMcuWidth(1);
            this.frame.getFrameHeader().getComponents()[scanEntry.componentIds[0]].setMcuHeight(1);
            this.frame.getFrameHeader().getComponents()[scanEntry.componentIds[0]].setMcuBlocks(1);
            this.frame.getFrameHeader().getComponents()[scanEntry.componentIds[0]].setScanVerticalSampling(component.getVerticalSampling() & 0xFF);
            this.frame.getFrameHeader().getComponents()[scanEntry.componentIds[0]].setLastColumnWidth(1);
            this.frame.getFrameHeader().getComponents()[scanEntry.componentIds[0]].setLastRowHeight(1);
            scanEntry.setMcuComponents(new int[1]);
            scanEntry.getMcuComponents()[0] = scanEntry.componentIds[0];
            this.frame.setMcuBlockCount(1);
            scanEntry.setMaxHorizontalSampling(1);
            scanEntry.setMaxVerticalSampling(1);
        } else {
            // In a multi-component scan, MCUs cover maxHorizontalSampling * 8 by
            // maxVerticalSampling * 8 pixels, and each component contributes a tile of blocks the
            // size of its sampling factors.
            this.frame.getFrameHeader().setMcusPerLine(JpegMath.ceilDivide(this.frame.getFrameHeader().getWidth() & '\uffff',
                    this.frame.getFrameHeader().getMaxHorizontalSampling() * 8));
            this.frame.setMcuRows(JpegMath.ceilDivide(this.frame.getFrameHeader().getHeight() & '\uffff',
                    this.frame.getFrameHeader().getMaxVerticalSampling() * 8));
            this.frame.setMcuBlockCount(0);
            scanEntry.setMaxHorizontalSampling(0);
            scanEntry.setMaxVerticalSampling(0);
            // mcuBlockCount is reset above and rebuilt here. Each block is recorded in the
            // ScanSpec's existing mcuComponents array, which must already have room for the total
            // block count.
            for (int cndx = 0; cndx < scanEntry.componentIds.length; ++cndx) {
                final ComponentInfo component2 = this.frame.getFrameHeader().getComponents()[scanEntry.componentIds[cndx]];
                component2.setMcuWidth(component2.getHorizontalSampling() & 0xFF);
                component2.setMcuHeight(component2.getVerticalSampling() & 0xFF);
                scanEntry.setMaxHorizontalSampling(MathHelper.max(scanEntry.getMaxHorizontalSampling(), component2.getHorizontalSampling() & 0xFF));
                scanEntry.setMaxVerticalSampling(MathHelper.max(scanEntry.getMaxVerticalSampling(), component2.getVerticalSampling() & 0xFF));
                component2.setMcuBlocks(component2.getMcuHeight() * component2.getMcuWidth());
                component2.blocksPerLine = JpegMath.ceilDivide((this.frame.getFrameHeader().getWidth() & '\uffff') * (component2.getHorizontalSampling() & 0xFF),
                        this.frame.getFrameHeader().getMaxHorizontalSampling() * 8);
                component2.setBlocksPerColumn(JpegMath.ceilDivide((this.frame.getFrameHeader().getHeight() & '\uffff') * (component2.getVerticalSampling() & 0xFF),
                        this.frame.getFrameHeader().getMaxVerticalSampling() * 8));
                // The last column and row of MCUs may be partial. Example: blocksPerLine 7 and
                // mcuWidth 2 leave 1; with blocksPerLine 8 the remainder is 0, so the full width
                // of 2 is used.
                int toAdd = component2.blocksPerLine % component2.getMcuWidth();
                if (toAdd == 0) {
                    toAdd = component2.getMcuWidth();
                }
                component2.setLastColumnWidth(toAdd);
                toAdd = component2.getBlocksPerColumn() % component2.getMcuHeight();
                if (toAdd == 0) {
                    toAdd = component2.getMcuHeight();
                }
                component2.setLastRowHeight(toAdd);
                // The component id is repeated once per block. For example, a scan whose first
                // component has mcuBlocks 4 and whose other two have 1 gets [c0, c0, c0, c0, c1,
                // c2] and an mcuBlockCount of 6.
                toAdd = component2.getMcuBlocks();
                while (toAdd-- > 0) {
                    final int scndx = this.frame.getMcuBlockCount();
                    this.frame.setMcuBlockCount(scndx + 1);
                    scanEntry.getMcuComponents()[scndx] = scanEntry.componentIds[cndx];
                }
            }
        }
        // Samplers are rebuilt for the scan's components each time, indexed by position in
        // componentIds, which is how extractBlockRows looks them up.
        this.samplers = new ComponentSamplerSet(this.frame.getScan().componentIds, this.frame.getFrameHeader());
        // Counting runs only in mode 0 with highPrecision; before the final strip, emitScan stores
        // null into quantTables.
        if (this.highPrecision && this.passMode == 0) {
            si.quantTables = this.emitScan();
        }
        if (this.passMode == 1) {
            if (this.highPrecision && si.quantTables != null) {
                // Each table gathered for this scan is installed under (class << 4) | id,
                // replacing any table with the same key. For example, class 1 and id 0 give key
                // 16.
                for (final HuffmanTable table : si.quantTables) {
                    this.frame.getHuffmanTables().set_Item((byte) ((table.getTableClass() << 4) | table.getTableId()), table);
                }
            }
            Iterator iterator = this.frame.getHuffmanTables().getValues().iterator();
            try {
                while (iterator.hasNext()) {
                    HuffmanTable table = (HuffmanTable) iterator.next();
                    // Writes every non-empty table in the frame's dictionary, including entries
                    // installed for earlier scans, into the current scan's own stream. Because of
                    // headersWritten, this happens only during the first writePass.
                    if (!table.isEmpty() && !this.headersWritten) {
                        HuffmanTable.write(this.scanWriters.get(this.getFrame().currentScan).getWriter(), new HuffmanTable[]{table});
                    }
                }
            } finally {
                // The iterator is disposed only if it implements ClosableIterator. The finally block
                // covers a failed write too.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }
    }

    /**
     * Copies the 8x8 block whose top-left sample is at column cols and row rows of component comp.
     * The strip is row-major with a stride of blocksPerLine * 8.
     */
    private short[] extractBlock(final int comp, final int cols, final int rows) {
        final short[] block = new short[64];
        int trow = rows;
        for (int m = 0; m < 8; ++m, ++trow) {
            for (int tcols = cols, offset = 0; tcols < cols + 8; ++tcols, ++offset) {
                // Example: blocksPerLine 14, rows 8, cols 16, m 0 gives index 8 * 112 + 16 -
                // processedSamples = 912 - processedSamples.
                block[offset + m * 8] = this.getBlocks()[comp][trow * this.frame.getBlocksPerLine() * 8 + tcols - this.processedSamples];
            }
        }
        return block;
    }

    /**
     * Each scan gets its own growable memory stream, with a BinaryWriter and a BitWriter layered
     * on it, so scans can be encoded independently and joined later by flushScanStates.
     */
    private void allocateScans(final int count) {
        for (int ndx = 0; ndx < count; ++ndx) {
            final MemoryStream ms = MemoryStreams.create(0L);
            this.scanSinks.addItem(ms);
            final BinaryWriter s = new BinaryWriter(ms);
            this.scanStreams.addItem(s);
            final BitWriter wr = new BitWriter(s);
            this.scanWriters.addItem(wr);
        }
    }

    /**
     * Holds one scan's progress across strips, and its Huffman tables once they are known.
     */
    static class ScanInfo {
        /**
         * stateRow counts the samples of strips already consumed; extractBlockRows subtracts it to
         * index into the current strip.
         */
        public int stateRow;
        /**
         * stateColumn and stateBlocks are the block-row counters advanced by colCount and
         * rowCount; stateColumn reaching the frame's height in blocks marks the scan as finished.
         */
        public int stateColumn;
        public int stateBlocks;
        /**
         * quantTables holds HuffmanTable objects. It comes from the states list in configure or
         * from emitScan, and is null until one of them supplies tables.
         */
        public HuffmanTable[] quantTables;

        public ScanInfo(final HuffmanTable[] quantTables) {
            this.quantTables = quantTables;
        }
    }
}
