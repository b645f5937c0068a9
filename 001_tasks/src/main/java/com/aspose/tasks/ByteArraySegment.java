package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.system.ArrayUtil2;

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
        if (position > getSize())
            throw new ArgumentException(ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}));
        if (count > getSize())
            throw new ArgumentException(ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}));
        ArrayUtil2.copy(ArrayUtil2.wrap(data), offset + position, ArrayUtil2.wrap(buffer), bufferOffset, count);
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
