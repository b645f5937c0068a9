/*
 * Root of the framework exception branch: the compressor, stream-read, XMP and unknown-color-model
 * JPEG exceptions all extend it.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions;

public class FrameworkException extends com.aspose.tasks.private_.ms.System.Exception {
    public FrameworkException(String message) {
        super(message);
    }
    /**
     * Accepts any Throwable as the inner cause, so subclasses are free to accept a narrower type.
     */
    public FrameworkException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
