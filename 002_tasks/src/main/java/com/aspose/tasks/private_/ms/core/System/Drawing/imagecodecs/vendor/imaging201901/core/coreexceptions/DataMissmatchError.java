/*
 * Message-only error that extends the base Exception directly, so it falls outside the
 * FrameworkException and ImageException branches.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions;

public class DataMissmatchError extends com.aspose.tasks.private_.ms.System.Exception {
    public DataMissmatchError(String message) {
        super(message);

    }
}
