/*
 * Produces a byte array of a requested length whose contents come from RandomSource.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.o.RandomSource;

final class RandomByteAllocator implements LongByteEncoder {
    private final RandomSource randomFiller;

    public RandomByteAllocator() {
        randomFiller = RandomSource.getInstance();
    }

    @Override
    public final byte[] encode(final long length) {
        // Only the low 32 bits of length count, so 2^32 + 5 yields 5 bytes.
        byte[] buffer = new byte[(int) (length & 0xffffffffL)];
        randomFiller.nextBytes(buffer);
        return buffer;
    }
}
