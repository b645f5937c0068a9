/*
 * Signals an argument outside its allowed range and can record the offending value. Every
 * constructor funnels into the three-argument one, which passes the message and name to
 * ArgumentException and keeps the value for getMessage.
 */
package com.aspose.tasks.exceptions;

/**
 * The exception that is thrown when the value of an argument is outside the allowable range of
 * values as defined by the invoked method.
 *
 */
public class ArgumentOutOfRangeException extends ArgumentException {

    /**
     * The value of the argument that causes this exception.
     */
    private final Object actualValue;

    /**
     * Initializes a new instance of the ArgumentOutOfRangeException class.
     */
    public ArgumentOutOfRangeException() {
        // No parameter name and no value, so getMessage returns the default text alone.
        this(null, null, "Specified argument was out of the range of valid values.");
    }

    /**
     * Initializes a new instance of the ArgumentOutOfRangeException class with the name of the
     * parameter that causes this exception.
     *
     * @param paramName The name of the parameter that causes this exception.
     */
    public ArgumentOutOfRangeException(final String paramName) {
        this(paramName, null, "Specified argument was out of the range of valid values.");
    }

    /**
     * Initializes a new instance of the ArgumentOutOfRangeException class with the name of the
     * parameter that causes this exception and a specified error message.
     *
     * @param paramName The name of the parameter that caused the exception.
     * @param message The message that describes the error.
     */
    public ArgumentOutOfRangeException(final String paramName, final String message) {
        // The value is left null, so no "Actual value" line is added.
        this(paramName, null, message);
    }

    /**
     * Initializes a new instance of the ArgumentOutOfRangeException class with the parameter
     * name, the value of the argument, and a specified error message.
     *
     * @param paramName The name of the parameter that caused the exception.
     * @param actualValue The value of the argument that causes this exception.
     * @param message The message that describes the error.
     */
    public ArgumentOutOfRangeException(final String paramName, final Object actualValue, final String message) {
        super(message, paramName);
        this.actualValue = actualValue;
        // Overrides the error code that ArgumentException's constructor set just before.
        super.setErrorCode((int) 0x80131502L);
    }

    /**
     * Gets the error message and the string representation of the invalid argument value, or
     * only the error message if the argument value is null.
     *
     * @return The text message for this exception.
     */
    @Override
    public String getMessage() {
        // Builds on ArgumentException.getMessage, which has already appended any parameter line.
        // With message "Too big", name "index" and value 5 this gives three lines: "Too big",
        // "Parameter name: index" and "Actual value was 5.". The value is rendered through string
        // concatenation, that is its toString, and a null value adds nothing.
        if (actualValue != null) {
            return super.getMessage() + '\n' + "Actual value was " + actualValue + ".";
        }
        return super.getMessage();
    }

}
