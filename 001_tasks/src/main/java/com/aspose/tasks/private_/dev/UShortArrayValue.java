/*
 * Holds a tag value as an array of unsigned 16-bit values kept in an int array, using the
 * ArrayTagValue sizing rules. One or two values fit the four-byte entry field, and three or more
 * go to a separate data block. writeData writes that block, writeValue writes the inline values
 * with padding, and readValue chooses inline or offset by the same two-value limit.
 */
package com.aspose.tasks.private_.dev;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.TypeUtil;

public final class UShortArrayValue extends ArrayTagValue {
    private int[] values;

    public UShortArrayValue(int tag) {
        super(tag & 0xFFFF);
    }

    public final int[] getValues() {
        return values;
    }

    /**
     * Stores the reference directly, without the type check that setValue performs.
     */
    public final void setValues(int[] values) {
        this.values = values;
    }

    @Override
    public long getElementSize() {
        return 2;
    }

    @Override
    public com.aspose.tasks.private_.Exceptions.ArrayHelper getArrayDescriptor() {
        return com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(values);
    }

    @Override
    public int getType() {
        // Type code 3 is the TIFF short field type.
        return 3;
    }

    @Override
    public Object getValue() {
        return values;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeUtil.isInstance(value, int[].class))
            throw new ArgumentException("Only ushort array is supported.");

        this.values = TypeUtil.as(value, int[].class);
    }

    @Override
    public long writeData(com.aspose.tasks.private_.io.TiffStreamWriter dataStream) {
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");

        long size = 0;
        long count = values == null ? 0 : com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(values).getLength();
        // Up to two values were written inline by writeValue, so 0 is returned; three values write
        // 6 bytes and return 6.
        if (values != null && count > 2) {
            dataStream.writeUShortArray(values);
            size = count * 2;
        }

        return size;
    }

    @Override
    protected void readValue(com.aspose.tasks.private_.io.TiffStreamReader reader, long offset, long count) {
        // Counts of two or less, including zero, are read straight from the entry field.
        if (count <= 2) {
            values = reader.readUShortArray(offset, count);
        } else {
            long pos = (long) (reader.readUInt(offset) & 0xFFFFFFFFL);
            // Reads only when all count times 2 bytes lie inside the stream; otherwise the
            // previous array stays.
            if (pos + count * 2 <= reader.getLength()) {
                values = reader.readUShortArray(pos, count);
            }
        }
    }

    @Override
    protected com.aspose.tasks.private_.tifftags.TagEntry createInstance() {
        return new UShortArrayValue(getTagId());
    }

    @Override
    protected void copyDataTo(com.aspose.tasks.private_.tifftags.TagEntry other) {
        ((UShortArrayValue) other).values = com.aspose.tasks.private_.Exceptions.ArrayHelper.cloneArray(values);
        super.copyDataTo(other);
    }

    @Override
    protected void writeValue(com.aspose.tasks.private_.io.TiffStreamWriter dataStream) {
        dataStream.writeUShortArray(values);
        // One value gets two zero pad bytes and two values get none, keeping the field at four
        // bytes.
        dataStream.writeBytes(new byte[(int) (4 - 2 * com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(values).getLength())]);
    }
}
