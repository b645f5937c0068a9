package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.icc;

import com.aspose.tasks.private_.ms.System.ApplicationException;

/**
 * Thrown when a profile has a bad space link
 */
public class IccBadSpaceLinkException extends ApplicationException {
}
