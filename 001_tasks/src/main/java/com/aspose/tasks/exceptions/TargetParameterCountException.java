/*
 * An ApplicationException for a call whose parameter count differs from the expected number, with
 * default or given text.
 */
package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.ms.System.ApplicationException;

public class TargetParameterCountException extends ApplicationException {
    public TargetParameterCountException() {
        super("Number of parameters specified does not match the expected number.");
    }

    public TargetParameterCountException(String message) {
        super(message);
    }
}
