package com.aspose.tasks.private_.dev;

/**
 * Base for array-valued tags. getCount is the element count, and the byte size decides whether
 * data is inline or external.
 */
public abstract class ArrayTagValue extends com.aspose.tasks.private_.tifftags.TagEntry {
    public abstract long getElementSize();

    public abstract com.aspose.tasks.private_.Exceptions.ArrayHelper getArrayDescriptor();

    @Override
    public final long getCount() {
        long size = 0;
        // A null descriptor counts as 0 elements.
        if (getArrayDescriptor() != null) {
            size = getArrayDescriptor().getLength() & 0xFFFFFFFFL;
        }

        return size;
    }

    // Values that fit into the 4-byte entry field are stored inline and need no separate data.
    @Override
    public final long getDataSize() {
        // Three 2-byte values give 6, which goes external. Two give 4, which is stored inline and
        // reported as 0.
        long length = ((getElementSize() & 0xFFFFFFFFL) * (this.getCount() & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        if ((length & 0xFFFFFFFFL) <= 4) {
            length = 0;
        }

        return length;
    }

    protected ArrayTagValue(int tag) {
        super(tag);
    }

    @Override
    protected final void writeValue(com.aspose.tasks.private_.io.TiffStreamWriter dataStream, long offset) {
        // An offset is written when there is external data. A null or empty array writes four zero bytes.
        // Otherwise the subclass must write exactly 4 bytes.
        if ((getDataSize() & 0xFFFFFFFFL) > 0) {
            dataStream.writeUInt(offset & 0xFFFFFFFFL);
        } else if (getArrayDescriptor() == null || this.getCount() == 0) {
            dataStream.writeInt(0);
        } else {
            writeValue(dataStream);
        }
    }

    protected abstract void writeValue(com.aspose.tasks.private_.io.TiffStreamWriter dataStream);
}
