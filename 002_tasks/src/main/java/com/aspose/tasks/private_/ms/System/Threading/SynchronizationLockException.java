/*
 * Reports a synchronization method called from unsynchronized code, with a fixed default message
 * or a caller-supplied one.
 */
package com.aspose.tasks.private_.ms.System.Threading;

import com.aspose.tasks.private_.ms.System.SystemException;

public class SynchronizationLockException extends SystemException {
    public SynchronizationLockException() {
        super("Object synchronization method was called from an unsynchronized block of code.");
    }

    public SynchronizationLockException(String message) {
        super(message);
    }
}
