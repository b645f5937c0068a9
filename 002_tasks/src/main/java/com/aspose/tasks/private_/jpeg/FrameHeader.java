/*
 * Holds one frame's parameters. read builds the header straight from a SOFn segment and stores the
 * sampling maxima and MCU count it derives next to the raw values. The components array is kept
 * and returned as the same array, so changes made through getComponents reach the header.
 */
package com.aspose.tasks.private_.jpeg;

/**
 * The frame of a JPEG image (SOFn): its process marker, precision, size and components.
 */
public class FrameHeader {
    private final byte marker;
    private final ComponentInfo[] components;
    /**
     * read always overwrites this default with the segment's own value.
     */
    private int precision = 8;
    private int width;
    private int height;
    private int maxHorizontalSampling;
    private int maxVerticalSampling;
    private int mcusPerLine;

    /**
     * marker is the low byte of the SOFn marker: 0xC0 baseline, 0xC1 extended, 0xC2 progressive,
     * 0xC3 lossless.
     */
    public FrameHeader(byte marker, ComponentInfo[] components) {
        this.marker = marker;
        this.components = components;
    }

    public byte getMarker() {
        return marker;
    }

    public ComponentInfo[] getComponents() {
        return components;
    }

    public boolean isProgressive() {
        // The mask compares the byte as unsigned, since (byte) 0xC2 is negative in Java.
        return (marker & 0xFF) == 0xC2;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int value) {
        precision = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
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

    public int getMcusPerLine() {
        return mcusPerLine;
    }

    public void setMcusPerLine(int value) {
        mcusPerLine = value;
    }

    /**
     * Reads the rest of a SOFn segment (ITU T.81 B.2.2): length, precision, height, width and the
     * components with their sampling factors and quantization table ids.
     */
    public static FrameHeader read(com.aspose.tasks.private_.jpegformat.SegmentReader reader, byte marker) {
        // One-element out-parameter: each readUInt8 or readUInt16 call overwrites value[0], so
        // every result must be copied out before the next read.
        int[] value = {0};
        // The segment length is read only to step past it; the fields that follow are parsed one
        // by one.
        reader.readUInt16(value);
        reader.readUInt8(value);
        int precision = value[0];
        reader.readUInt16(value);
        int height = value[0];
        reader.readUInt16(value);
        int width = value[0];
        reader.readUInt8(value);
        // The component count comes from a single byte, so it is at most 255.
        ComponentInfo[] components = new ComponentInfo[value[0]];
        // Starting at 1 keeps the MCU divisor non-zero even with no components or sampling factors
        // of 0.
        int maxH = 1;
        int maxV = 1;
        for (int i = 0; i < components.length; i++) {
            reader.readUInt8(value);
            byte id = (byte) value[0];
            reader.readUInt8(value);
            int sampling = value[0];
            reader.readUInt8(value);
            // value[0] now holds the quantization table id read just before. The sampling byte
            // packs horizontal in its high nibble and vertical in its low one, so 0x21 gives 2 and
            // 1.
            components[i] = new ComponentInfo(id, (byte) (sampling >> 4), (byte) (sampling & 0x0F), (byte) value[0], (byte) 0, (byte) 0);
            maxH = Math.max(maxH, sampling >> 4);
            maxV = Math.max(maxV, sampling & 0x0F);
        }
        FrameHeader frame = new FrameHeader(marker, components);
        frame.setPrecision(precision);
        frame.setHeight(height);
        frame.setWidth(width);
        frame.setMaxHorizontalSampling(maxH);
        frame.setMaxVerticalSampling(maxV);
        // Rounds up so that a partial MCU still counts: width 100 with a maximum horizontal factor
        // of 2 gives (100 + 15) / 16 = 7.
        frame.setMcusPerLine((width + 8 * maxH - 1) / (8 * maxH));
        return frame;
    }
}
