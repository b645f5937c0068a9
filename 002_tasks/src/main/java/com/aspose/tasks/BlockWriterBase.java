/*
 * Shared state and helpers for writers that turn a key-to-ByteBlock dictionary into a byte array.
 * A subclass implements build, which sizes and fills the buffer using getHeader, getBlockCount and
 * getTotalDataLength. toBytes runs build only when a dictionary is set. Otherwise it returns the
 * current buffer, which stays null until some build has set it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class BlockWriterBase {
    private GenericDictionary<Integer, ByteBlock> blocks;
    private byte[] buffer;
    /**
     * A 16-byte scratch header, all zero until a subclass writes into it. The same array is reused
     * across builds.
     */
    private final byte[] header = new byte[16];

    protected final byte[] getHeader() {
        return this.header;
    }

    protected abstract void build();

    protected final byte[] getBuffer() {
        return this.buffer;
    }

    protected final void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    /**
     * Returns 0 rather than failing when no dictionary is set.
     */
    protected final int getBlockCount() {
        GenericDictionary<Integer, ByteBlock> dictionary = getBlocks();
        if (dictionary != null) {
            return dictionary.size();
        }
        return 0;
    }

    public final byte[] toBytes() {
        if (getBlocks() != null) {
            build();
        }
        return getBuffer();
    }

    // total size of all block data, each padded to an even length
    protected final int getTotalDataLength() {
        int i = 0;
        Iterator<ByteBlock> it = getBlocks().getValues().iterator();
        try {
            while (it.hasNext()) {
                ByteBlock next = it.next();
                i += next.getLength() % 2 != 0 ? next.getLength() + 1 : next.getLength();
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
        return i;
    }

    protected final GenericDictionary<Integer, ByteBlock> getBlocks() {
        return this.blocks;
    }

    protected final void setBlocks(GenericDictionary<Integer, ByteBlock> dictionary) {
        this.blocks = dictionary;
    }
}
