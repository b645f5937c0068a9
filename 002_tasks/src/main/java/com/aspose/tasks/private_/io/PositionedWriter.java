package com.aspose.tasks.private_.io;

import com.aspose.tasks.private_.imaging.ByteStreamWriter;

/**
 * Writes TIFF values to a ByteStreamWriter's stream, in its byte order, at a position that can be
 * moved.
 */
public class PositionedWriter extends TiffStreamWriter {
    public PositionedWriter(ByteStreamWriter writer) {
        super(writer.getStream(), writer.isLittleEndian());
    }

    public void seek(long position) {
        getStream().setPosition(position);
    }
}
