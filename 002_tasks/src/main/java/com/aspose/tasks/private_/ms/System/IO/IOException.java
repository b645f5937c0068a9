/*
 * General I/O exception and parent of the directory, end-of-stream and file-not-found exceptions
 * here. It accepts a default, custom or chained message.
 */
package com.aspose.tasks.private_.ms.System.IO;

import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;
import com.aspose.tasks.private_.ms.System.SystemException;

@ClrExceptionMarker
public class IOException
    extends
        SystemException
{
    public IOException()
    {
        super("I/O error occurred.");
    }

    public IOException(String message)
    {
        super(message);
    }

    public IOException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
