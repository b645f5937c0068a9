/*
 * Presents a slice of a byte array, fixed by the start offset and length given at construction, as
 * a ByteSink. getSize reports the slice length, and write moves count bytes between a slice
 * position and a caller buffer through ArrayHelper.copy. setOutput sends the whole slice to a
 * stream.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class ByteArraySegment implements ByteSink {
    public ByteArraySegment(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    private final int length;
    private final byte[] data;
    private final int offset;

    @Override
    public final void write(byte[] buffer, int position, int bufferOffset, int count) {
        // Each bound is checked against the slice length alone, and a position equal to the size
        // passes.
        if (position > getSize())
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (count > getSize())
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        ArrayHelper.copy(ArrayHelper.wrap(data), offset + position, ArrayHelper.wrap(buffer), bufferOffset, count);
    }

    @Override
    public final int getSize() {
        return length;
    }

    @Override
    public final void setOutput(InputStream2 stream) {
        stream.write(data, offset, length);
    }
}
