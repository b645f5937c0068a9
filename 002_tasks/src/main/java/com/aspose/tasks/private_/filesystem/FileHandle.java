/*
 * Reads and writes a RandomAccessFile at a logical position kept in a field and sought before
 * every transfer, rethrowing every checked IOException as IOException2. Reads smaller than the
 * optional buffer are served from one cached window of the file. Any write or length change drops
 * that window, so later reads see the new bytes. setReadOnly blocks only the write methods here;
 * the file mode itself comes from the constructor.
 */
package com.aspose.tasks.private_.filesystem;

import com.aspose.tasks.private_.io.IOException2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * An open file on disk, read and written at a position. mode is the RandomAccessFile mode ("r" or
 * "rw"). The buffered form keeps reads in a buffer of the given size.
 */
public class FileHandle {
    private final RandomAccessFile file;
    private final byte[] readBuffer;
    /**
     * bufferStart and bufferLength describe the cached window: file bytes from bufferStart up to
     * bufferStart + bufferLength sit at the front of readBuffer, and a length of 0 means nothing
     * is cached.
     */
    private long bufferStart;
    private int bufferLength;
    private long position;
    private boolean closed;
    private boolean readOnly;

    public FileHandle(File file, String mode) {
        this(file, mode, 0);
    }

    public FileHandle(File file, String mode, int bufferSize) {
        try {
            this.file = new RandomAccessFile(file, mode);
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
        // A size of 0 or less disables buffering, so every read goes straight to the file.
        this.readBuffer = bufferSize > 0 ? new byte[bufferSize] : null;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isClosed() {
        return closed;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long value) {
        position = value;
    }

    public long getLength() {
        try {
            return file.length();
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    public void setFileLength(long value) {
        checkWritable();
        try {
            file.setLength(value);
            dropBuffer();
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    /**
     * Returns the number of bytes read, or -1 at the end of the file.
     */
    public int readBytes(byte[] array, int offset, int count) {
        if (count == 0) {
            return 0;
        }
        try {
            // With no buffer, or a request at least as large as it, the read goes directly into
            // the caller's array and may still return fewer bytes than count.
            if (readBuffer == null || count >= readBuffer.length) {
                file.seek(position);
                int read = file.read(array, offset, count);
                if (read > 0) {
                    position += read;
                }
                return read;
            }
            // Refills when position lies outside the window: a window 100..163 from a 64-byte
            // buffer reloads at position 164, and an empty window always reloads.
            if (position < bufferStart || position >= bufferStart + bufferLength) {
                file.seek(position);
                int read = file.read(readBuffer, 0, readBuffer.length);
                if (read <= 0) {
                    dropBuffer();
                    return -1;
                }
                bufferStart = position;
                bufferLength = read;
            }
            int from = (int) (position - bufferStart);
            // A read never crosses the end of the window: with window 100..163, position 160 and
            // count 10, from is 60 and n is 4.
            int n = Math.min(count, bufferLength - from);
            System.arraycopy(readBuffer, from, array, offset, n);
            position += n;
            return n;
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    /**
     * Returns the next byte as 0-255, or -1 at the end of the file.
     */
    public int readOneByte() {
        byte[] one = new byte[1];
        // The mask turns the signed byte into 0-255, keeping -1 free for end of file.
        return readBytes(one, 0, 1) <= 0 ? -1 : one[0] & 0xFF;
    }

    public void write(byte[] array, int offset, int count) {
        checkWritable();
        try {
            file.seek(position);
            file.write(array, offset, count);
            position += count;
            dropBuffer();
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    public void write(byte value) {
        write(new byte[]{value}, 0, 1);
    }

    public void flush() {
        // Writes go straight to the file, so there is nothing held back.
    }

    public void closeFile() {
        try {
            file.close();
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        } finally {
            // Marked closed even when close throws.
            closed = true;
        }
    }

    private void checkWritable() {
        if (readOnly) {
            throw new IOException2("The file is open for reading only.");
        }
    }

    private void dropBuffer() {
        bufferStart = 0;
        bufferLength = 0;
    }
}
