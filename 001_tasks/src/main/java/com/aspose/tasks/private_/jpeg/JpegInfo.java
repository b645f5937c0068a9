/*
 * A plain holder that the header parse fills through setters and readers query through getters. It
 * does no validation, so each field stays null or 0 until it is set.
 */
package com.aspose.tasks.private_.jpeg;

import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.exif.JpegExifData;
import com.aspose.tasks.private_.icc.ProfileReader;
import com.aspose.tasks.private_.jpegformat.JfifHeader;
import com.aspose.tasks.private_.jpegformat.MetadataFrame;
import com.aspose.tasks.private_.xmp.XmpPacket;

/**
 * What the header parse of a JPEG stream found: size, color type, the frame to decode, the metadata
 * segments and the offsets of each marker.
 */
public class JpegInfo {
    /**
     * Width and height are 0 until set.
     */
    private int width;
    private int height;
    /**
     * The color type and the color space are kept separately, each as an int code set by the
     * parser.
     */
    private int colorType;
    private int colorSpace;
    /**
     * The frame carries the decoder that the pixels are read with.
     */
    private MetadataFrame frame;
    /**
     * Keyed by marker byte; each list holds the offsets recorded for that marker.
     */
    private Dictionary<Byte, ItemList<Integer>> markerOffsets;
    private JfifHeader jfifHeader;
    /**
     * The EXIF and XMP data are null when they were never set.
     */
    private JpegExifData exifData;
    private XmpPacket xmpData;
    /**
     * The parsed embedded ICC profile, or null when none was set.
     */
    private ProfileReader iccProfile;
    /**
     * The comment text, or null until set.
     */
    private String comment;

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

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int value) {
        colorType = value;
    }

    public int getColorSpace() {
        return colorSpace;
    }

    public void setColorSpace(int value) {
        colorSpace = value;
    }

    public MetadataFrame getFrame() {
        return frame;
    }

    public void setFrame(MetadataFrame value) {
        frame = value;
    }

    public Dictionary<Byte, ItemList<Integer>> getMarkerOffsets() {
        return markerOffsets;
    }

    public void setMarkerOffsets(Dictionary<Byte, ItemList<Integer>> value) {
        markerOffsets = value;
    }

    public JfifHeader getJfifHeader() {
        return jfifHeader;
    }

    public void setJfifHeader(JfifHeader value) {
        jfifHeader = value;
    }

    public JpegExifData getExifData() {
        return exifData;
    }

    public void setExifData(JpegExifData value) {
        exifData = value;
    }

    public XmpPacket getXmpData() {
        return xmpData;
    }

    public void setXmpData(XmpPacket value) {
        xmpData = value;
    }

    public ProfileReader getIccProfile() {
        return iccProfile;
    }

    public void setIccProfile(ProfileReader value) {
        iccProfile = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        comment = value;
    }
}
