/*
 * Reports an invalid thread state, with a fixed default message or a caller-supplied one.
 */
package com.aspose.tasks.private_.ms.System.Threading;

import com.aspose.tasks.private_.ms.System.SystemException;
import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

@ClrExceptionMarker
public class ThreadStateException extends SystemException
{
    public ThreadStateException()
    {
        super("Thread State Error");
    }

    public ThreadStateException(String message){ super(message); }
}
