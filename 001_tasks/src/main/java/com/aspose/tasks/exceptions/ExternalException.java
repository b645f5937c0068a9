/*
 * A SystemException for a failing external component; both constructors overwrite the error code
 * SystemException set with their own fixed value.
 */
package com.aspose.tasks.exceptions;

public class ExternalException extends SystemException {
    public ExternalException() {
        super("External component has thrown an exception.");
        super.setErrorCode(-2147467259);
    }

    public ExternalException(String message) {
        super(message);
        super.setErrorCode(-2147467259);
    }
}
