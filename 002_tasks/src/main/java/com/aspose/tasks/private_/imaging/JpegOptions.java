/*
 * Holds the settings an encoder reads when it writes JPEG. A new instance starts at color type 0,
 * compression type 0, 8 bits per sample, quality 75 and a buffer hint of 0. The copy constructor
 * copies another instance field by field.
 */
package com.aspose.tasks.private_.imaging;

import com.aspose.tasks.private_.color.ColorConverter;
import com.aspose.tasks.private_.io.InputStream2;

/**
 * How an image is written as JPEG: the color type (0 gray, 1 YCbCr, 2 CMYK, 3 CMYK through ICC
 * profiles, 4 YCCK), the compression type (0 baseline, 1 progressive), the bits per sample (8 or
 * 12), the quality (1 to 100), the memory an encoder may use for its buffers, an optional color
 * converter and the RGB and CMYK profiles of color type 3.
 */
public class JpegOptions {
    private int colorType;
    private int compressionType;
    /**
     * No setter exists and every constructor keeps or copies this value, so every instance holds
     * 8.
     */
    private byte bitsPerSample = 8;
    private int quality = 75;
    private int bufferSizeHint;
    private ColorConverter colorConverter;
    private InputStream2 rgbColorProfile;
    private InputStream2 cmykColorProfile;

    public JpegOptions() {
    }

    public JpegOptions(JpegOptions source) {
        this.colorType = source.colorType;
        this.compressionType = source.compressionType;
        this.bitsPerSample = source.bitsPerSample;
        this.quality = source.quality;
        this.bufferSizeHint = source.bufferSizeHint;
        // The converter and both profile streams are shared with the source, not duplicated, so
        // moving the position of a profile stream through one instance shows through the other.
        this.colorConverter = source.colorConverter;
        this.rgbColorProfile = source.rgbColorProfile;
        this.cmykColorProfile = source.cmykColorProfile;
    }

    public int getColorType() {
        return colorType;
    }

    /**
     * Stored as given; nothing here checks the code against the color types listed above.
     */
    public void setColorType(int value) {
        colorType = value;
    }

    public int getCompressionType() {
        return compressionType;
    }

    public void setCompressionType(int value) {
        compressionType = value;
    }

    public byte getBitsPerSample() {
        return bitsPerSample;
    }

    public int getQuality() {
        return quality;
    }

    /**
     * Stored unchecked, so values outside 1 to 100 are not rejected here.
     */
    public void setQuality(int value) {
        quality = value;
    }

    /** The bytes the coefficient buffers of an encoder may take, which sets how many strips it makes. */
    public int getBufferSizeHint() {
        return bufferSizeHint;
    }

    public ColorConverter getColorConverter() {
        return colorConverter;
    }

    public InputStream2 getRgbColorProfile() {
        return rgbColorProfile;
    }

    public InputStream2 getCmykColorProfile() {
        return cmykColorProfile;
    }
}
