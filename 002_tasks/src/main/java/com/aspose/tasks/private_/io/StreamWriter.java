/*
 * Encodes each string as UTF-8 and writes it straight to the underlying stream. Nothing is
 * buffered here, so flush and close only pass through to the stream. The stream must be writable,
 * and leaveOpen decides whether close also closes it.
 */
package com.aspose.tasks.private_.io;

import java.nio.charset.StandardCharsets;

/**
 * Writes text to a stream as UTF-8, without a byte order mark.
 */
public class StreamWriter {
    private InputStream2 stream;
    private boolean leaveOpen;

    public StreamWriter(InputStream2 stream) {
        if (stream == null) {
            throw new NullPointerException("stream");
        }
        if (!stream.canWrite()) {
            throw new IllegalArgumentException("Stream was not writable.");
        }
        this.stream = stream;
    }

    /**
     * Writes to the file at path, which is created or emptied.
     */
    public StreamWriter(String path) {
        this(new FileStream(path, 2, 2));
    }

    public InputStream2 getBaseStream() {
        return stream;
    }

    public void setLeaveOpen(boolean leaveOpen) {
        this.leaveOpen = leaveOpen;
    }

    public void write(String value) {
        if (value != null) {
            // Each call is encoded on its own, so the bytes equal those of the joined text only
            // when no call splits a surrogate pair.
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            stream.write(bytes, 0, bytes.length);
        }
    }

    /** Writes the text of the value; a null value writes nothing. */
    public void write(Object value) {
        if (value != null) {
            write(value.toString());
        }
    }

    public void flush() {
        stream.flush();
    }

    public void close() {
        dispose(true);
    }

    public void dispose() {
        close();
    }

    /**
     * The disposing flag is not read. The stream is flushed even when leaveOpen is set, and
     * clearing the field makes a second close do nothing.
     */
    protected void dispose(boolean disposing) {
        if (stream != null) {
            stream.flush();
            if (!leaveOpen) {
                stream.close();
            }
        }
        stream = null;
    }
}
