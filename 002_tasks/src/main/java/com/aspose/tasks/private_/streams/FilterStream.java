/*
 * Wraps one InputStream2 and forwards every capability query and every position, length, read,
 * write and flush call to it unchanged, so a subclass overrides only what it alters.
 */
package com.aspose.tasks.private_.streams;

import com.aspose.tasks.private_.io.InputStream2;

/**
 * A stream that passes every call on to baseStream; subclasses change the calls they need.
 * Closing it closes baseStream.
 */
public class FilterStream extends InputStream2 {
    protected final InputStream2 baseStream;

    public FilterStream(InputStream2 baseStream) {
        // A null base stream fails here rather than at the first forwarded call.
        if (baseStream == null) {
            throw new NullPointerException("baseStream");
        }
        this.baseStream = baseStream;
    }

    @Override
    public boolean canRead() {
        return baseStream.canRead();
    }

    @Override
    public boolean canSeek() {
        return baseStream.canSeek();
    }

    @Override
    public boolean canWrite() {
        return baseStream.canWrite();
    }

    @Override
    public long getLength() {
        // Length and position come from the base stream, so bytes that a subclass adds or drops
        // show up here only if it overrides these too.
        return baseStream.getLength();
    }

    @Override
    public long getPosition() {
        return baseStream.getPosition();
    }

    @Override
    public void setPosition(long value) {
        baseStream.setPosition(value);
    }

    @Override
    public long seek(long offset, int origin) {
        return baseStream.seek(offset, origin);
    }

    @Override
    public void setLength(long value) {
        baseStream.setLength(value);
    }

    @Override
    public void flush() {
        baseStream.flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        return baseStream.read(buffer, offset, count);
    }

    @Override
    public int readByte() {
        return baseStream.readByte();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        baseStream.write(buffer, offset, count);
    }

    @Override
    public void writeByte(byte value) {
        baseStream.writeByte(value);
    }

    @Override
    protected void dispose(boolean disposing) {
        // Only an explicit dispose closes the base stream; with disposing false the base stream
        // stays open.
        if (disposing) {
            baseStream.close();
        }
    }
}
