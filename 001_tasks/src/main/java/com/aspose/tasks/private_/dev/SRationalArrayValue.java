/*
 * Holds a tag value as an array of signed rationals, eight bytes each, using the ArrayTagValue
 * sizing and offset logic. A single element already exceeds the four inline bytes, so any
 * non-empty array goes to a separate data block. writeData writes that block, the base writeValue
 * stores its offset, and readValue always treats the entry field as an offset. createInstance and
 * copyDataTo together produce an entry with the same tag and a new array.
 */
package com.aspose.tasks.private_.dev;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.runtime.TypeUtil;

public final class SRationalArrayValue extends ArrayTagValue {
    public SRationalArrayValue(int tag) {
        // Keeps only the low 16 bits of the tag, so 0x10100 becomes 0x0100.
        super(tag & 0xFFFF);
    }

    private com.aspose.tasks.private_.tiff.TiffSRational[] values;

    @Override
    public com.aspose.tasks.private_.Exceptions.ArrayHelper getArrayDescriptor() {
        return com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap((Object) values);
    }

    @Override
    public long getElementSize() {
        return 8;
    }

    @Override
    public int getType() {
        // Type code 10 is the TIFF signed rational field type.
        return 10;
    }

    @Override
    public Object getValue() {
        return values;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeUtil.isInstance(value, com.aspose.tasks.private_.tiff.TiffSRational[].class))
            throw new ArgumentException("Only TiffSRational array is supported.");

        this.values = TypeUtil.as(value, com.aspose.tasks.private_.tiff.TiffSRational[].class);
    }

    @Override
    public long writeData(com.aspose.tasks.private_.io.TiffStreamWriter dataStream) {
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");

        com.aspose.tasks.private_.tiff.TiffSRational[] rationals = values;
        // A null or empty array still writes one default rational, so the method returns 8 rather
        // than 0 in that case.
        if (values == null || values.length == 0) {
            rationals = new com.aspose.tasks.private_.tiff.TiffSRational[]{new com.aspose.tasks.private_.tiff.TiffSRational()};
        }
        dataStream.writeSRationalArray(rationals);
        return 8 * com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap((Object) rationals).getLength();
    }

    @Override
    protected void readValue(com.aspose.tasks.private_.io.TiffStreamReader reader, long offset, long count) {
        long pos = (long) (reader.readUInt(offset) & 0xFFFFFFFFL);
        // Values are read only when all count times 8 bytes lie inside the stream; otherwise the
        // previous array stays.
        if (pos + count * 8 <= reader.getLength()) {
            values = reader.readSRationalArray(pos, count);
        }
    }

    @Override
    protected com.aspose.tasks.private_.tifftags.TagEntry createInstance() {
        return new SRationalArrayValue(getTagId());
    }

    @Override
    protected void copyDataTo(com.aspose.tasks.private_.tifftags.TagEntry other) {
        ((SRationalArrayValue) other).values = copyRationals(values);
        super.copyDataTo(other);
    }

    @Override
    protected void writeValue(com.aspose.tasks.private_.io.TiffStreamWriter dataStream) {
        // The base calls this only for a non-empty array totalling at most four bytes, which
        // eight-byte elements cannot form.
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * Builds a new array holding the same element objects, so later changes to either array's
     * slots do not affect the other; null stays null.
     */
    private static com.aspose.tasks.private_.tiff.TiffSRational[] copyRationals(com.aspose.tasks.private_.tiff.TiffSRational[] source) {
        com.aspose.tasks.private_.tiff.TiffSRational[] copy = null;
        if (source != null) {
            copy = new com.aspose.tasks.private_.tiff.TiffSRational[source.length];

            for (long i = 0; (i & 0xFFFFFFFFL) < source.length; ++i) {
                copy[(int) i] = source[(int) i];
            }
        }

        return copy;
    }
}
