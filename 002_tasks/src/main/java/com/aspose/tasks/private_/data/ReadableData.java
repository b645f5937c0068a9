/*
 * Views a range of a shared array without copying. slice narrows the view, copyTo moves bytes into
 * a WritableData, and writeTo pushes them to a stream. Slices and copies use offsets relative to
 * this view and translate them into array indexes by adding the view's start. Because slices share
 * the array, a change made through a WritableData is seen by every view over it.
 */
package com.aspose.tasks.private_.data;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.io.InputStream2;

/**
 * A run of bytes: a view of part of a byte array, read-only to its users.
 */
public class ReadableData {
    protected final byte[] array;
    private final int offset;
    private final int length;

    protected ReadableData(byte[] array, int offset, int length) {
        this.array = array;
        this.offset = offset;
        this.length = length;
    }

    public int length() {
        return length;
    }

    /**
     * Where the bytes start in the array they are taken from.
     */
    public long getPosition() {
        return offset;
    }

    protected final int start() {
        return offset;
    }

    /**
     * The bytes from offset on, size of them, as a view of the same array.
     */
    public ReadableData slice(int offset, int size) {
        // Offsets are relative to this view. With length 10, slice(4, 6) is allowed and slice(4,
        // 7) throws.
        if (offset < 0 || size < 0 || offset + size > length) {
            throw new ArgumentOutOfRangeException("offset");
        }
        // For a view starting at array index 100, slice(4, 6) starts at index 104 and holds 6
        // bytes.
        return new ReadableData(array, this.offset + offset, size);
    }

    /**
     * Copies as many bytes as the target holds, at most all of them; returns the number copied.
     */
    public int copyTo(WritableData target) {
        // Copying 10 bytes into a 4-byte target copies 4 and returns 4. The bytes go to the start
        // of the target's range.
        int count = Math.min(length, target.length());
        System.arraycopy(array, offset, target.array, target.start(), count);
        return count;
    }

    /**
     * Writes the bytes to the stream; returns the number written.
     */
    public int writeTo(InputStream2 stream) {
        stream.write(array, offset, length);
        return length;
    }
}
