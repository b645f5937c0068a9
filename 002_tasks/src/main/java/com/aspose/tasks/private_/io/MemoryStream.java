/*
 * Keeps bytes in one array in which origin, position, length and capacity are all absolute
 * indexes; the public getters subtract origin, so callers see offsets from the stream's start.
 * Only streams built without an array are expandable and grow by reallocating. Array-backed
 * streams stay inside the given slice and write straight into the caller's array. Gaps made by
 * seeking or by setLength past the end are zero-filled before they become readable. After dispose,
 * most operations throw IllegalStateException, and canRead, canSeek and canWrite report false.
 */
package com.aspose.tasks.private_.io;

import java.util.Arrays;

/**
 * A seekable stream over a byte array. A stream made with new MemoryStream() or a capacity grows as
 * it is written; one made over a given array keeps that array and its size.
 */
public class MemoryStream extends InputStream2 {
    private byte[] buffer;
    /**
     * The start of the stream in buffer: the index given to the constructor, or 0 for expandable
     * streams.
     */
    private final int origin;
    private int position;
    private int length;
    /**
     * One past the last usable index of buffer, absolute like length.
     */
    private int capacity;
    private final boolean expandable;
    private boolean writable;
    private boolean open = true;

    public MemoryStream() {
        this(0);
    }

    public MemoryStream(int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException("Non-negative number required.");
        }
        this.buffer = new byte[capacity];
        this.capacity = capacity;
        this.origin = 0;
        this.expandable = true;
        this.writable = true;
    }

    public MemoryStream(byte[] buffer) {
        this(buffer, true);
    }

    public MemoryStream(byte[] buffer, boolean writable) {
        this(buffer, 0, buffer.length, writable);
    }

    public MemoryStream(byte[] buffer, int index, int count) {
        this(buffer, index, count, true);
    }

    public MemoryStream(byte[] buffer, int index, int count, boolean writable) {
        if (buffer == null) {
            throw new NullPointerException("buffer");
        }
        if (index < 0 || count < 0 || buffer.length - index < count) {
            throw new IllegalArgumentException("Offset and length were out of bounds for the array.");
        }
        this.buffer = buffer;
        this.origin = index;
        // For example, a buffer of 20 with index 4 and count 10 gives origin 4, position 4, and
        // length and capacity 14, so getLength and getCapacity both report 10.
        this.position = index;
        this.length = index + count;
        this.capacity = index + count;
        this.writable = writable;
        this.expandable = false;
    }

    private void ensureOpen() {
        if (!open) {
            throw new IllegalStateException("Cannot access a closed Stream.");
        }
    }

    private void ensureWritable() {
        if (!writable) {
            throw new UnsupportedOperationException("Stream does not support writing.");
        }
    }

    private boolean ensureCapacity(int value) {
        if (value > capacity) {
            // Grows to at least 256 bytes and at least double the old capacity: from 0, needing 10
            // gives 256, and from 300, needing 301 gives 600. The return value says whether the
            // buffer was reallocated, which tells callers whether the new tail is already zero.
            int newCapacity = Math.max(value, 256);
            if (newCapacity < capacity * 2) {
                newCapacity = capacity * 2;
            }
            setCapacity(newCapacity);
            return true;
        }
        return false;
    }

    @Override
    public boolean canRead() {
        return open;
    }

    @Override
    public boolean canSeek() {
        return open;
    }

    @Override
    public boolean canWrite() {
        return writable;
    }

    public int getCapacity() {
        ensureOpen();
        return capacity - origin;
    }

    public void setCapacity(int value) {
        ensureOpen();
        if (value < length - origin) {
            throw new IllegalArgumentException("capacity was less than the current size.");
        }
        // A fixed stream accepts only its current capacity, so asking setLength for more than the
        // slice holds throws here.
        if (!expandable && value != getCapacity()) {
            throw new UnsupportedOperationException("Memory stream is not expandable.");
        }
        if (expandable && value != capacity) {
            // only the bytes up to the length are kept: those cut off by setLength read as zeros again
            buffer = Arrays.copyOf(Arrays.copyOf(buffer, length), value);
            capacity = value;
        }
    }

    @Override
    public long getLength() {
        ensureOpen();
        return length - origin;
    }

    @Override
    public long getPosition() {
        ensureOpen();
        return position - origin;
    }

    @Override
    public void setPosition(long value) {
        ensureOpen();
        if (value < 0 || value > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Position out of range.");
        }
        // Any position up to Integer.MAX_VALUE is accepted, even past the length: reads there
        // return nothing, and a write first fills the gap with zeros.
        position = origin + (int) value;
    }

    @Override
    public long seek(long offset, int loc) {
        ensureOpen();
        long newPosition;
        switch (loc) {
            case 0:
                newPosition = origin + offset;
                break;
            case 1:
                newPosition = position + offset;
                break;
            case 2:
                newPosition = length + offset;
                break;
            default:
                throw new IllegalArgumentException("Invalid seek origin.");
        }
        // Only moving before the start is rejected; moving past the length is allowed, as with
        // setPosition.
        if (newPosition < origin) {
            throw new IllegalArgumentException("An attempt was made to move the position before the beginning of the stream.");
        }
        position = (int) newPosition;
        // Reports the new position relative to origin, for example 3 after seek(3, 0) on the
        // stream from the example above.
        return position - origin;
    }

    @Override
    public void setLength(long value) {
        ensureOpen();
        ensureWritable();
        if (value < 0 || value > Integer.MAX_VALUE - origin) {
            throw new IllegalArgumentException("Stream length out of range.");
        }
        int newLength = origin + (int) value;
        // A reallocating ensureCapacity has already left zeros past the old length. Otherwise,
        // bytes cut off by an earlier shrink may still sit there, and they are cleared before the
        // length covers them.
        if (!ensureCapacity(newLength) && newLength > length) {
            Arrays.fill(buffer, length, newLength, (byte) 0);
        }
        length = newLength;
        // Shrinking below the position pulls the position back to the new end.
        if (position > newLength) {
            position = newLength;
        }
    }

    @Override
    public void flush() {
    }

    @Override
    public int read(byte[] destination, int offset, int count) {
        ensureOpen();
        // Negative when the position is past the length, and the next check turns that into a read
        // of 0.
        int n = Math.min(length - position, count);
        if (n <= 0) {
            return 0;
        }
        System.arraycopy(buffer, position, destination, offset, n);
        position += n;
        return n;
    }

    @Override
    public int readByte() {
        ensureOpen();
        if (position >= length) {
            return -1;
        }
        return buffer[position++] & 0xFF;
    }

    @Override
    public void write(byte[] source, int offset, int count) {
        ensureOpen();
        ensureWritable();
        int end = position + count;
        // A sum above Integer.MAX_VALUE wraps to a negative number, which is how an over-long
        // write is caught.
        if (end < 0) {
            throw new IllegalArgumentException("Stream was too long.");
        }
        if (end > length) {
            // The position lies beyond the old end after a seek, so the bytes in between may still
            // hold old data.
            boolean gap = position > length;
            if (end > capacity) {
                // A fixed stream may extend its length only up to the end of its slice, which can
                // happen after setLength made it shorter.
                if (!expandable) {
                    throw new UnsupportedOperationException("Memory stream is not expandable.");
                }
                if (ensureCapacity(end)) {
                    // Reallocation has already zeroed everything past the old length, so no fill
                    // is needed.
                    gap = false;
                }
            }
            if (gap) {
                // For example, with length 10 and position 20, writing 5 bytes zeroes indexes 10
                // to 19, and the length then becomes 25.
                Arrays.fill(buffer, length, position, (byte) 0);
            }
            length = end;
        }
        System.arraycopy(source, offset, buffer, position, count);
        position = end;
    }

    @Override
    public void writeByte(byte value) {
        write(new byte[]{value}, 0, 1);
    }

    /**
     * The written bytes, from the stream's start to its length, as a new array.
     */
    public byte[] toArray() {
        // Copies only the range from origin to length, leaving out bytes before the slice and
        // spare capacity; it skips the open check, so it still works after dispose.
        return Arrays.copyOfRange(buffer, origin, length);
    }

    /**
     * The array under this stream, unused capacity included.
     */
    public byte[] getBuffer() {
        // Returns the live array itself, so changes made through it show in the stream, and it
        // includes any bytes before origin.
        return buffer;
    }

    /**
     * Writes the whole content of this stream to stream.
     */
    public void writeTo(InputStream2 stream) {
        ensureOpen();
        // Writes from the stream's start whatever the current position is, and leaves the position
        // unchanged.
        stream.write(buffer, origin, length - origin);
    }

    public boolean isDisposed() {
        return !open;
    }

    @Override
    protected void dispose(boolean disposing) {
        // Also turns off writing, so canWrite reports false; the array is kept, so toArray and
        // getBuffer still return the data.
        open = false;
        writable = false;
    }
}
