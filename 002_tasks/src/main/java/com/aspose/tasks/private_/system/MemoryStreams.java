/*
 * Creates MemoryStream instances from a long capacity, checking its range before narrowing it to
 * the int the stream takes.
 */
package com.aspose.tasks.private_.system;

import com.aspose.tasks.private_.io.MemoryStream;

public final class MemoryStreams {
    private MemoryStreams() {
    }

    /**
     * A new, growable memory stream with room for capacity bytes.
     */
    public static MemoryStream create(long capacity) {
        // A capacity of 2^31 would wrap to a negative int in the cast, so anything outside
        // 0..Integer.MAX_VALUE throws instead.
        if (capacity < 0 || capacity > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("capacity");
        }
        return new MemoryStream((int) capacity);
    }
}
