/*
 * Declares a pipeline stage that runs as a Runnable, with a limit on concurrent runs and a
 * disposal step.
 */
package com.aspose.tasks.private_.pipeline;

/**
 * A stage of a page pipeline: run takes the items of type T from its input and hands them on;
 * no more than getMaxRuns runs of one worker go at once.
 */
public interface Worker<T> extends Runnable {
    int getMaxRuns();

    void dispose();
}
