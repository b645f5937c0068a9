/*
 * An ApplicationException for an attempt to invoke an invalid target, with default or given text.
 */
package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.ms.System.ApplicationException;

public class TargetException extends ApplicationException {
    public TargetException() {
        super("attempt to invoke an invalid target");
    }

    public TargetException(String message) {
        super(message);
    }
}
