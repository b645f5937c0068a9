/*
 * Exception for an operation that the image's present state doesn't allow; it carries only a
 * message.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions;

/**
 * Thrown when an operation can't be done on an image in its present state.
 */
public class ImageOperationException extends ImageException {
    public ImageOperationException(String message) {
        super(message);
    }
}
