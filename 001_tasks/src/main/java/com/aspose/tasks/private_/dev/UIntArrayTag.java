/*
 * Holds a TIFF tag of type code 13 whose elements are 32-bit values kept in Java longs, four bytes
 * each. One value sits inline in the value field for readValue and writeValue. Longer arrays are
 * read from the stored offset and written to the data area by writeData. copyDataTo gives the copy
 * a cloned array.
 */
package com.aspose.tasks.private_.dev;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.TiffStreamReader;
import com.aspose.tasks.private_.io.TiffStreamWriter;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.tifftags.TagEntry;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public final class UIntArrayTag extends ArrayTagValue {

    public UIntArrayTag(int t) {
        super(t & 0xffff);
    }

    @Override
    public ArrayHelper getArrayDescriptor() {
        return ArrayHelper.wrap(values);
    }

    @Override
    public long getElementSize() {
        return 4;
    }

    @Override
    public int getType() {
        return 13;
    }

    @Override
    public Object getValue() {
        return values;
    }

    @Override
    public void setValue(Object value) {

        // Only a long[] or null is accepted, and null clears the value.
        if (value != null && !TypeUtil.isInstance(value, long[].class)) {
            throw new ArgumentException("Only uint array is supported.");
        }
        values = TypeUtil.as(value, long[].class);
    }

    @Override
    public long writeData(TiffStreamWriter dataStream) {

        if (dataStream == null) throw new ArgumentNullException("dataStream");
        long size = 0;
        long len = values == null ? 0L : ArrayHelper.wrap(values).getLongLength();
        // A single value stays inline and returns 0; four values are written here and return 16.
        if (this.values != null && len > 1) {
            dataStream.write(values);
            size = len * 4;
        }
        return size;
    }

    private long[] values;

    @Override
    protected void readValue(
            TiffStreamReader stream,
            long offset,
            long count) {
        // A count of one is read from the value field, and every other count is read through the
        // stored unsigned offset.
        if (count == 1) {
            values = stream.readUInts(offset, 1);
        } else {
            long seek = stream.readUInt(offset) & 0xFFFFFFFFL;
            // The read is skipped, keeping the old values, if offset plus count * 4 passes the
            // stream length.
            if (seek + (count * 4) <= stream.getLength()) {
                values = stream.readUInts(seek, count);
            }
        }
    }

    @Override
    protected TagEntry createInstance() {
        return new UIntArrayTag(this.getTagId());
    }

    @Override
    protected void copyDataTo(TagEntry newTag) {
        ((UIntArrayTag) newTag).values = ArrayHelper.cloneArray(this.values);
        super.copyDataTo(newTag);
    }

    @Override
    protected void writeValue(TiffStreamWriter writer) {
        writer.write(values);
        // One value fills the four bytes, so no padding is added.
        writer.write(new byte[4 - values.length * 4]);
    }
}
