/*
 * Holds a tag value as an array of signed bytes, using the ArrayTagValue sizing rules. Up to four
 * bytes live inline in the entry field, and more go to a separate data block. writeData writes the
 * block only in the external case, writeValue fills the inline field, and readValue picks inline
 * or offset by the same four-byte limit.
 */
package com.aspose.tasks.private_.dev;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.TypeUtil;

public final class SignedByteArrayValue extends ArrayTagValue {
    private byte[] values;

    public SignedByteArrayValue(int tag) {
        super(tag & 0xFFFF);
    }

    @Override
    public com.aspose.tasks.private_.Exceptions.ArrayHelper getArrayDescriptor() {
        return com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(values);
    }

    @Override
    public long getElementSize() {
        return 1;
    }

    @Override
    public int getType() {
        // Type code 6 is the TIFF signed byte field type.
        return 6;
    }

    @Override
    public Object getValue() {
        return values;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeUtil.isInstance(value, byte[].class))
            throw new ArgumentException("Only signed byte array is supported.");

        this.values = TypeUtil.as(value, byte[].class);
    }

    @Override
    public long writeData(com.aspose.tasks.private_.io.TiffStreamWriter dataStream) {
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");

        long size = 0;
        long count = values == null ? 0 : com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(values).getLength();
        // Arrays of four or fewer bytes were written inline by writeValue, so 0 is returned; six
        // bytes write six and return 6.
        if (values != null && count > 4) {
            dataStream.writeSByteArray(values);
            size = count;
        }

        return size;
    }

    @Override
    protected void readValue(com.aspose.tasks.private_.io.TiffStreamReader reader, long offset, long count) {
        if (count <= 4) {
            // Up to four bytes are read directly from the entry field itself.
            values = reader.readSByteArray(offset, count);
        } else {
            long pos = (long) (reader.readUInt(offset) & 0xFFFFFFFFL);
            // The external bytes are read only if they fit inside the stream; otherwise the
            // previous array stays.
            if (pos + count <= reader.getLength()) {
                values = reader.readSByteArray(pos, count);
            }
        }
    }

    @Override
    protected com.aspose.tasks.private_.tifftags.TagEntry createInstance() {
        return new SignedByteArrayValue(getTagId());
    }

    @Override
    protected void copyDataTo(com.aspose.tasks.private_.tifftags.TagEntry other) {
        ((SignedByteArrayValue) other).values = com.aspose.tasks.private_.Exceptions.ArrayHelper.cloneArray(values);
        super.copyDataTo(other);
    }

    @Override
    protected void writeValue(com.aspose.tasks.private_.io.TiffStreamWriter dataStream) {
        // Reached only for one to four elements; three bytes get one zero pad byte so the field is
        // always four bytes.
        dataStream.writeSByteArray(values);
        dataStream.writeBytes(new byte[4 - values.length]);
    }
}
