package com.aspose.tasks;

import com.aspose.tasks.private_.budget.TagDefaults;
import com.aspose.tasks.private_.streams.ResponseStreams;

final class ByteArrayData implements BlockWriter2 {
    private final byte[] data;

    public ByteArrayData(byte[] bytes) {
        data = bytes;
    }

    @Override
    public final void writeBytes(byte[] buffer, int source, int destination, int n) {
        TagDefaults.arrayCopy(TagDefaults.box(data), source, TagDefaults.box(buffer), destination, n);
    }

    @Override
    public final int getOffset() {
        return data.length;
    }

    public final int readInt(int offset) {
        return ByteWriter.readInt32FromBytes(data, offset);
    }

    public final void writeInt(int value) {
        ByteArrayUtil.writeUInt(-2, data, value);
    }

    @Override
    public final void setBuffer(ResponseStreams stream) {
        stream.write(data, 0, data.length);
    }
}
