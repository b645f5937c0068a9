package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

/**
 * The exception that is thrown when the key specified for accessing an element in a collection does not match any
 * key in the collection.
 *
 */
@ClrExceptionMarker
public class KeyNotFoundException extends SystemException {
    
    /**
     * Initializes a new instance of the KeyNotFoundException class
     */
    public KeyNotFoundException() {
        // Fixed default text for lookups that miss; the detail-message form replaces it entirely.
        super("The given key was not present in the dictionary.");
    }

    /**
     * Initializes a new instance of the KeyNotFoundException class with a specified error message.
     * 
     * @param message The message that describes the error.
     */
    public KeyNotFoundException(final String message) {
        super(message);
    }

}
