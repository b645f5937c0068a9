/*
 * Gives callers a suppressFinalize call to make after releasing resources; the method does
 * nothing, and the private constructor prevents instances.
 */
package com.aspose.tasks.private_.Exceptions;

/**
 * Garbage collector requests made by objects that release their resources themselves.
 */
public final class GcHelper {
    private GcHelper() {
    }

    /**
     * Tells the collector that the object has released its resources, so that no finalization is
     * needed. Objects on the JVM are not queued for finalization here, so there is nothing to cancel.
     */
    public static void suppressFinalize(Object obj) {
    }
}
