/*
 * Gives the whole program one SecureRandom through a singleton. nextBytes fills a caller's buffer
 * from it, overwriting every byte.
 */
package com.aspose.tasks.private_.o;

import java.security.SecureRandom;

/**
 * The shared source of random bytes, from the platform's strong generator.
 */
public final class RandomSource {
    private static final RandomSource INSTANCE = new RandomSource();

    private final SecureRandom random = new SecureRandom();

    private RandomSource() {
    }

    public static RandomSource getInstance() {
        return INSTANCE;
    }

    /** Fills the buffer with random bytes. */
    public void nextBytes(byte[] buffer) {
        random.nextBytes(buffer);
    }
}
