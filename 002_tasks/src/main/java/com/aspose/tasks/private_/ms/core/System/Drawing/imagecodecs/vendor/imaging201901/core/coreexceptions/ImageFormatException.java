/*
 * Exception for image data in an unexpected format; it carries only a message.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions;

/**
 * Thrown when the data of an image is not of the format expected.
 */
public class ImageFormatException extends ImageException {
    public ImageFormatException(String message) {
        super(message);
    }
}
