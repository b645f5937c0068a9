package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when there is an attempt to read or write protected memory.
 *
 */
public class AccessViolationException extends SystemException {

    /**
     * Fixed serialization id; changing it stops previously serialized instances of this class from
     * deserializing.
     */
    private static final long serialVersionUID = 940686292534665546L;

    /**
     * Initializes a new instance of the AccessViolationException class.
     */
    public AccessViolationException() {
        // The no-argument form always carries this fixed text, so the message is never null.
        super("Attempted to read or write protected memory. This is often an indication that other memory is corrupt.");
    }

    /**
     * Initializes a new instance of the AccessViolationException class with a specified error message.
     * 
     * @param message A message that describes the error.
     */
    public AccessViolationException(final String message) {
        super(message);
    }

}
