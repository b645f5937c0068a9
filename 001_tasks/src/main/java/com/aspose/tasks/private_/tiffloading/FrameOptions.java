/*
 * Stores a directory's tags in the TagContainer base and reads them back through getLongValues,
 * which turns any stored numeric array or number into unsigned longs. The typed getters build on
 * it: getIntValue takes the first value or a default, and each tag getter passes its tag number
 * and the default used when the tag is absent. getBitsPerSample and SampleLayouts both reuse the
 * last BitsPerSample entry for samples beyond the array.
 */
package com.aspose.tasks.private_.tiffloading;

import com.aspose.tasks.private_.tiff.TagContainer;
import com.aspose.tasks.private_.tifftags.TagEntry;

/**
 * The tags of a TIFF image directory, read as the pixel loaders need them (TIFF 6.0 tag numbers and
 * defaults).
 */
public class FrameOptions extends TagContainer {
    public FrameOptions(TagEntry[] tags) {
        // TiffLoaderBase builds one with null tags for its initial frame.
        setTagValues(0, tags);
    }

    /** The values of a tag as unsigned numbers; an empty array where the directory lacks it. */
    public long[] getLongValues(int tag) {
        TagEntry entry = getTagValue(tag);
        Object value = entry == null ? null : entry.getValue();
        if (value instanceof long[]) {
            // Cloned so callers cannot change the stored values.
            return ((long[]) value).clone();
        }
        if (value instanceof int[]) {
            int[] v = (int[]) value;
            long[] result = new long[v.length];
            for (int i = 0; i < v.length; i++) {
                // Masking reads the bits as unsigned: an int -1 becomes 4294967295, and a short -1
                // becomes 65535.
                result[i] = v[i] & 0xFFFFFFFFL;
            }
            return result;
        }
        if (value instanceof short[]) {
            short[] v = (short[]) value;
            long[] result = new long[v.length];
            for (int i = 0; i < v.length; i++) {
                result[i] = v[i] & 0xFFFF;
            }
            return result;
        }
        if (value instanceof byte[]) {
            byte[] v = (byte[]) value;
            long[] result = new long[v.length];
            for (int i = 0; i < v.length; i++) {
                result[i] = v[i] & 0xFF;
            }
            return result;
        }
        if (value instanceof Number) {
            // A single number gives a one-element array; longValue does no unsigned masking, so a
            // negative Integer stays negative.
            return new long[] {((Number) value).longValue()};
        }
        return new long[0];
    }

    public int getIntValue(int tag, int defaultValue) {
        long[] values = getLongValues(tag);
        // The (int) cast keeps the low 32 bits, so 4294967295 reads back as -1.
        return values.length > 0 ? (int) values[0] : defaultValue;
    }

    /** BitsPerSample (258) of each sample; one sample of 1 bit by default. */
    public int[] getBitsPerSampleArray() {
        long[] values = getLongValues(258);
        if (values.length == 0) {
            return new int[] {1};
        }
        int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (int) values[i];
        }
        return result;
    }

    /** The bits of one pixel: BitsPerSample of all SamplesPerPixel samples. */
    public int getBitsPerSample() {
        int[] bits = getBitsPerSampleArray();
        int count = getSamplesPerPixel();
        int total = 0;
        for (int i = 0; i < count; i++) {
            // When the array is shorter than SamplesPerPixel, the last entry is reused: [8] with 3
            // samples gives 24 bits.
            total += bits[Math.min(i, bits.length - 1)];
        }
        return total;
    }

    /** Compression (259): 1 none by default. */
    public int getCompression() {
        return getIntValue(259, 1);
    }

    /** PhotometricInterpretation (262): 0 WhiteIsZero, 1 BlackIsZero, 2 RGB, 5 separated, 6 YCbCr. */
    public int getPhotometric() {
        return getIntValue(262, 1);
    }

    /** SamplesPerPixel (277): 1 by default. */
    public int getSamplesPerPixel() {
        return getIntValue(277, 1);
    }

    /** RowsPerStrip (278): the whole image in one strip by default. */
    public long getRowsPerStrip() {
        long[] values = getLongValues(278);
        // When the tag is absent, 4294967295 is returned; TiffLoaderBase.getRowsPerStrip then caps
        // it to the image height.
        return values.length > 0 ? values[0] : 0xFFFFFFFFL;
    }

    /** PlanarConfiguration (284): 1 chunky by default, 2 planar. */
    public int getPlanarConfiguration() {
        return getIntValue(284, 1);
    }

    /** SampleFormat (339): 1 unsigned integer by default, 2 signed, 3 floating point. */
    public int getSampleFormat() {
        return getIntValue(339, 1);
    }

    /** YCbCrSubSampling (530): horizontal and vertical factors, 2 and 2 by default. */
    public int[] getYCbCrSubsampling() {
        long[] values = getLongValues(530);
        // Each factor defaults separately, so a one-value tag keeps 2 as the vertical factor.
        return new int[] {values.length > 0 ? (int) values[0] : 2, values.length > 1 ? (int) values[1] : 2};
    }
}
