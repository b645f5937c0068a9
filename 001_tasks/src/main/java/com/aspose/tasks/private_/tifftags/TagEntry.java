/*
 * Abstract base for one directory entry: subclasses keep the value and its type, and report the
 * count and the out-of-entry data size that TiffIfd uses to lay out a directory before writing.
 * Writing happens in two passes. writeValue fills the entry's field, given the data offset that
 * TiffIfd computed, and writeData later writes into the data area after all entries.
 */
package com.aspose.tasks.private_.tifftags;

import com.aspose.tasks.private_.io.TiffStreamReader;
import com.aspose.tasks.private_.io.TiffStreamWriter;

/**
 * One entry of a TIFF image file directory: a 16-bit tag id, a field type and a count of values.
 * Values of at most 4 bytes sit in the entry itself; larger ones go to a data area the entry points
 * at, whose size getDataSize gives.
 */
public abstract class TagEntry {
    private final int tagId;

    protected TagEntry(int tagId) {
        this.tagId = tagId;
    }

    public int getTagId() {
        return tagId;
    }

    public abstract long getCount();

    public abstract int getType();

    /**
     * Bytes written outside the entry, 0 when the value fits the entry's 4-byte field.
     */
    public abstract long getDataSize();

    public abstract Object getValue();

    public abstract void setValue(Object value);

    /**
     * Writes the value to the data area when it does not fit the entry and gives the bytes written.
     */
    public abstract long writeData(TiffStreamWriter dataStream);

    /**
     * Reads the value of an entry whose value field is at offset.
     */
    protected abstract void readValue(TiffStreamReader stream, long offset, long count);

    /**
     * Writes the entry's 4-byte value field: the value itself, or the offset of its data.
     */
    protected abstract void writeValue(TiffStreamWriter writer, long offset);

    protected abstract TagEntry createInstance();

    /**
     * Empty in the base, so an entry whose subclass does not override it copies nothing to newTag.
     */
    protected void copyDataTo(TagEntry newTag) {
    }
}
