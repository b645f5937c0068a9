/*
 * Base for JPEG errors under ImageException, and the class that JpegLoadException extends.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.imageformats;

import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.ImageException;

public class JpegException extends ImageException {
    public JpegException(String message) {
        super(message);
    }
    /**
     * The cause must be a RuntimeException, which is narrower than the Throwable that
     * ImageException accepts.
     */
    public JpegException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
