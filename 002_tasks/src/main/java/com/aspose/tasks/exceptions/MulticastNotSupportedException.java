package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when there is an attempt to combine two instances
 * of the Delegate class. This class cannot be inherited.
 *
 */
public final class MulticastNotSupportedException extends SystemException {

    /**
     * Initializes a new instance of the MulticastNotSupportedException class.
     */
    public MulticastNotSupportedException() {
        // Fixed default text; the class is final, so it cannot be specialised further.
        super("This operation cannot be performed with the specified delagates.");
    }

    /**
     * Initializes a new instance of the MulticastNotSupportedException class with a
     * specified error message.
     * 
     * @param message A message that describes the error.
     */
    public MulticastNotSupportedException(final String message) {
        super(message);
    }

}
