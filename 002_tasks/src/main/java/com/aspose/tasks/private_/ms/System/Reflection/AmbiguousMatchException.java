/*
 * Reports that more than one member matched a lookup, with a fixed default message or a
 * caller-supplied one.
 */
package com.aspose.tasks.private_.ms.System.Reflection;

import com.aspose.tasks.private_.ms.System.SystemException;

public class AmbiguousMatchException extends SystemException {
    public AmbiguousMatchException() {
        super("Ambiguous match found.");
    }

    public AmbiguousMatchException(String message) {
        super(message);
    }

}
