package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.icc;

import com.aspose.tasks.private_.ms.System.ApplicationException;

/**
 * Thrown on a bad color transform
 */
public class IccBadXformException extends ApplicationException {
}
