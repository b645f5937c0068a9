/*
 * Describes one scan and writes its SOS header. componentIds hold indexes into the frame's
 * component array, not component ids: writeHeaders looks each one up in the FrameHeader to write
 * its real id and its DC and AC table selectors. The MCU layout is set from outside and read back
 * through getBlockCount. The frame marker decides which fields reach the header.
 */
package com.aspose.tasks.private_.jpeg;

import com.aspose.tasks.private_.io.BinaryWriter;
import com.aspose.tasks.private_.jpegconst.JpegConstants;

/**
 * One scan of a JPEG image: the frame components it holds and, for a progressive scan, its spectral
 * band (start and end coefficient) and successive approximation bits (high and low).
 */
public class ScanSpec {
    public int[] componentIds;
    public byte spectralStart;
    public byte spectralEnd;
    private final int successiveHigh;
    private final int successiveLow;
    /** Lossless scans: the predictor (1 to 7) and the point transform. */
    public int predictor;
    public int pointTransform;
    /**
     * Until setMcuComponents replaces it, this holds MAX_BLOCKS_IN_MCU zeros, so getBlockCount
     * reports 10 rather than the scan's real count.
     */
    private int[] mcuComponents = new int[JpegConstants.MAX_BLOCKS_IN_MCU];
    private int maxHorizontalSampling;
    private int maxVerticalSampling;

    /**
     * A sequential scan: the whole band, no successive approximation.
     */
    public ScanSpec() {
        this((byte) 0, (byte) 63, 0, 0, 0);
    }

    public ScanSpec(byte spectralStart, byte spectralEnd, int successiveHigh, int successiveLow, int componentCount) {
        // The index array starts all zero, pointing every slot at the frame's first component
        // until the caller fills it.
        this(spectralStart, spectralEnd, successiveHigh, successiveLow, new int[componentCount]);
    }

    public ScanSpec(byte spectralStart, byte spectralEnd, int successiveHigh, int successiveLow, int[] componentIds) {
        this.spectralStart = spectralStart;
        this.spectralEnd = spectralEnd;
        this.successiveHigh = successiveHigh;
        this.successiveLow = successiveLow;
        this.componentIds = componentIds;
    }

    public int getComponentCount() {
        return componentIds.length;
    }

    public int getSuccessiveHigh() {
        return successiveHigh;
    }

    public int getSuccessiveLow() {
        return successiveLow;
    }

    public int[] getMcuComponents() {
        return mcuComponents;
    }

    public void setMcuComponents(int[] value) {
        mcuComponents = value;
    }

    /** The blocks of one MCU of the scan: one for each entry of getMcuComponents(). */
    public int getBlockCount() {
        return mcuComponents.length;
    }

    public int getMaxHorizontalSampling() {
        return maxHorizontalSampling;
    }

    public void setMaxHorizontalSampling(int value) {
        maxHorizontalSampling = value;
    }

    public int getMaxVerticalSampling() {
        return maxVerticalSampling;
    }

    public void setMaxVerticalSampling(int value) {
        maxVerticalSampling = value;
    }

    /**
     * Writes the scan header (SOS) of the scan; a lossless scan carries its predictor and point
     * transform where a progressive one carries its band and approximation bits.
     */
    public static void writeHeaders(BinaryWriter writer, FrameHeader frame, ScanSpec scan) {
        int count = scan.componentIds.length;
        // Two length bytes, one count byte, two bytes per component and three closing bytes: three
        // components give 12.
        int length = 6 + 2 * count;
        writer.write((byte) 0xFF);
        writer.write((byte) 0xDA);
        writer.write((byte) (length >> 8));
        writer.write((byte) length);
        writer.write((byte) count);
        for (int index : scan.componentIds) {
            ComponentInfo component = frame.getComponents()[index];
            writer.write(component.getId());
            // The DC table selector goes in the high nibble and the AC selector in the low, each
            // cut to four bits.
            writer.write((byte) (((component.getDcTableId() & 0x0F) << 4) | (component.getAcTableId() & 0x0F)));
        }
        if ((frame.getMarker() & 0xFF) == 0xC3) {
            writer.write((byte) scan.predictor);
            // The band end is written as 0, and the next byte carries only the point transform in
            // its low nibble.
            writer.write((byte) 0);
            writer.write((byte) (scan.pointTransform & 0x0F));
        } else {
            writer.write(scan.spectralStart);
            writer.write(scan.spectralEnd);
            writer.write((byte) (((scan.successiveHigh & 0x0F) << 4) | (scan.successiveLow & 0x0F)));
        }
    }
}
