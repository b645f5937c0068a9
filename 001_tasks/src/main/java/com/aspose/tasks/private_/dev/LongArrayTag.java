/*
 * Holds a TIFF tag whose value is an array of unsigned 32-bit integers, with type code 4 and four
 * bytes each. The values are kept in Java longs so that those above 0x7FFFFFFF stay positive. One
 * value fits the four-byte field and is read and written inline, while larger arrays go through
 * the offset and the data area. getValues and setValues hand over the stored array reference
 * itself, whereas copyDataTo clones it.
 */
package com.aspose.tasks.private_.dev;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.TiffStreamReader;
import com.aspose.tasks.private_.io.TiffStreamWriter;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.tifftags.TagEntry;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public final class LongArrayTag extends ArrayTagValue {

    public LongArrayTag(int t) {
        super(t & 0xffff);
    }

    private long[] values;

    public final long[] getValues() {
        return values;
    }

    public final void setValues(long[] value) {
        values = value;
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
        return 4;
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
        // Only arrays longer than one element are written to the data area. Five values return 5 *
        // 4 = 20 bytes, and one value returns 0.
        long len = values == null ? 0L : ArrayHelper.wrap(values).getLongLength();
        if (this.values != null && len > 1) {
            dataStream.write(values);
            size = len * 4;
        }
        return size;
    }

    @Override
    protected void readValue(
            TiffStreamReader stream,
            long offset,
            long count) {

        // A single value lies in the value field itself, so it is read from there directly.
        if (count == 1) {
            values = stream.readUInts(offset, 1);
        } else {
            long seek = stream.readUInt(offset) & 0xFFFFFFFFL;
            // Offset plus count * 4 must lie within the stream, or values keeps its previous
            // content.
            if (seek + (count * 4) <= stream.getLength()) {
                values = stream.readUInts(seek, count);
            }
        }
    }

    @Override
    protected TagEntry createInstance() {
        return new LongArrayTag(getTagId());
    }

    @Override
    protected void copyDataTo(TagEntry newTag) {
        ((LongArrayTag) newTag).values = ArrayHelper.cloneArray(this.values);
        super.copyDataTo(newTag);
    }

    @Override
    protected void writeValue(TiffStreamWriter writer) {
        writer.write(values);
        // One value already fills four bytes, so the padding here is empty.
        writer.write(new byte[4 - values.length * 4]);
    }
}
