package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions;

public class ImageException extends com.aspose.tasks.private_.ms.System.Exception {
    public ImageException(String message) {
        super(message);
    }
    /**
     * Accepts only a RuntimeException as cause, unlike FrameworkException, which takes any
     * Throwable.
     */
    public ImageException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
