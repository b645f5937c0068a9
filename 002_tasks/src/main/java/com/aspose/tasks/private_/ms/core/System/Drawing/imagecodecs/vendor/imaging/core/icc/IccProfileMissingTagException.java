package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.icc;

import com.aspose.tasks.private_.ms.System.ApplicationException;

/**
 * Profile missing tag exception.
 */
public class IccProfileMissingTagException extends ApplicationException {
}
