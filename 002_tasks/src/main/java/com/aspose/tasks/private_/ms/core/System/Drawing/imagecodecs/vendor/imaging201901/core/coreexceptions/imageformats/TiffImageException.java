/*
 * TIFF image error with an optional integer error code.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.imageformats;

import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.ImageException;

public class TiffImageException extends ImageException {

    private int errorCode;

    /**
     * Leaves errorCode at its default of 0.
     */
    public TiffImageException(String message) {
        super(message);
    }

    /**
     * Stores the given code alongside the message.
     */
    public TiffImageException(String msg, int error_code) {
        super(msg);
        errorCode = error_code;
    }
}
