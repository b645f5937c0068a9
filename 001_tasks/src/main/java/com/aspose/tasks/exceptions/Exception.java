package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.ms.System.Type;

/**
 * <p>Class representing the base class for all exceptions in .NET.</p>
 */
public class Exception extends RuntimeException {

    /**
     * Stays 0 until a subclass sets it through setErrorCode or setHResult.
     */
    int hResult;

    /**
     * <p>Constructs and initializes a new instance of the {@code Exception} class with a default error message.</p>
     */
    public Exception() {
        super("Exception of type System.Exception was thrown.");
    }

    /**
     * <p>Constructs and initializes a new instance of the class with a specified error message.</p>
     *
     * @param message Detail message
     */
    public Exception(String message) {
        super(message);
    }


    /**
     * Constructs and initializes a new instance of the {@link Exception} class with the specified error message and
     * a reference to the inner exception that is the cause of this exception.
     *
     * @param message Detail message
     * @param cause   The inner exception reference
     */
    public Exception(String message, Throwable cause) {
        super(message, cause);
    }

    public Exception(Throwable cause) {
        super(cause);
    }

    /**
     * The inner exception is the Java cause passed to the constructor.
     */
    public Throwable getInnerException() {
        return getCause();
    }

    public Type getType() {
        return TypeUtil.typeOf(getClass());
    }

    /**
     * Same as setHResult; subclasses call it from their constructors after super().
     */
    protected void setErrorCode(int hr) {
        setHResult(hr);
    }

    /**
     * <p>Gets the error code assigned to the exception as a 32-bit value
     * (HRESULT code on Windows NT like operating systems).</p>
     */
    protected int getHResult() {
        return hResult;
    }

    /**
     * <p>Sets the error code assigned to the exception as a 32-bit value
     * (HRESULT code on Windows NT like operating systems).</p>
     */
    protected void setHResult(int _HResult) {
        hResult = _HResult;
    }

    /**
     * <p>Creates and returns a string representation of this exception.</p>
     *
     * @return A string representation of this exception.
     */
    @Override
    public String toString() {
        // Builds "class name: message", the cause's text with an end marker, then one stack frame
        // per line.
        String result = null;
        String message = getMessage();
        // An empty message is treated like null, giving just the class text; Class.toString() adds
        // a "class " prefix, e.g. "class com.aspose.tasks.exceptions.SystemException: System
        // error.".
        if (message != null && message.length() > 0) {
            result = getClass().toString() + ": " + message;
        } else {
            result = getClass().toString();
        }
        if (getCause() != null) {
            result += " ---> " + getCause().toString() + Environment.getNewLine() +
                    "   --- End of inner exception stack trace ---";
        }
        if (getStackTrace() != null && getStackTrace().length > 0) {
            for (StackTraceElement element : this.getStackTrace()) {
                result += Environment.getNewLine() + element.toString();
            }
        }
        return result;
    }

}
