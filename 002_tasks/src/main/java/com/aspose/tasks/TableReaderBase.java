/*
 * Common state for readers that load keyed byte records from a primary index stream and a
 * secondary data stream. Subclasses set record size, mode and key offset, then fill dataMap with
 * item data and sourceMap with the matching index record, both keyed by the item's integer key.
 * Both public map getters call refresh first; it does nothing here, and a subclass may override it
 * to fill the maps before they are returned.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedDictionary;

abstract class TableReaderBase {
    /**
     * Number of bytes read from the secondary stream for each item.
     */
    private int mode;
    /**
     * Size in bytes of one index record; readers treat 0 as not chosen.
     */
    private int recordSize;
    /**
     * Byte position of the integer key inside each item's data.
     */
    private int keyOffset;
    private GenericDictionary<Integer, byte[]> dataMap;
    private final InputStream2 secondaryStream;
    private final InputStream2 primaryStream;
    private final GenericDictionary<Integer, byte[]> sourceMap;

    protected TableReaderBase(InputStream2 primaryStream, InputStream2 secondaryStream) {
        // Both streams are checked here, and the fields are final, so the stream getters never
        // return null.
        if (primaryStream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (secondaryStream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.secondaryStream = secondaryStream;
        this.primaryStream = primaryStream;
        // dataMap starts as a sorted dictionary but setDataMap can replace it with any
        // GenericDictionary; sourceMap is a plain Dictionary and cannot be replaced.
        this.setDataMap(new SortedDictionary<>());
        this.sourceMap = new Dictionary<>();
    }

    protected void refresh() {
        //do nothing
    }

    /**
     * Returns the field itself after refresh, so callers see and change the reader's own map.
     */
    public final GenericDictionary<Integer, byte[]> getDataMap() {
        refresh();
        return dataMap;
    }

    protected final void setDataMap(GenericDictionary<Integer, byte[]> value) {
        dataMap = value;
    }

    protected final InputStream2 getSecondaryStream() {
        return secondaryStream;
    }

    protected final int getMode() {
        return mode;
    }

    protected final void setMode(int value) {
        mode = value;
    }

    protected final InputStream2 getPrimaryStream() {
        return primaryStream;
    }

    public final GenericDictionary<Integer, byte[]> getSourceMap() {
        refresh();
        return sourceMap;
    }

    protected final int getRecordSize() {
        return recordSize;
    }

    protected final void setRecordSize(int value) {
        recordSize = value;
    }

    protected final int getKeyOffset()
    {
        return keyOffset;
    }

    protected final void setKeyOffset(int value)
    {
        keyOffset = value;
    }
}
