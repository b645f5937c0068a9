/*
 * Holds a TIFF tag whose value is an array of floats, with type code 11 and four bytes per
 * element. Exactly one float fits the four-byte value field, so readValue reads it inline and
 * writeValue writes it there. Longer arrays are read from the stored offset and written to the
 * data area by writeData. copyDataTo gives the copy its own cloned array.
 */
package com.aspose.tasks.private_.dev;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.TiffStreamReader;
import com.aspose.tasks.private_.io.TiffStreamWriter;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.tifftags.TagEntry;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public final class FloatArrayTag extends ArrayTagValue {
    public FloatArrayTag(int t) {
        super(t & 0xffff);
    }

    private float[] values;

    @Override
    public long getElementSize() {
        return 4;
    }

    @Override
    public ArrayHelper getArrayDescriptor() {
        return ArrayHelper.wrap(values);
    }

    @Override
    public int getType() {
        return 11;
    }

    @Override
    public Object getValue() {
        return values;
    }

    @Override
    public void setValue(Object value) {
        // Null is accepted and clears the value, while any type other than float[] is refused.
        if (value != null && !TypeUtil.isInstance(value, float[].class)) {
            throw new ArgumentException("Only float array is supported.");
        }
        values = TypeUtil.as(value, float[].class);
    }

    @Override
    public long writeData(TiffStreamWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }
        long size = 0;
        long len = this.values == null ? 0L : ArrayHelper.wrap(this.values).getLongLength();
        // A single float sits inline, so only two or more are written here; three floats return
        // 12.
        if (this.values != null && len > 1) {
            dataStream.write(values);
            size = len * 4;
        }
        return size;
    }

    @Override
    protected void readValue(
            TiffStreamReader stream, long offset,
            long count) {

        // A count of one is read from the value field itself, and any other count goes through the
        // offset.
        if (count == 1) {
            values = stream.readFloats(offset, 1);
        } else {
            long seek = stream.readUInt(offset) & 0xFFFFFFFFL;
            // The read is skipped, leaving values unchanged, when the range would end past the
            // stream.
            if (seek + (count * 4) <= stream.getLength()) {
                values = stream.readFloats(seek, count);
            }
        }
    }

    @Override
    protected TagEntry createInstance() {
        return new FloatArrayTag(getTagId());
    }

    @Override
    protected void copyDataTo(TagEntry newTag) {
        ((FloatArrayTag) newTag).values = ArrayHelper.cloneArray(this.values);
        super.copyDataTo(newTag);
    }

    @Override
    protected void writeValue(TiffStreamWriter writer) {
        writer.write(values);
        // One float fills all four bytes, so the padding array is empty.
        writer.write(new byte[4 - values.length * 4]);
    }
}
