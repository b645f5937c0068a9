/*
 * Wraps Thread.sleep for callers that pass milliseconds as a double and do not handle
 * InterruptedException themselves.
 */
package com.aspose.tasks.private_.threading;

/**
 * Thread helpers the runtime layer offers to the library.
 */
public final class ThreadHelper {
    private ThreadHelper() {
    }

    /**
     * Blocks the current thread for the given number of milliseconds.
     */
    public static void sleep(double milliseconds) {
        try {
            // The cast drops the fraction, so 2.7 sleeps 2 ms; a negative value makes Thread.sleep
            // throw IllegalArgumentException.
            Thread.sleep((long) milliseconds);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again and returns early, so the caller's thread can still
            // see the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
