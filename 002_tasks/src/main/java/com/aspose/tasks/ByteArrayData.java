/*
 * Wraps a byte array for BlockWriter2 callers: writeBytes copies from it into a caller buffer,
 * getOffset reports its full length, and setBuffer writes all of it to a stream.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.io.InputStream2;

final class ByteArrayData implements BlockWriter2 {
    private final byte[] data;

    public ByteArrayData(byte[] bytes) {
        data = bytes;
    }

    /**
     * source indexes the wrapped array and destination indexes buffer; n bytes are copied.
     */
    @Override
    public final void writeBytes(byte[] buffer, int source, int destination, int n) {
        ArrayHelper.copy(ArrayHelper.wrap(data), source, ArrayHelper.wrap(buffer), destination, n);
    }

    @Override
    public final int getOffset() {
        return data.length;
    }

    public final int readInt(int offset) {
        return ByteWriter.readInt32FromBytes(data, offset);
    }

    public final void writeInt(int value) {
        ByteWriter.writeInt32(-2, data, value);
    }

    @Override
    public final void setBuffer(InputStream2 stream) {
        stream.write(data, 0, data.length);
    }
}
