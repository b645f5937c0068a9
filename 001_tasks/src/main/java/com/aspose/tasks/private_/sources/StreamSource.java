/*
 * Wraps one shared stream in two ways: openAt gives a view whose positions and length are shifted
 * by a start offset, and read copies bytes from an absolute file position. Views keep no position
 * of their own, so every view and every read() call moves the same underlying position.
 */
package com.aspose.tasks.private_.sources;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.streams.FilterStream;

/**
 * Opens views of a file stream that start at an offset: position 0 of a view is the offset in the
 * file. Disposing a view leaves the file stream open.
 */
public class StreamSource {
    private final InputStream2 stream;

    public StreamSource(InputStream2 stream) {
        this.stream = stream;
    }

    public InputStream2 openAt(long offset) {
        return new OffsetStream(stream, offset);
    }

    /** Reads count bytes at position of the file into buffer from index; gives the bytes read. */
    public int read(byte[] buffer, int index, long position, long count) {
        // Seeking and reading under the stream's sync root keeps another caller from moving the
        // position between setPosition and read.
        synchronized (stream.getSyncRoot()) {
            stream.setPosition(position);
            int done = 0;
            // A stream may return fewer bytes than asked, so this loops until count is reached. It
            // stops at the first read returning 0 or less, which gives a short count at end of
            // file.
            while (done < count) {
                int n = stream.read(buffer, index + done, (int) (count - done));
                if (n <= 0) {
                    break;
                }
                done += n;
            }
            return done;
        }
    }

    private static final class OffsetStream extends FilterStream {
        private final long start;

        OffsetStream(InputStream2 baseStream, long start) {
            super(baseStream);
            this.start = start;
            // Moving the base stream to the start puts a new view at its position 0.
            baseStream.setPosition(start);
        }

        @Override
        public long getLength() {
            // A start beyond the end yields length 0 rather than a negative length.
            return Math.max(0L, baseStream.getLength() - start);
        }

        @Override
        public long getPosition() {
            return baseStream.getPosition() - start;
        }

        @Override
        public void setPosition(long value) {
            baseStream.setPosition(start + value);
        }

        @Override
        public long seek(long offset, int origin) {
            // Origin 0 counts from the view's start, 1 from the current position, and any other
            // value from the view's end; origin 2 with -4 on a 100-byte view goes to 96.
            long target = origin == 0 ? offset : origin == 1 ? getPosition() + offset : getLength() + offset;
            setPosition(target);
            return target;
        }

        @Override
        public void close() {
        }
    }
}
