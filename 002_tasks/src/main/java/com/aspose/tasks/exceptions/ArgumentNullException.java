/*
 * Signals a null argument, reusing ArgumentException's message and parameter-name handling but
 * with its own error code.
 */
package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when a null reference is passed to a method that does not
 * accept it as a valid argument.
 *
 */
public class ArgumentNullException extends ArgumentException {

    /**
     * Initializes a new instance of the ArgumentNullException class.
     */
    public ArgumentNullException() {
        // Unlike ArgumentException, the parameter name comes first and the message second. No name
        // is given here, so getMessage shows only the default text.
        this(null, "Value cannot be null.");
    }

    /**
     * Initializes a new instance of the ArgumentNullException class with the name of the
     * parameter that causes this exception.
     *
     * @param paramName The name of the parameter that caused the exception.
     */
    public ArgumentNullException(final String paramName) {
        // Keeps the default text while naming the parameter.
        this(paramName, "Value cannot be null.");
    }

    /**
     * Initializes a new instance of the ArgumentNullException class with the name of the
     * parameter that causes this exception and a specified error message.
     *
     * @param paramName The name of the parameter that caused the exception.
     * @param message A message that describes the error.
     */
    public ArgumentNullException(final String paramName, final String message) {
        super(message, paramName);
        // Replaces the code that ArgumentException's constructor has just set.
        super.setErrorCode((int) 0x80004003L);
    }

}
