package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

/**
 * The exception that is thrown when part of a file or directory cannot be found.
 */

@ClrExceptionMarker
public class DirectoryNotFoundException extends IOException {
    /**
     * Creates a new instance of the {@code DirectoryNotFoundException} class with
     * the default properties.
     */
    public DirectoryNotFoundException () {
        // Fixed default text; as an IOException, this is also caught by handlers for IOException
        // and SystemException.
        super("Attempted to access a path that is not on the disk.");
    }

    /**
     * Creates a new instance of the {@code DirectoryNotFoundException} class with
     * a specified error message.
     *
     * @param message the localized error message that describes the
     * problem.
     */
    public DirectoryNotFoundException (final String message) {

        super(message);
    }

}
