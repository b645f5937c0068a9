/*
 * Holds a TIFF tag whose value is an array of signed 16-bit integers, with type code 8 and two
 * bytes each. Up to two values fit the four-byte value field, where readValue and writeValue
 * handle them inline, padded to four bytes. Three or more values are read from the stored offset
 * and written to the data area by writeData. copyDataTo clones the array.
 */
package com.aspose.tasks.private_.dev;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.TiffStreamReader;
import com.aspose.tasks.private_.io.TiffStreamWriter;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.tifftags.TagEntry;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public final class SignedShortArrayTag extends ArrayTagValue {
    public SignedShortArrayTag(int t) {
        super(t & 0xffff);
    }

    private short[] values;

    @Override
    public ArrayHelper getArrayDescriptor() {
        return ArrayHelper.wrap(values);
    }

    @Override
    public long getElementSize() {
        return 2;
    }

    @Override
    public int getType() {
        return 8;
    }

    @Override
    public Object getValue() {
        return values;
    }

    @Override
    public void setValue(Object value) {
        // Null is accepted and clears the value, while any type other than short[] is refused.
        if (value != null && !TypeUtil.isInstance(value, short[].class)) {
            throw new ArgumentException("Only signed short array is supported.");
        }
        values = TypeUtil.as(value, short[].class);
    }

    @Override
    public long writeData(TiffStreamWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }
        long size = 0;
        long len = this.values == null ? 0L : ArrayHelper.wrap(this.values).getLongLength();
        // Two shorts fill the value field inline, so only three or more are written here; three
        // shorts return 6.
        if (this.values != null && len > 2) {
            dataStream.write(values);
            size = len * 2;
        }
        return size;
    }

    @Override
    protected void readValue(
            TiffStreamReader stream, long offset,
            long count) {

        // Counts from 0 to 2 are read straight from the value field.
        if (count <= 2) {
            values = stream.readShorts(offset, count);
        } else {
            long seek = stream.readUInt(offset) & 0xFFFFFFFFL;
            // Offset plus count * 2 must lie within the stream, or values stays as it was.
            if (seek + (count * 2) <= stream.getLength()) {
                values = stream.readShorts(seek, count);
            }
        }
    }

    @Override
    protected TagEntry createInstance() {
        return new SignedShortArrayTag(this.getTagId());
    }

    @Override
    protected void copyDataTo(TagEntry newTag) {
        ((SignedShortArrayTag) newTag).values = ArrayHelper.cloneArray(this.values);
        super.copyDataTo(newTag);
    }

    @Override
    protected void writeValue(TiffStreamWriter writer) {
        writer.write(values);
        // Padding is 4 minus two bytes per value, so one short gets two zero bytes and two shorts
        // get none.
        writer.write(
                new byte[(int) (4L - 2L * ArrayHelper.wrap(values).getLongLength())]);
    }
}
