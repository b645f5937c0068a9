/*
 * Holds a TIFF tag whose value is an array of doubles, with type code 12 and eight bytes per
 * element. Even one element is larger than the four-byte value field, so readValue always follows
 * the stored offset, writeData always writes into the data area, and writeValue throws. copyDataTo
 * gives the copy its own cloned array.
 */
package com.aspose.tasks.private_.dev;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.io.TiffStreamReader;
import com.aspose.tasks.private_.io.TiffStreamWriter;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.tifftags.TagEntry;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public final class DoubleArrayTag extends ArrayTagValue {

    private double[] values;

    @Override
    public ArrayHelper getArrayDescriptor() {
        return ArrayHelper.wrap(values);
    }

    public DoubleArrayTag(int t) {
        super(t & 0xffff);
    }

    @Override
    public int getType() {
        return 12;
    }

    @Override
    public long getElementSize() {
        return 8;
    }

    @Override
    public Object getValue() {
        return values;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeUtil.isInstance(value, double[].class)) {
            throw new ArgumentException("Only double array is supported.");
        }
        values = TypeUtil.as(value, double[].class);
    }

    @Override
    public long writeData(TiffStreamWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }
        double[] copy = values;
        // A null or empty array is written as a single 0.0, so the data area is never empty and
        // the return is then 8.
        if (values == null || values.length == 0) {
            copy = new double[]{0.0};
        }
        dataStream.write(copy);
        // Returns the bytes written, so three values give 3 * 8 = 24.
        return ArrayHelper.wrap(copy).getLongLength() * 8;
    }

    @Override
    protected void readValue(
            TiffStreamReader stream,
            long offset,
            long count) {

        // Reads the unsigned offset from the value field. values stays unchanged when the offset
        // plus count * 8 passes the end of the stream; offset 100 with count 3 needs a length of
        // at least 124.
        long seek = stream.readUInt(offset) & 0xFFFFFFFFL;
        if (seek + (count * 8) <= stream.getLength()) {
            values = stream.readDoubles(seek, count);
        }
    }

    @Override
    protected TagEntry createInstance() {
        return new DoubleArrayTag(getTagId());
    }

    @Override
    protected void copyDataTo(TagEntry newTag) {
        ((DoubleArrayTag) newTag).values = ArrayHelper.cloneArray(values);
        super.copyDataTo(newTag);
    }

    @Override
    protected void writeValue(TiffStreamWriter writer) {
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }
}
