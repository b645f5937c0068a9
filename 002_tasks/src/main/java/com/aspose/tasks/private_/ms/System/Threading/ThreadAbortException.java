/*
 * Marks an aborted thread; it declares no members of its own.
 */
package com.aspose.tasks.private_.ms.System.Threading;

import com.aspose.tasks.private_.ms.System.SystemException;
import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

@ClrExceptionMarker
public final class ThreadAbortException extends SystemException
{
}
