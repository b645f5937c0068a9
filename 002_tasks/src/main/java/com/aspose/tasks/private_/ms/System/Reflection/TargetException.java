/*
 * Reports an attempt to invoke an invalid target, with a fixed default message or a
 * caller-supplied one.
 */
package com.aspose.tasks.private_.ms.System.Reflection;

import com.aspose.tasks.private_.ms.System.ApplicationException;

public class TargetException extends ApplicationException {

    public TargetException() {
        super("attempt to invoke an invalid target");
    }


    public TargetException(String message) {
        super(message);
    }

}
