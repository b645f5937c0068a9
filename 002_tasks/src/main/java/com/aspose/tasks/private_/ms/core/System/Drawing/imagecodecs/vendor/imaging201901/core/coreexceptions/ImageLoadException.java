/*
 * ImageException subclass for load failures, built from a message alone or from a message with a
 * cause.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions;

public class ImageLoadException extends ImageException {
    public ImageLoadException(String message)
    {
        super(message);
    }

    /**
     * Accepts only a RuntimeException cause, which is narrower than the Throwable that
     * ImageException allows, so an Error or checked exception cannot be passed here.
     */
    public ImageLoadException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
