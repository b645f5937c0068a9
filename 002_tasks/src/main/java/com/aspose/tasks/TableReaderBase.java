package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedDictionary;
import com.aspose.tasks.private_.Exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.Owner;

abstract class TableReaderBase {
    private int mode;
    private int recordSize;
    private int keyOffset;
    private IGenericDictionary<Integer, byte[]> dataMap;
    private final Owner secondaryStream;
    private final Owner primaryStream;
    private final IGenericDictionary<Integer, byte[]> sourceMap;

    protected TableReaderBase(Owner primaryStream, Owner secondaryStream) {
        if (primaryStream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (secondaryStream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.secondaryStream = secondaryStream;
        this.primaryStream = primaryStream;
        this.setDataMap(new SortedDictionary<>());
        this.sourceMap = new Dictionary<>();
    }

    protected void refresh() {
        //do nothing
    }

    public final IGenericDictionary<Integer, byte[]> getDataMap() {
        refresh();
        return dataMap;
    }

    protected final void setDataMap(IGenericDictionary<Integer, byte[]> value) {
        dataMap = value;
    }

    protected final Owner getSecondaryStream() {
        return secondaryStream;
    }

    protected final int getMode() {
        return mode;
    }

    protected final void setMode(int value) {
        mode = value;
    }

    protected final Owner getPrimaryStream() {
        return primaryStream;
    }

    public final IGenericDictionary<Integer, byte[]> getSourceMap() {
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
