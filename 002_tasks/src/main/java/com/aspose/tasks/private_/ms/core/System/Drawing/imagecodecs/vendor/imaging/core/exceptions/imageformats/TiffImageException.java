package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.exceptions.imageformats;

import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.exceptions.ImageException;

/**
 * Thrown when there is image format processing algorithm exception.
 */
public class TiffImageException extends ImageException {
    /**
     * Initializes a new instance of the {@link TiffImageException} class.
     * @param string The message.
     */
    public TiffImageException(String string)

    {
        // Takes only a message, which is handed straight to ImageException.
        super(string);
    }
}
