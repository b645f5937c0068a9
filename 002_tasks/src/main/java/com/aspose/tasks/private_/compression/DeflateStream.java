/*
 * A write-only stream that compresses what is written to it and sends the compressed bytes to a
 * wrapped stream. A DeflaterOutputStream feeds an adapter that forwards every byte to the target.
 * Call flush to push out pending data and finish to end the data, before the stream is disposed.
 * Reads, seeks, lengths and positions are refused. Disposing finishes the data and then closes the
 * target unless leaveOpen was set.
 */
package com.aspose.tasks.private_.compression;

import com.aspose.tasks.private_.io.IOException2;
import com.aspose.tasks.private_.io.InputStream2;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Writes raw deflate data (RFC 1951, no zlib header) to a stream. level is 0 (optimal), 1 (fastest),
 * 2 (no compression) or 3 (smallest size).
 */
public class DeflateStream extends InputStream2 {
    /**
     * The target receives the compressed bytes through the sink adapter.
     */
    private final InputStream2 target;
    /**
     * When true, disposing leaves the target open for the caller to keep using.
     */
    private final boolean leaveOpen;
    private final Deflater deflater;
    /**
     * Set to null by finish. That null is what makes canWrite false, write throw, and a second
     * finish or flush do nothing.
     */
    private DeflaterOutputStream output;

    public DeflateStream(InputStream2 stream, int level, boolean leaveOpen) {
        if (stream == null) {
            throw new NullPointerException("stream");
        }
        this.target = stream;
        this.leaveOpen = leaveOpen;
        int zlibLevel;
        // Only 0 to 3 are accepted. Level 0 maps to zlib's default level, not to level 0, which
        // would mean no compression.
        switch (level) {
            case 0:
                zlibLevel = Deflater.DEFAULT_COMPRESSION;
                break;
            case 1:
                zlibLevel = Deflater.BEST_SPEED;
                break;
            case 2:
                zlibLevel = Deflater.NO_COMPRESSION;
                break;
            case 3:
                zlibLevel = Deflater.BEST_COMPRESSION;
                break;
            default:
                throw new IllegalArgumentException("level");
        }
        // The true argument selects raw deflate output with no zlib header or checksum.
        this.deflater = new Deflater(zlibLevel, true);
        // Adapts the target to OutputStream so DeflaterOutputStream can write into it. Bytes,
        // arrays and flushes are forwarded directly to the target.
        OutputStream sink = new OutputStream() {
            @Override
            public void write(int b) {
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
        };
        // The trailing true turns on sync flushing, so flush emits everything compressed so far
        // instead of holding it in the deflater. 8192 is the buffer size.
        this.output = new DeflaterOutputStream(sink, deflater, 8192, true);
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
        // This becomes false once finish has run.
        return output != null;
    }

    @Override
    public long getLength() {
        throw new UnsupportedOperationException("This operation is not supported.");
    }

    @Override
    public long getPosition() {
        throw new UnsupportedOperationException("This operation is not supported.");
    }

    @Override
    public void setPosition(long value) {
        throw new UnsupportedOperationException("This operation is not supported.");
    }

    @Override
    public long seek(long offset, int origin) {
        throw new UnsupportedOperationException("This operation is not supported.");
    }

    @Override
    public void setLength(long value) {
        throw new UnsupportedOperationException("This operation is not supported.");
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        throw new UnsupportedOperationException("Reading from the compression stream is not supported.");
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        // Once finish has run, further writes are refused rather than silently dropped.
        if (output == null) {
            throw new IllegalStateException("Can not access a closed Stream.");
        }
        try {
            output.write(buffer, offset, count);
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    /**
     * Writes out everything deflated so far, ending on a byte boundary.
     */
    @Override
    public void flush() {
        if (output != null) {
            try {
                // If the stream is already finished, flush does nothing.
                output.flush();
            } catch (IOException e) {
                throw new IOException2(e.getMessage(), e);
            }
        }
    }

    /**
     * Ends the deflate data; nothing can be written after it.
     */
    public void finish() {
        if (output != null) {
            try {
                // This writes the remaining compressed data and the final block to the target.
                output.finish();
            } catch (IOException e) {
                throw new IOException2(e.getMessage(), e);
            }
            // The Deflater was created here rather than by DeflaterOutputStream, so its native
            // memory is released here.
            deflater.end();
            output = null;
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        // The data is finished before the target is closed, so the final block reaches the target
        // first.
        finish();
        if (!leaveOpen) {
            target.close();
        }
    }
}
