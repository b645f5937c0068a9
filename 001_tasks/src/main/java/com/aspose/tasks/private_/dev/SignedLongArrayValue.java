/*
 * Holds a tag value as an array of signed 32-bit integers using the ArrayTagValue sizing rules. A
 * single integer fills the four-byte entry field exactly, while two or more go to a separate data
 * block. writeData writes that block, writeValue writes the single inline value, and readValue
 * decides between inline and offset by whether the count is one.
 */
package com.aspose.tasks.private_.dev;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.TypeUtil;

public final class SignedLongArrayValue extends ArrayTagValue {
    private int[] values;

    public SignedLongArrayValue(int tag) {
        super(tag & 0xFFFF);
    }

    @Override
    public com.aspose.tasks.private_.Exceptions.ArrayHelper getArrayDescriptor() {
        return com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(values);
    }

    @Override
    public long getElementSize() {
        return 4;
    }

    @Override
    public int getType() {
        // Type code 9 is the TIFF signed long field type.
        return 9;
    }

    @Override
    public Object getValue() {
        return values;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeUtil.isInstance(value, int[].class))
            throw new ArgumentException("Only signed integer array is supported.");

        this.values = TypeUtil.as(value, int[].class);
    }

    @Override
    public long writeData(com.aspose.tasks.private_.io.TiffStreamWriter dataStream) {
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");

        long size = 0;
        long count = values == null ? 0 : com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(values).getLength();
        // A single value fits the field and was written inline, so 0 is returned; three values
        // write 12 bytes and return 12.
        if (values != null && count > 1) {
            dataStream.writeIntArray(values);
            size = count * 4;
        }

        return size;
    }

    @Override
    protected void readValue(com.aspose.tasks.private_.io.TiffStreamReader reader, long offset, long count) {
        // Any count other than one, including zero, is treated as an offset into the stream.
        if (count == 1) {
            values = reader.readIntArray(offset, 1);
        } else {
            long pos = (long) (reader.readUInt(offset) & 0xFFFFFFFFL);
            // Reads only when all count times 4 bytes lie inside the stream; otherwise the
            // previous array stays.
            if (pos + count * 4 <= reader.getLength()) {
                values = reader.readIntArray(pos, count);
            }
        }
    }

    @Override
    protected com.aspose.tasks.private_.tifftags.TagEntry createInstance() {
        return new SignedLongArrayValue(getTagId());
    }

    @Override
    protected void copyDataTo(com.aspose.tasks.private_.tifftags.TagEntry other) {
        ((SignedLongArrayValue) other).values = com.aspose.tasks.private_.Exceptions.ArrayHelper.cloneArray(values);
        super.copyDataTo(other);
    }

    @Override
    protected void writeValue(com.aspose.tasks.private_.io.TiffStreamWriter dataStream) {
        dataStream.writeIntArray(values);
        // Reached only with exactly one element, so the padding length works out to zero.
        dataStream.writeBytes(new byte[(int) (4 - 4 * com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(values).getLength())]);
    }
}
