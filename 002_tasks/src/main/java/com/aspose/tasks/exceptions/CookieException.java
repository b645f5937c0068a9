package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

/**
 * The exception that is thrown when a cookie is not in the correct format.
 */

@ClrExceptionMarker
public class CookieException extends FormatException {


    /**
     * Creates a new instance of the {@code CookieException} class.
     */
    public CookieException () {
        // The message is whatever FormatException's no-argument constructor sets.
        super();
    }

    /**
     * Creates a new instance of the {@code CookieException} class with the
     * specified detail message.
     *
     * @param msg the detail message.
     */
    public CookieException (final String msg) {
        super(msg);
    }

    /**
     * Creates a new instance of the {@code CookieException} class with the
     * specified detail message and nested exception.
     *
     * @param msg the detail message.
     * @param e the nested exception.
     */
    public CookieException (final String msg, final Exception e) {
        // Exception here is this package's class, not java.lang.Exception, so only its subtypes
        // can be nested.
        super(msg, e);
    }
}
