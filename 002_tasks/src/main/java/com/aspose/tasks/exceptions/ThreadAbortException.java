package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.codec.Marked;

/**
 * Thrown when a thread is being aborted.
 */
@Marked
public final class ThreadAbortException extends SystemException {
}
