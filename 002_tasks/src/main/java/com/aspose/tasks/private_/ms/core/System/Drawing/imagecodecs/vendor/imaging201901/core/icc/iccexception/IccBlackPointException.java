/*
 * ICC black-point error that requires a message; there is no no-argument form.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.icc.iccexception;

public class IccBlackPointException extends com.aspose.tasks.private_.ms.System.Exception {

    public IccBlackPointException(String message)
    {
        super(message);
    }
}
