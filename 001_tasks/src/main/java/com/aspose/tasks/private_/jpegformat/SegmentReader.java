/*
 * Wraps an InputStream2 and offers marker reads, 8-bit reads and big-endian 16-bit reads. The
 * numeric reads return their value through a one-element array and report the end of the stream
 * through their boolean result, writing 0 in that case. readSegmentData combines them to take a
 * whole length-prefixed body. The one-argument constructor sets leaveOpen to true, so dispose
 * leaves the stream open.
 */
package com.aspose.tasks.private_.jpegformat;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.jpeg.JpegLoader;

/**
 * Reads the marker segments of a JPEG stream: markers and big-endian fields.
 */
public class SegmentReader {
    private final InputStream2 stream;
    private final boolean leaveOpen;

    public SegmentReader(InputStream2 stream) {
        this(stream, true);
    }

    /** leaveOpen false: dispose disposes the stream too. */
    public SegmentReader(InputStream2 stream, boolean leaveOpen) {
        this.stream = stream;
        this.leaveOpen = leaveOpen;
    }

    public void dispose() {
        if (!leaveOpen) {
            stream.dispose();
        }
    }

    public InputStream2 getStream() {
        return stream;
    }

    public int getPosition() {
        return (int) stream.getPosition();
    }

    public boolean canRead() {
        // True while any byte remains before the stream length.
        return stream.getPosition() < stream.getLength();
    }

    public byte readMarker() {
        return JpegLoader.readMarker(stream);
    }

    /** Reads one byte into value[0]; false at the end of the stream. */
    public boolean readUInt8(int[] value) {
        int b = stream.readByte();
        // A negative result marks the end of the stream.
        value[0] = b < 0 ? 0 : b;
        return b >= 0;
    }

    /** Reads a big-endian 16-bit value into value[0]; false at the end of the stream. */
    public boolean readUInt16(int[] value) {
        int hi = stream.readByte();
        int lo = stream.readByte();
        // For example, 0x01 then 0x2C gives 300. If either byte is missing the value is 0, even
        // when the first byte was read.
        value[0] = hi < 0 || lo < 0 ? 0 : (hi << 8) | lo;
        return hi >= 0 && lo >= 0;
    }

    public int read(byte[] buffer, int offset, int count) {
        return stream.read(buffer, offset, count);
    }

    /** Reads the 16-bit length of a segment and then its body: the bytes read, fewer at the end of the stream. */
    public byte[] readSegmentData() {
        int[] value = {0};
        readUInt16(value);
        // The length includes its own two bytes, so 16 means 14 body bytes, and a length under 2
        // gives an empty body.
        byte[] data = new byte[Math.max(value[0] - 2, 0)];
        int done = 0;
        while (done < data.length) {
            int n = read(data, done, data.length - done);
            // A short read keeps looping until the body is full; a zero or negative count means
            // the stream ended.
            if (n <= 0) {
                break;
            }
            done += n;
        }
        // The trimmed copy lets callers detect a truncated body by its length.
        return done == data.length ? data : java.util.Arrays.copyOf(data, done);
    }

    public void skip(int count) {
        stream.seek(count, 1);
    }
}
