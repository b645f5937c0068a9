/*
 * Message-only FrameworkException subclass for stream read failures, built without a cause.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions;

public class StreamReadException extends FrameworkException {
    public StreamReadException(String message)
    {
        super(message);
    }
}
