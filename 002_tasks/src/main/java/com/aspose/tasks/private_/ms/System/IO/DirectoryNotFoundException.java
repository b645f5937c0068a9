/*
 * I/O exception for a path whose directory cannot be found. Handlers for IOException also catch
 * it, and the default constructor supplies fixed text.
 */
package com.aspose.tasks.private_.ms.System.IO;

import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

@ClrExceptionMarker
public class DirectoryNotFoundException
    extends
        IOException
{
    public DirectoryNotFoundException()
    {
        super("Attempted to access a path that is not on the disk.");
    }

    public DirectoryNotFoundException(String message)
    {
        super(message);
    }
}
