/*
 * Base of many exceptions in this package; each of its three constructors sets the message first,
 * then stamps the same fixed error code through setErrorCode.
 */
package com.aspose.tasks.exceptions;

public class SystemException extends Exception {
    public SystemException() {
        super("System error.");
        super.setErrorCode(-2146233087);
    }

    public SystemException(String message) {
        super(message);
        super.setErrorCode(-2146233087);
    }

    public SystemException(String message, Throwable cause) {
        super(message, cause);
        super.setErrorCode(-2146233087);
    }
}
