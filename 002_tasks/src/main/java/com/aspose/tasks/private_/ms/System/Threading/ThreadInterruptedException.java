/*
 * Reports an interrupted thread, with a fixed default message or a caller-supplied one.
 */
package com.aspose.tasks.private_.ms.System.Threading;

import com.aspose.tasks.private_.ms.System.SystemException;
import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

@ClrExceptionMarker
public class ThreadInterruptedException extends SystemException
{
    public ThreadInterruptedException()
    {
        super("Thread interrupted");
    }

    public ThreadInterruptedException(String message)
    {
        super(message);
    }
}
