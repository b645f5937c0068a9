package com.aspose.tasks;

import com.aspose.tasks.private_.random.DefaultRandomSource;
import com.aspose.tasks.private_.random.RandomSource;

final class RandomByteAllocator implements LongByteEncoder {
    private final RandomSource randomFiller;

    public RandomByteAllocator() {
        randomFiller = new DefaultRandomSource();
    }

    @Override
    public final byte[] encode(final long length) {
        byte[] buffer = new byte[(int) (length & 0xffffffffL)];
        randomFiller.nextBytes(buffer);
        return buffer;
    }
}
