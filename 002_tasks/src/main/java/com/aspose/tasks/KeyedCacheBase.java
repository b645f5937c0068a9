/*
 * Base for caches built over a data array and a key array. It exposes two integer-keyed
 * dictionaries of ByteSlice values, plus count, offset and length state that subclasses manage.
 * Both public getters call the prepare hook before returning, so a subclass can fill or replace
 * the dictionaries lazily on access.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;

abstract class KeyedCacheBase {
    private int count;
    private int offset;
    private int length;
    private com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteSlice> table;

    private final byte[] key;
    private final byte[] data;
    private final com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteSlice> cache;

    /**
     * Checks data before key and throws ArgumentNullException for whichever is null first. Both
     * arrays are kept by reference, not copied, and both dictionaries start empty.
     */
    protected KeyedCacheBase(byte[] data, byte[] key) {
        if (null == data) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
        }

        if (null == key) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
        }

        this.key = key;
        this.data = data;
        this.setTable(new com.aspose.tasks.private_.collections.Dictionary<Integer, ByteSlice>());
        this.cache = new com.aspose.tasks.private_.collections.Dictionary<Integer, ByteSlice>();
    }

    // Hook run before either table is handed out
    protected void prepare() {
    }

    /**
     * Runs prepare on every call, not only the first, so an override must tolerate repeated calls.
     */
    public final com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteSlice> getTable() {
        this.prepare();
        return this.table;
    }

    /**
     * Only the table can be swapped; cache is final, so subclasses can only change its contents.
     */
    protected final void setTable(com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteSlice> value) {
        this.table = value;
    }

    protected final byte[] getKey() {
        return key;
    }

    protected final int getCount() {
        return count;
    }

    protected final void setCount(int value) {
        count = value;
    }

    protected final byte[] getData() {
        return data;
    }

    public final com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteSlice> getCache() {
        prepare();
        return cache;
    }

    protected final int getOffset() {
        return offset;
    }

    protected final void setOffset(int value) {
        offset = value;
    }

    protected final int getLength() {
        return length;
    }

    protected final void setLength(int value) {
        length = value;
    }
}
