/*
 * A thin wrapper over java.util.Random: the seed fixes the whole sequence, and the three methods
 * draw ints from it in different ranges.
 */
package com.aspose.tasks.private_.runtime;

import com.aspose.tasks.private_.o.RandomSource;

import java.util.Random;

/**
 * A pseudo-random number source started from a seed.
 */
public class DecimalRounder {
    private final Random random;

    public DecimalRounder(int seed) {
        random = new Random(seed);
    }

    /**
     * Started from a seed drawn from the given source.
     */
    public DecimalRounder(RandomSource source) {
        byte[] seed = new byte[4];
        source.nextBytes(seed);
        // The four bytes are combined into the int seed, low byte first.
        random = new Random((seed[0] & 0xFF) | (seed[1] & 0xFF) << 8 | (seed[2] & 0xFF) << 16 | (seed[3] & 0xFF) << 24);
    }

    /**
     * A non-negative random integer.
     */
    public final int next() {
        // The bound is exclusive, so results run from 0 to Integer.MAX_VALUE - 1.
        return random.nextInt(Integer.MAX_VALUE);
    }

    /**
     * A non-negative random integer less than the bound.
     */
    public final int nextBounded(int bound) {
        return random.nextInt(bound);
    }

    /**
     * A random integer from min (inclusive) to max (exclusive).
     */
    public final int nextInt(int min, int max) {
        // max must exceed min; Random throws IllegalArgumentException when max - min is zero,
        // negative or overflows.
        return min + random.nextInt(max - min);
    }
}
