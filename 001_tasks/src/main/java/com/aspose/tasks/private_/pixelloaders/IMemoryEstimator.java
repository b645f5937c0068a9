/*
 * Lets a pixel loader report how much extra memory it needs beyond the bytes of the pixels it is
 * handed.
 */
package com.aspose.tasks.private_.pixelloaders;

/**
 * Tells how many more bytes a pixel loader needs while it takes pixels of the given size.
 */
public interface IMemoryEstimator {
    long estimateAdditional(long requiredBytes);
}
