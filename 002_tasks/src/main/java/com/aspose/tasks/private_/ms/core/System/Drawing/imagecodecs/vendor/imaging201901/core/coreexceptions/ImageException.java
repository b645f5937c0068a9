package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions;

public class ImageException extends com.aspose.tasks.private_.ms.System.Exception {
    public ImageException(String message) {
        super(message);
    }
    /**
     * Takes any Throwable as cause, as FrameworkException does, so an OutOfMemoryError can be wrapped.
     */
    public ImageException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
