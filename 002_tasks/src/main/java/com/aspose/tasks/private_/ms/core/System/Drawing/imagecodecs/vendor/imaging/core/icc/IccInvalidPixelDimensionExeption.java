package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.icc;

import com.aspose.tasks.private_.ms.System.ApplicationException;

/**
 * The pixel of the image is not compatible with the profile
 */
public class IccInvalidPixelDimensionExeption extends ApplicationException {
}
