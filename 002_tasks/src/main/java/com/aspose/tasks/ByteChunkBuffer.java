/*
 * Collects byte arrays as an ordered list of chunks while keeping a running total of their
 * lengths, so the pieces can later be joined into one array. add and addAll append given arrays,
 * addInt and addShort encode a number into a fresh four- or two-byte chunk, and toByteArray
 * allocates exactly the total length and copies every chunk in insertion order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class ByteChunkBuffer {
    private final ItemList<byte[]> chunks;
    /**
     * Sum of the lengths of all stored chunks; every append path adds to it, so toByteArray can
     * size its result without walking the list.
     */
    private int totalLength;

    public ByteChunkBuffer() {
        chunks = new ItemList<byte[]>();
    }

    public ByteChunkBuffer(final int capacity) {
        chunks = new ItemList<byte[]>(capacity);
    }

    final void add(final byte[] data) {
        // Null and zero-length arrays are dropped, so they neither add a chunk nor change the
        // total.
        if (data == null || data.length == 0) {
            return;
        }
        chunks.addItem(data);
        totalLength += data.length;
    }

    final void addAll(final ByteChunkBuffer other) {
        if (other.getChunkCount() == 0) {
            return;
        }
        final Iterator iterator = other.chunks.iterator();
        try {
            while (iterator.hasNext()) {
                final byte[] chunk = (byte[]) iterator.next();
                chunks.addItem(chunk);
                totalLength += chunk.length;
            }
        } finally {
            // Runs in finally so a closable iterator is released even when appending fails part
            // way.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    final void addInt(final int v) {
        final byte[] data = new byte[4];
        ByteWriter.writeInt32(v, data, 0);
        chunks.addItem(data);
        totalLength += 4;
    }

    final void addShort(final short v) {
        final byte[] data = new byte[2];
        ByteWriter.writeInt16(v, data, 0);
        chunks.addItem(data);
        totalLength += 2;
    }

    final int getTotalLength() {
        return totalLength;
    }

    final int getChunkCount() {
        return chunks.size();
    }

    final byte[] toByteArray() {
        // For chunks of 3 and 4 bytes this allocates 7 bytes; copyTo places the first at offsets 0
        // to 2 and the second at 3 to 6.
        final byte[] array = new byte[this.getTotalLength()];
        this.copyTo(array, 0);
        return array;
    }

    private void copyTo(final byte[] target, int offset) {
        final Iterator iterator = chunks.iterator();
        try {
            while (iterator.hasNext()) {
                final byte[] chunk = (byte[]) iterator.next();
                ArrayHelper.copy(ArrayHelper.wrap(chunk), 0, ArrayHelper.wrap(target), offset, chunk.length);
                offset += chunk.length;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
