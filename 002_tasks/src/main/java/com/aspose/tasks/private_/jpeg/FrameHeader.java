package com.aspose.tasks.private_.jpeg;

/**
 * The frame of a JPEG image (SOFn): its process marker, precision, size and components.
 */
public class FrameHeader {
    private final byte marker;
    private final ComponentInfo[] components;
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
}
