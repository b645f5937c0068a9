/*
 * ICC profile error that can be created bare or with a message; neither form takes a cause.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.icc.iccexception;

public class IccInvalidProfileException extends com.aspose.tasks.private_.ms.System.Exception {
    public IccInvalidProfileException()
    {
    }

    public IccInvalidProfileException(String message)
    {
        super(message);
    }
}
