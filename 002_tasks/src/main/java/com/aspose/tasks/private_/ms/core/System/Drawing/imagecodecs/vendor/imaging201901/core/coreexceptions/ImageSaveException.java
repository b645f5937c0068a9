/*
 * ImageException subclass for save failures that takes a message only, with no cause.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions;

public class ImageSaveException extends ImageException {
    public ImageSaveException(String message)
    {
        super(message);
    }
}
