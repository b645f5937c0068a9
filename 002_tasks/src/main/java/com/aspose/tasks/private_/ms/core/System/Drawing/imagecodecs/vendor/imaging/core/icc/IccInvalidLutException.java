package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.icc;

import com.aspose.tasks.private_.ms.System.ApplicationException;

/**
 * Invalid look up table exception
 */
public class IccInvalidLutException extends ApplicationException {
}
