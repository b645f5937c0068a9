/*
 * Exception for image data that can't be decoded; it carries only a message.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions;

/**
 * Thrown when the data of an image can't be decoded.
 */
public class ImageDataException extends ImageException {
    public ImageDataException(String message) {
        super(message);
    }
}
