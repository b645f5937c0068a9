/*
 * Reads the frame's TIFF directory from the JDK's IIOMetadata and keeps five values that never
 * change afterwards. The three integers fall back to 1 when their tag is absent. The two
 * resolutions are kept as Rational values and are null when their tag is absent.
 */
package com.aspose.tasks.private_.header;

import com.aspose.tasks.private_.tiffformat.Rational;

import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.plugins.tiff.TIFFField;

/**
 * The header of a TIFF frame, as its directory gives it (TIFF 6.0 tags): the color mode
 * (PhotometricInterpretation: 0 WhiteIsZero, 1 BlackIsZero, 2 RGB, 3 palette, 5 separated/CMYK,
 * 6 YCbCr), the bits of each sample, the samples of a pixel and the resolutions (null where the
 * directory has none).
 */
public class FrameHeader {
    private final int colorMode;
    private final int bitsPerSample;
    private final int samplesPerPixel;
    private final Rational horizontalResolution;
    private final Rational verticalResolution;

    public FrameHeader(int colorMode, int bitsPerSample, int samplesPerPixel, Rational horizontalResolution, Rational verticalResolution) {
        this.colorMode = colorMode;
        this.bitsPerSample = bitsPerSample;
        this.samplesPerPixel = samplesPerPixel;
        this.horizontalResolution = horizontalResolution;
        this.verticalResolution = verticalResolution;
    }

    /** The header of the frame whose metadata the JDK's TIFF reader gives. */
    public static FrameHeader read(IIOMetadata metadata) throws IIOInvalidTreeException {
        // createFromMetadata throws IIOInvalidTreeException when the metadata cannot be read as a
        // TIFF directory.
        TIFFDirectory directory = TIFFDirectory.createFromMetadata(metadata);
        // The tags are PhotometricInterpretation (262), BitsPerSample (258), SamplesPerPixel
        // (277), XResolution (282) and YResolution (283). The default of 1 matches the TIFF
        // defaults for bits and samples, and for the color mode it means BlackIsZero.
        return new FrameHeader(intValue(directory, 262, 1), intValue(directory, 258, 1), intValue(directory, 277, 1),
                rationalValue(directory, 282), rationalValue(directory, 283));
    }

    private static int intValue(TIFFDirectory directory, int tag, int defaultValue) {
        TIFFField field = directory.getTIFFField(tag);
        // Only the first value is read, so an RGB BitsPerSample of 8,8,8 gives 8, and channels
        // with differing sizes are reported by the first one.
        return field == null ? defaultValue : field.getAsInt(0);
    }

    private static Rational rationalValue(TIFFDirectory directory, int tag) {
        TIFFField field = directory.getTIFFField(tag);
        if (field == null) {
            return null;
        }
        // getAsRational gives a numerator and denominator pair; for example, 300/1 becomes
        // Rational(300, 1).
        long[] value = field.getAsRational(0);
        return new Rational(value[0], value[1]);
    }

    public int getColorMode() {
        return colorMode;
    }

    public int getBitsPerSample() {
        return bitsPerSample;
    }

    public int getSamplesPerPixel() {
        return samplesPerPixel;
    }

    public Rational getHorizontalResolution() {
        return horizontalResolution;
    }

    public Rational getVerticalResolution() {
        return verticalResolution;
    }
}
