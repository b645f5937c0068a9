/*
 * Reports an error from an external component as a SystemException that always carries one fixed
 * error code.
 */
package com.aspose.tasks.private_.ms.System.Runtime.InteropServices;

import com.aspose.tasks.private_.ms.System.SystemException;

public class ExternalException extends SystemException
{
    public ExternalException()
    {
        super("External component has thrown an exception.");
        // Both constructors set the same error code after the message, so every instance carries
        // it whichever constructor is used.
        super.setErrorCode(0x80004005);
    }

    public ExternalException(String message)
    {
        super(message);
        super.setErrorCode(0x80004005);
    }
}
