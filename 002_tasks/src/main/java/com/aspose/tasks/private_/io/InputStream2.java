/*
 * Defines the stream contract the rest of the I/O code uses, in which a read of 0 bytes marks the
 * end instead of the -1 used by java.io. Subclasses supply the abstract methods, and byte reads,
 * copying, the java.io views and closing are built on top of them. close, the final dispose() and
 * the protected dispose(boolean) chain together, so subclasses release resources by overriding
 * dispose(boolean). The static wrap methods adapt java.io streams: an input is buffered whole in
 * memory, while an output is passed through as it is written.
 */
package com.aspose.tasks.private_.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The library's stream: a sequence of bytes that can be read, written and, where the stream
 * allows it, positioned. seek takes an origin of 0 (start), 1 (current position) or 2 (end).
 */
public abstract class InputStream2 {
    /**
     * A stream with no backing store: reads return nothing and writes are dropped.
     */
    public static final InputStream2 NULL = new NullStream();

    public abstract boolean canRead();

    public abstract boolean canSeek();

    public abstract boolean canWrite();

    public abstract long getLength();

    public abstract long getPosition();

    public abstract void setPosition(long value);

    public abstract long seek(long offset, int origin);

    public abstract void setLength(long value);

    public abstract void flush();

    /**
     * Reads up to count bytes into buffer at offset and returns how many were read; 0 at the end.
     */
    public abstract int read(byte[] buffer, int offset, int count);

    public abstract void write(byte[] buffer, int offset, int count);

    /**
     * Reads one byte and returns it as 0-255, or -1 at the end of the stream.
     */
    public int readByte() {
        byte[] one = new byte[1];
        // Allocates a one-byte array on each call, and MemoryStream overrides it. A 0 from read
        // becomes -1, and the byte is masked so that 0xFF returns 255, not -1.
        return read(one, 0, 1) == 0 ? -1 : one[0] & 0xFF;
    }

    public void writeByte(byte value) {
        write(new byte[]{value}, 0, 1);
    }

    /**
     * Copies the rest of this stream, from the current position, into destination.
     */
    public void copyTo(InputStream2 destination) {
        // Copies in 81920-byte blocks until a read returns 0, which leaves this stream at its end
        // and moves the destination forward by the bytes copied.
        byte[] buffer = new byte[81920];
        int read;
        while ((read = read(buffer, 0, buffer.length)) > 0) {
            destination.write(buffer, 0, read);
        }
    }

    /**
     * The object to lock on while a caller uses this stream from several threads.
     */
    public Object getSyncRoot() {
        return this;
    }

    public void close() {
        // Release work belongs in dispose(boolean), not here; the base version of that method does
        // nothing.
        dispose(true);
    }

    public final void dispose() {
        // Final, so every dispose goes through close and any override of it.
        close();
    }

    /**
     * Does nothing here; MemoryStream and the output wrapper override it to mark themselves closed
     * or to close what they wrap.
     */
    protected void dispose(boolean disposing) {
    }

    /**
     * A java.io view of this stream: reads and writes go to this stream at its current position.
     */
    public InputStream toInputStream() {
        final InputStream2 source = this;
        return new InputStream() {
            @Override
            public int read() {
                return source.readByte();
            }

            @Override
            public int read(byte[] b, int off, int len) {
                if (len == 0) {
                    // Returns before calling source, because a read of 0 would otherwise be turned
                    // into -1 and taken as the end.
                    return 0;
                }
                int read = source.read(b, off, len);
                // Maps this library's 0-at-end to the -1 that java.io expects.
                return read == 0 ? -1 : read;
            }

            @Override
            public void close() {
                // Closing the view closes this stream as well.
                source.close();
            }
        };
    }

    public OutputStream toOutputStream() {
        final InputStream2 target = this;
        return new OutputStream() {
            @Override
            public void write(int b) {
                // The int is cut to its low eight bits, as java.io expects.
                target.writeByte((byte) b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                target.write(b, off, len);
            }

            @Override
            public void flush() {
                target.flush();
            }

            @Override
            public void close() {
                target.close();
            }
        };
    }

    /**
     * Reads the whole of input into a read-only, seekable stream. A null input gives null.
     */
    public static InputStream2 wrap(InputStream input) {
        // A null input gives null rather than an exception, so callers must check the result.
        if (input == null) {
            return null;
        }
        try {
            // readAllBytes reads the input to its end but leaves it open. The copy is wrapped
            // read-only, so canWrite is false and writes throw.
            return new MemoryStream(input.readAllBytes(), false);
        } catch (IOException e) {
            // IOException2 escapes a method that has no throws clause, so it is unchecked; the
            // original exception is kept as the cause.
            throw new IOException2(e.getMessage(), e);
        }
    }

    /**
     * A write-only stream that hands everything written to output.
     */
    public static InputStream2 wrap(OutputStream output) {
        return output == null ? null : new OutputStreamWrapper(output);
    }

    private static final class OutputStreamWrapper extends InputStream2 {
        private final OutputStream output;
        /**
         * Counts the bytes written so far; it serves as both the position and the length, since
         * nothing can seek.
         */
        private long position;

        OutputStreamWrapper(OutputStream output) {
            this.output = output;
        }

        @Override
        public boolean canRead() {
            return false;
        }

        @Override
        public boolean canSeek() {
            return false;
        }

        @Override
        public boolean canWrite() {
            return true;
        }

        @Override
        public long getLength() {
            return position;
        }

        @Override
        public long getPosition() {
            return position;
        }

        @Override
        public void setPosition(long value) {
            throw new UnsupportedOperationException("Stream does not support seeking.");
        }

        @Override
        public long seek(long offset, int origin) {
            throw new UnsupportedOperationException("Stream does not support seeking.");
        }

        @Override
        public void setLength(long value) {
            throw new UnsupportedOperationException("Stream does not support seeking.");
        }

        @Override
        public void flush() {
            try {
                output.flush();
            } catch (IOException e) {
                throw new IOException2(e.getMessage(), e);
            }
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            throw new UnsupportedOperationException("Stream does not support reading.");
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            try {
                output.write(buffer, offset, count);
                // The count grows only after output.write returns, so a failed write leaves it
                // unchanged.
                position += count;
            } catch (IOException e) {
                throw new IOException2(e.getMessage(), e);
            }
        }

        @Override
        protected void dispose(boolean disposing) {
            try {
                // Closing this wrapper closes the OutputStream it was given.
                output.close();
            } catch (IOException e) {
                throw new IOException2(e.getMessage(), e);
            }
        }
    }

    /**
     * Reports every capability but stores nothing: position and length stay 0, every read returns
     * 0 so the stream is always at its end, and writes vanish.
     */
    private static final class NullStream extends InputStream2 {
        @Override
        public boolean canRead() {
            return true;
        }

        @Override
        public boolean canSeek() {
            return true;
        }

        @Override
        public boolean canWrite() {
            return true;
        }

        @Override
        public long getLength() {
            return 0;
        }

        @Override
        public long getPosition() {
            return 0;
        }

        @Override
        public void setPosition(long value) {
        }

        @Override
        public long seek(long offset, int origin) {
            return 0;
        }

        @Override
        public void setLength(long value) {
        }

        @Override
        public void flush() {
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            return 0;
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
        }
    }
}
