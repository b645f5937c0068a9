package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.exceptions.imageformats;

import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.exceptions.ImageException;

/**
 * Exception for JPEG image errors.
 */
public class JpegException extends ImageException {
    /**
     * Initializes a new instance of the {@link JpegException} class.
     *
     * @param string The message.
     */
    public JpegException(String string) {
        // Takes only a message, which is handed straight to ImageException.
        super(string);
    }
}
