package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when an exception occurs in an unmanaged DLL or a COM component.
 *
 */
public class ExternalException extends SystemException {

    /**
     * Initializes a new instance of the ExternalException class.
     */
    public ExternalException() {
        super("External component has thrown an exception.");
        super.setErrorCode((int) 0x80004005L);
    }

    /**
     * Initializes a new instance of the ExternalException class with a
     * specified message.
     *
     * @param message String that describes the exception.
     */
    public ExternalException(final String message) {
        super(message);
        super.setErrorCode((int) 0x80004005L);
    }

}
