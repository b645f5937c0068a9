package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;
import com.aspose.tasks.private_.net.WebResponse;

/**
 * The exception that is thrown when an error occurs while accessing the network through a pluggable protocol.
 */

@ClrExceptionMarker
public class WebException extends InvalidOperationException {

    /**
     * The response that the remote host sent.
     */
    private WebResponse response;

    /**
     * The status of the response.
     */
    private int status = 16;

    /**
     * Initializes a new instance of the {@code WebException} class.
     */
    public WebException () {
    }

    /**
     * Initializes a new instance of the {@code WebException} class with a
     * specified error message.
     *
     * @param message the localized error message that describes the
     * problem.
     */
    public WebException (final String message) {
        // Forms without a status keep the default 16, and the response stays null.
        super(message);
    }

    /**
     * Same as the message form, but with a caller-supplied status.
     */
    public WebException (final String message,  final int status) {
        super(message);
        this.status = status;
    }

    /**
     * Initializes a new instance of the {@code WebException}
     * class with a specified error message and nested exception.
     *
     * @param message the localized error message that describes the
     * problem.
     * @param innerException the nested exception.
     * @param status Status of the response.
     */
    public WebException (final String message, final RuntimeException innerException,  final int status) {
        // Any RuntimeException can be nested here, while the four-argument form accepts only this
        // package's Exception.
        super(message, innerException);
        this.status = status;
    }


    /**
     * Initializes a new instance of the {@code WebException}
     * class with a specified error message, nested exception,
     * status value and response.
     *
     * @param message the localized error message that describes the
     * problem.
     * @param innerException the nested exception.
     * @param status Status of the response.
     * @param response The response that the remote host sent.
     */
    public WebException (final String message,  final Exception innerException,  final int status,  final WebResponse response) {
        super(message, innerException);
        this.status = status;
        // Only this form records a response; all others leave it null.
        this.response = response;
    }
    
    /**
     * Gets the status of the response.
     *
     * @return The status of the response.
     */
    public int getStatus()
    {
        // Returns 16 when no status was supplied.
        return status;
    }


}
