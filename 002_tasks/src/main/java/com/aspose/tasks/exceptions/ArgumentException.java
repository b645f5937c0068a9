/*
 * Signals an invalid argument and can carry the name of the parameter, which getMessage appends on
 * its own line. ArgumentNullException and ArgumentOutOfRangeException build on it and then set
 * their own error codes.
 */
package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when one of the arguments provided to a method is not valid.
 *
 */
public class ArgumentException extends SystemException {

    /**
     * The name of the parameter that caused the exception.
     */
    private final String paramName;

    /**
     * Initializes a new instance of the ArgumentException class.
     */
    public ArgumentException() {
        // Default text for callers that give no message; the parameter name stays null.
        this("Value does not fall within the expected range.");
    }

    /**
     * Initializes a new instance of the ArgumentException class with a specified error message.
     *
     * @param message The error message that explains the reason for the exception.
     */
    public ArgumentException(final String message) {
        this(message, (String) null);
    }

    /**
     * Initializes a new instance of the ArgumentException class with a specified error message
     * and the name of the parameter that causes this exception.
     *
     * @param message The error message that explains the reason for the exception.
     * @param paramName The name of the parameter that caused the current exception.
     */
    public ArgumentException(final String message, final String paramName) {
        super(message);
        this.paramName = paramName;
        // Set after the superclass constructor, so a subclass constructor that runs this one and
        // then calls setErrorCode replaces this code with its own.
        super.setErrorCode((int) 0x80070057L);
    }

    /**
     * Gets the error message and the parameter name, or only the error message if no parameter
     * name is set.
     *
     * @return The error message and the parameter name.
     */
    @Override
    public String getMessage() {
        // An empty name counts as absent. For message "Bad" and name "x" the result is "Bad", a
        // newline, then "Parameter name: x".
        if ((paramName != null) && (paramName.length() > 0)) {
            return super.getMessage() + '\n' + "Parameter name: " + paramName;
        }
        return super.getMessage();
    }

}
