package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * Represents errors that occur during application execution.
 *
 */
public class Exception extends RuntimeException {

    /**
     * Host error code.
     */
    int hResult;

    /**
     * Initializes a new instance of the Exception class.
     */
    public Exception() {
        // This class extends RuntimeException, so it and all its subclasses are unchecked.
        super("Exception of type System.Exception was thrown.");
    }

    /**
     * Initializes a new instance of the Exception class with a specified error
     * message.
     *
     * @param message The message that describes the error.
     */
    public Exception(final String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the Exception class with a specified error
     * message and a reference to the inner exception that is the cause of this
     * exception.
     *
     * @param message The error message that explains the reason for the
     * exception.
     * @param cause The exception that is the cause of the current exception.
     */
    public Exception(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * Initializes a new instance of the Exception class with a reference to the
     * inner exception that is the cause of this exception.
     *
     * @param cause The exception that is the cause of the current exception.
     */
    public Exception(final Throwable cause) {
        super(cause);
    }

    /**
     * Gets the Exception instance that caused the current exception.
     *
     * @return An instance of Exception that describes the error that caused the
     * current exception.
     */
    public Throwable getInnerException() {
        // Returns the Java cause unchanged, which may be any Throwable or null.
        return getCause();
    }

    /**
     * Gets the runtime type of the current instance.
     *
     * @return The exact runtime type of the current instance.
     */
    public Type getType() {
        return TypeUtil.typeOf(getClass());
    }

    /**
     * Sets the HRESULT of the exception.
     * @param hr HRESULT of the exception.
     */
    protected void setErrorCode(final int hr) {
        // Alias for setHResult; subclasses call it to stamp their code after calling super.
        setHResult(hr);
    }


    /**
     * Returns the exception's COM error code.
     * @return COM error code.
     */
    protected int getHResult() {
        // Stays 0 unless a constructor or subclass sets it.
        return hResult;
    }

    /**
     * Sets the exception's HRESULT of the exception.
     * @param hResult COM error code.
     */
    protected void setHResult(final int hResult) {
        this.hResult = hResult;
    }

    /**
     * Creates and returns a string representation of the current exception.
     *
     * @return A string representation of the current exception.
     */
    @Override
    public String toString() {
        String s;
        final String message = getMessage();
        // A null or empty message yields just the class text, with no trailing colon.
        if ((message != null)
                && (message.length() > 0)) {
            // Class.toString puts a "class " prefix before the qualified name.
            s = getClass().toString() + ": " + message;
        } else {
            s = getClass().toString();
        }
        if (getCause() != null) {
            // Only the cause's toString is inlined, followed by an end marker on its own line.
            s = s + " ---> " + getCause().toString() + Environment.getNewLine() + "   --- End of inner exception stack trace ---";
        }
        // Each stack frame goes on its own line; an empty trace adds nothing.
        if ((getStackTrace() != null) && (getStackTrace().length > 0)) {
            for (StackTraceElement element : getStackTrace()) {
                s = s + Environment.getNewLine() + element.toString();
            }
        }
        return s;
    }

}
