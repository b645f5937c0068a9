/*
 * ICC calculation error that requires a message and offers no cause or no-argument form.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.icc.iccexception;

public class IccCalculationException extends com.aspose.tasks.private_.ms.System.Exception
    {
        public IccCalculationException(String message)
        {
            super(message);
        }
    }
