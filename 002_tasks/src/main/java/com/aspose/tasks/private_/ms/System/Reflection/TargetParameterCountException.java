/*
 * Reports that the number of parameters given does not match the number expected, with a fixed
 * default message or a caller-supplied one.
 */
package com.aspose.tasks.private_.ms.System.Reflection;

import com.aspose.tasks.private_.ms.System.ApplicationException;

public class TargetParameterCountException extends ApplicationException {

    public TargetParameterCountException() {
        super("Number of parameters specified does not match the expected number.");
    }

    public TargetParameterCountException(String message) {
        super(message);
    }

}
