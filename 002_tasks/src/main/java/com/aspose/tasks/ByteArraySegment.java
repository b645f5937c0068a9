/*
 * Exposes a fixed window of a byte array, given by a start offset and a length, as a ByteSink. The
 * length is reported as the size, and setOutput writes the whole window to a stream. The array is
 * held by reference, so later changes to it show through the window.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class ByteArraySegment implements ByteSink {
    private final int length;
    private final byte[] data;
    private final int offset;

    public ByteArraySegment(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final void write(byte[] output, int outputOffset,
                                 int dataOffset, int dataLength) {
        // Both checks compare only against the window length, so an outputOffset or a dataLength
        // equal to the size passes.
        if (outputOffset > getSize()) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        }

        if (dataLength > getSize()) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        }

        // The window array is the first array argument, at offset + outputOffset, and output is
        // the second, at dataOffset; e.g. offset 10 and outputOffset 2 start at data[12].
        ArrayHelper.copy(
            ArrayHelper.wrap(this.data),
            this.offset + outputOffset,
            ArrayHelper.wrap(output),
            dataOffset, dataLength);
    }

    @Override
    public final int getSize() {
        return length;
    }

    @Override
    public final void setOutput(InputStream2 writeResult) {
        // Always writes the full window, whatever earlier write calls did.
        writeResult.write(this.data, this.offset, this.length);
    }
}
