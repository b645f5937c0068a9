/*
 * FrameworkException subclass for XMP problems: the no-argument form supplies a fixed default
 * message, and the cause form accepts only a RuntimeException.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions;

public class XmpException extends FrameworkException
{
    public XmpException()
    {
        super("Invalid XMP structure");
    }

    public XmpException(String message)
    {
        super(message);
    }

    public XmpException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
