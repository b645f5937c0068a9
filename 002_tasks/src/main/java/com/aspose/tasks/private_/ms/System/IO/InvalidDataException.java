package com.aspose.tasks.private_.ms.System.IO;

import com.aspose.tasks.private_.ms.System.SystemException;

/**
 * Exception is thrown when the file being read contains invalid data
 */
public class InvalidDataException
    extends
        SystemException
{
    /**
     * The default message covers decoding failures. The message constructor replaces it entirely.
     */
    public InvalidDataException()
    {
        super("Found invalid data while decoding");
    }

    public InvalidDataException(String message)
    {
        super(message);
    }
}
