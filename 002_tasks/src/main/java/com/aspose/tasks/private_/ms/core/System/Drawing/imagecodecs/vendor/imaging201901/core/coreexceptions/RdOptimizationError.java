/*
 * Message-only error that extends the base Exception directly, so handlers for FrameworkException
 * or ImageException do not catch it.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions;

public class RdOptimizationError extends com.aspose.tasks.private_.ms.System.Exception {
    public RdOptimizationError(String message) {
        super(message);
    }
}
