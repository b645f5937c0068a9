/*
 * Holds the default time a writer waits for a lock; Integer.MAX_VALUE milliseconds is about 24.8
 * days.
 */
package com.aspose.tasks.private_.threading;

/**
 * Lock settings: how long, in milliseconds, a writer waits for a lock by default (as good as
 * without end).
 */
public final class LockSettings {
    public static final int DEFAULT_TIMEOUT = Integer.MAX_VALUE;

    private LockSettings() {
    }
}
