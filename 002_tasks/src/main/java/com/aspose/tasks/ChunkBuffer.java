/*
 * Collects byte arrays in arrival order and joins them on demand. addChunk stores the array
 * references, and toByteArray first sums their lengths, then copies each chunk after the previous
 * one into a single new array.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.TypeUtil;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ChunkBuffer {
    private final ItemList<byte[]> chunks = new ItemList<byte[]>();

    final void addChunk(byte[] chunk) {
        // Null and empty chunks are dropped, so they never count toward the total length.
        if (chunk == null || chunk.length == 0) {
            return;
        }

        this.chunks.addItem(chunk);
    }

    private int totalLength() {
        int totalBytes = 0;

        Iterator iterator = this.chunks.iterator();

        try {
            while (iterator.hasNext()) {
                byte[] chunk = (byte[]) iterator.next();
                totalBytes += chunk.length;
            }
        } finally {
            // The iterator is disposed when it is closable, even if the loop throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            ((ClosableIterator)iterator).dispose();
        }

        return totalBytes;
    }

    final byte[] toByteArray() {
        // The size comes from a separate pass, so the copy never needs to grow the array: chunks
        // of 3 and 5 bytes give an 8-byte result.
        byte[] result = new byte[this.totalLength()];
        this.copyChunks(result, 0);
        return result;
    }

    private void copyChunks(byte[] result, int index) {
        Iterator iterator = this.chunks.iterator();

        try {
            while (iterator.hasNext()) {
                byte[] chunk = (byte[]) iterator.next();
                com.aspose.tasks.private_.Exceptions.ArrayHelper.copy(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(chunk), 0, com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(result), index, chunk.length);
                // Advances the write position past the chunk just copied, so in that example the
                // second chunk starts at index 3.
                index += chunk.length;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            ((ClosableIterator)iterator).dispose();
        }

    }
}
