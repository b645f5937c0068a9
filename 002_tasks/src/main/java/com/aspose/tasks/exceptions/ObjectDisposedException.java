package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.runtime.StringUtil;


/**
 * The exception that is thrown when an operation is performed on a disposed object.
 *
 */
public class ObjectDisposedException extends InvalidOperationException {

    /**
     * The name of the disposed object.
     */
    private String objectName;

    /**
     * Initializes a new instance of the ObjectDisposedException class with the
     * default message and no object name.
     */
    private ObjectDisposedException() {
        // This constructor is private and leaves the object name null, so getMessage returns only
        // the default text.
        this(null, "Cannot access a disposed object.");
    }

    /**
     * Initializes a new instance of the ObjectDisposedException class
     * with the name of the disposed object.
     *
     * @param objectName The name of the object that is disposed.
     */
    public ObjectDisposedException(final String objectName) {
        this(objectName, "Cannot access a disposed object.");
    }

    /**
     * Initializes a new instance of the ObjectDisposedException class
     * with the specified object name and message.
     * 
     *
     * @param objectName The name of the object that is disposed.
     * @param message The error message that explains the reason for the exception.
     */
    public ObjectDisposedException(final String objectName, final String message) {
        super(message);
        // The name may be null; it is kept apart from the message and added only in getMessage.
        this.objectName = objectName;
    }

    /**
     * Gets the error message and the disposed object name for this exception.
     * 
     *
     * @return The error message and the object name.
     */
    @Override
    public String getMessage() {
        // A null or empty name adds nothing. For name "stream" the result is "Cannot access a
        // disposed object.\nObject name: 'stream'."
        if ((objectName != null) && (objectName.length() > 0)) {
            return super.getMessage() + '\n' + StringUtil.format("Object name: '{0}'.", new Object[]{objectName});
        } else {
            return super.getMessage();
        }
    }

}
