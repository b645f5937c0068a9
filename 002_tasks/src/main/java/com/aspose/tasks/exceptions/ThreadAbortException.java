package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

/**
 * Thrown when a thread is being aborted.
 */
@ClrExceptionMarker
public final class ThreadAbortException extends SystemException {
}
