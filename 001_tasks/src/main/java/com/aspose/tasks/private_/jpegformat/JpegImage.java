/*
 * An image is built through create with its parsed size, color type and frame, then receives its
 * metadata through setters. The decoder and the source reader are both reached through the frame,
 * so getSourceHolder follows the frame, then its segment writer, then that writer's reader. The
 * ICC profile set here doubles as the input profile, and having one switches conversion on.
 */
package com.aspose.tasks.private_.jpegformat;

import com.aspose.tasks.private_.codec.JpegFrame;
import com.aspose.tasks.private_.exif.JpegExifData;
import com.aspose.tasks.private_.graphics.ImageBase;
import com.aspose.tasks.private_.icc.ProfileReader;
import com.aspose.tasks.private_.xmp.XmpPacket;

/**
 * A loaded JPEG image: its frame, color type and metadata segments. The embedded ICC profile is the
 * input profile; converting with it is enabled where the file has one.
 */
public class JpegImage extends ImageBase {
    /**
     * The color type and the frame are fixed at creation; the metadata fields can change later.
     */
    private final int colorType;
    private final MetadataFrame frame;
    private JfifHeader jfifHeader;
    private JpegExifData exifData;
    private int colorSpace;
    private XmpPacket xmpData;
    private ProfileReader iccProfile;
    private ProfileReader outputProfile;
    private String comment;

    private JpegImage(int width, int height, int colorType, MetadataFrame frame) {
        super(width, height);
        this.colorType = colorType;
        this.frame = frame;
    }

    public static JpegImage create(int width, int height, int colorType, MetadataFrame frame) {
        return new JpegImage(width, height, colorType, frame);
    }

    /** The decoder of the image: its frame. */
    public JpegFrame getDecoder() {
        // Dereferences the frame, so an image created with a null frame throws
        // NullPointerException here.
        return frame.getFrame();
    }

    /** The reader of the stream the image was loaded from. */
    public SegmentReader getSourceHolder() {
        // Goes from the frame to its segment writer and then to that writer's reader.
        return frame.getFrame().getWriter().getReader();
    }

    public void setJfifHeader(JfifHeader value) {
        jfifHeader = value;
    }

    public void setExifData(JpegExifData value) {
        exifData = value;
    }

    public void setColorSpace(int value) {
        colorSpace = value;
    }

    public void setXmpData(XmpPacket value) {
        xmpData = value;
    }

    public void setIccProfile(ProfileReader value) {
        iccProfile = value;
    }

    public void setComment(String value) {
        comment = value;
    }

    public ProfileReader getInputProfile() {
        return iccProfile;
    }

    public boolean isProfileEnabled() {
        // Conversion is enabled only by having a profile, so setting iccProfile to null turns it
        // off.
        return iccProfile != null;
    }

    public ProfileReader getOutputProfile() {
        return outputProfile;
    }
}
