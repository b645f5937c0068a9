/*
 * Holds a TIFF tag of type code 7 whose value is raw bytes that the tag does not interpret. The
 * count is the byte length, and getDataSize reports 0 when four bytes or fewer fit in the value
 * field, else that length. writeValue writes either the bytes inline, padded to four, or, for
 * longer values, the position curPos where writeData places them. copyDataTo clones the byte
 * array.
 */
package com.aspose.tasks.private_.dev;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.TiffStreamReader;
import com.aspose.tasks.private_.io.TiffStreamWriter;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.tifftags.TagEntry;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public final class UndefinedTag extends TagEntry {
    public UndefinedTag(int t) {
        super(t & 0xffff);
    }

    private byte[] bytes;

    public final void setBytes(byte[] value) {
        this.bytes = value;
    }

    @Override
    public long getCount() {
        long size = 0;
        if (this.bytes != null) {
            // Masking reads the length as unsigned, and a null array gives a count of 0.
            size = this.bytes.length & 0xFFFFFFFFL;
        }
        return size;
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public long getDataSize() {

        long actualSize = this.getCount();
        // Values of up to four bytes live in the value field and need no data area; five bytes
        // give a data size of 5, and four give 0.
        if ((actualSize & 0xFFFFFFFFL) <= 4L) {
            actualSize = 0;
        }
        return actualSize;
    }

    @Override
    public Object getValue() {
        return this.bytes;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeUtil.isInstance(value, byte[].class)) {
            throw new ArgumentException("Only byte array is supported.");
        }
        this.bytes = TypeUtil.as(value, byte[].class);
    }

    @Override
    public long writeData(TiffStreamWriter dataStream) {

        if (dataStream == null) throw new ArgumentNullException("dataStream");
        long size = 0;
        long len = this.bytes == null ? 0L : ArrayHelper.wrap(this.bytes).getLongLength();
        // Only values longer than four bytes go to the data area, so ten bytes return 10 and three
        // return 0.
        if (this.bytes != null && (len > 4L)) {
            dataStream.write(this.bytes);
            size = len;
        }
        return size;
    }

    @Override
    protected void readValue(
            TiffStreamReader stream,
            long offset,
            long count) {

        if (count <= 4L) {
            // use dataOffset
            this.bytes = stream.readBytes(offset, count);
        } else {
            // Larger values are found through the unsigned offset stored in the field, and the
            // read is skipped if offset plus count passes the end of the stream.
            long seek = stream.readUInt(offset) & 0xFFFFFFFFL;
            if (seek + count <= stream.getLength()) {
                this.bytes = stream.readBytes(seek, count);
            }
        }
    }

    @Override
    protected void writeValue(
            TiffStreamWriter writer,
            long curPos) {
        if ((this.getCount() & 0xFFFFFFFFL) > 4L) {
            writer.writeUInt(curPos & 0xFFFFFFFFL); // the value does not fit, store its position
        } else {
            // write the value itself, padded to 4 bytes
            if (this.bytes != null) {
                writer.write(this.bytes);
                // Three bytes are followed by one zero byte, keeping the field at four bytes.
                writer.write(new byte[4 - this.bytes.length]);
            } else {
                // A null array still fills the field with four zero bytes.
                writer.write(new byte[4]);
            }
        }
    }

    @Override
    protected TagEntry createInstance() {
        return new UndefinedTag(this.getTagId());
    }

    @Override
    protected void copyDataTo(TagEntry newTag) {
        ((UndefinedTag) newTag).bytes = ArrayHelper.cloneArray(this.bytes);
        super.copyDataTo(newTag);
    }
}
