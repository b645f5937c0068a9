/*
 * Holds one playback record as a type code, unsigned header flags and its raw data bytes, with a
 * helper that reads the data little-endian.
 */
package com.aspose.tasks.private_.records;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One record of a recorded drawing, as the record handlers play it back: its type code, the
 * flags of its header and its data (the bytes after the header, little-endian).
 */
public class Record {
    private final short type;
    private final short flags;
    private final byte[] data;

    public Record(short type, short flags, byte[] data) {
        this.type = type;
        this.flags = flags;
        this.data = data;
    }

    public short getType() {
        return type;
    }

    /**
     * Flags are stored as a signed short, so masking gives the unsigned value: a stored -1 comes
     * back as 65535.
     */
    public int getFlags() {
        return flags & 0xFFFF;
    }

    public byte[] getData() {
        return data;
    }

    /** A little-endian reader over the data, at its start. */
    public ByteBuffer getBuffer() {
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }
}
