package com.aspose.tasks.private_.runtime;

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
     * A non-negative random integer.
     */
    public final int next() {
        return random.nextInt(Integer.MAX_VALUE);
    }

    /**
     * A non-negative random integer less than the bound.
     */
    public final int nextBounded(int bound) {
        return random.nextInt(bound);
    }
}
