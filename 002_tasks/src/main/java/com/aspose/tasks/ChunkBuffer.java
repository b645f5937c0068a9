package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;

import java.util.Iterator;

class ChunkBuffer {
    private final List<byte[]> chunks = new List<byte[]>();

    final void addChunk(byte[] chunk) {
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
            if (com.aspose.tasks.private_.ir.BitOps.isInstanceOf(iterator, Disposable.class))
            ((Disposable)iterator).dispose();
        }

        return totalBytes;
    }

    final byte[] toByteArray() {
        byte[] result = new byte[this.totalLength()];
        this.copyChunks(result, 0);
        return result;
    }

    private void copyChunks(byte[] result, int index) {
        Iterator iterator = this.chunks.iterator();

        try {
            while (iterator.hasNext()) {
                byte[] chunk = (byte[]) iterator.next();
                com.aspose.tasks.private_.Exceptions.ArrayUtil.copy(com.aspose.tasks.private_.Exceptions.ArrayUtil.asArray(chunk), 0, com.aspose.tasks.private_.Exceptions.ArrayUtil.asArray(result), index, chunk.length);
                index += chunk.length;
            }
        } finally {
            if (com.aspose.tasks.private_.ir.BitOps.isInstanceOf(iterator, Disposable.class))
            ((Disposable)iterator).dispose();
        }

    }
}
