/*
 * A SystemException for a canceled operation, with a single constructor and fixed message.
 */
package com.aspose.tasks.exceptions;

public class OperationCanceledException extends SystemException {
    private static final long serialVersionUID = 6497548777785827418L;

    public OperationCanceledException() {
        super("The operation was canceled.");
    }
}
