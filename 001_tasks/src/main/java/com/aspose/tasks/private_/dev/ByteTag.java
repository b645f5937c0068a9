/*
 * Holds a TIFF tag whose value is an array of bytes, with type code 1 and one byte per element.
 * readValue loads up to four bytes straight from the entry's value field and larger arrays from
 * the offset stored there. writeData emits the bytes into the separate data area only when there
 * are more than four, and writeValue pads short arrays inline to four bytes. Copies made through
 * createInstance and copyDataTo get their own clone of the array.
 */
package com.aspose.tasks.private_.dev;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.TiffStreamReader;
import com.aspose.tasks.private_.io.TiffStreamWriter;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.tifftags.TagEntry;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public final class ByteTag extends ArrayTagValue {
    public ByteTag(int t) {
        // The tag id is masked to its low 16 bits, so 0x1010F becomes 0x010F.
        super(t & 0xffff);
    }

    private byte[] bytes;

    public final void setBytes(byte[] value) {
        bytes = value;
    }

    @Override
    public ArrayHelper getArrayDescriptor() {
        return ArrayHelper.wrap(bytes);
    }

    @Override
    public long getElementSize() {
        return 1;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public Object getValue() {
        return bytes;
    }

    @Override
    public void setValue(Object value) {
        // Null is accepted and clears the value, while any type other than byte[] is refused.
        if (value != null && !TypeUtil.isInstance(value, byte[].class)) {
            throw new ArgumentException("Only byte array is supported.");
        }
        bytes = TypeUtil.as(value, byte[].class);
    }

    @Override
    public long writeData(TiffStreamWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }
        long size = 0;
        long len = bytes == null ? 0L : ArrayHelper.wrap(bytes).getLongLength();
        // Arrays of four bytes or fewer live inline in the entry, so they add nothing here and 0
        // is returned; six bytes return 6.
        if (bytes != null && (len > 4L)) {
            dataStream.write(bytes);
            size = len;
        }
        return size;
    }

    @Override
    protected void readValue(
            TiffStreamReader stream, long offset,
            long count) {
        if (count <= 4L) // use dataOffset
        {
            bytes = stream.readBytes(offset, count);
        } else {
            // The value field holds an unsigned 32-bit offset, and masking keeps offsets above
            // 0x7FFFFFFF positive.
            long seek = stream.readUInt(offset) & 0xFFFFFFFFL;
            // If the range runs past the end of the stream, bytes keeps its previous content.
            if (seek + count <= stream.getLength()) {
                bytes = stream.readBytes(seek, count);
            }
        }
    }

    @Override
    protected TagEntry createInstance() {
        return new ByteTag(getTagId());
    }

    @Override
    protected void copyDataTo(TagEntry newTag) {
        ((ByteTag) newTag).bytes = ArrayHelper.cloneArray(bytes);
        super.copyDataTo(newTag);
    }

    @Override
    protected void writeValue(TiffStreamWriter writer) {
        // Pads the value to four bytes, so a two-byte array is followed by two zero bytes.
        writer.write(bytes);
        writer.write(new byte[4 - bytes.length]);

    }

}
