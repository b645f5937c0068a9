/*
 * An InvalidOperationException for use of a disposed object, optionally naming that object;
 * getMessage appends the name when one is held.
 */
package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.runtime.StringUtil;

public class ObjectDisposedException extends InvalidOperationException {
    private String objectName;

    /**
     * Private, so outside callers must pass an object name, which may be null.
     */
    private ObjectDisposedException() {
        this(null, "Cannot access a disposed object.");
    }

    public ObjectDisposedException(String objectName) {
        this(objectName, "Cannot access a disposed object.");
    }

    public ObjectDisposedException(String objectName, String message) {
        super(message);
        this.objectName = objectName;
    }


    @Override
    public String getMessage() {
        // A null or empty name leaves the text unchanged; name "stream" yields the base text, a
        // newline, then Object name: 'stream'.
        if (objectName != null && objectName.length() > 0) {
            return super.getMessage() + "\n" + StringUtil.format("Object name: '{0}'.", new Object[]{objectName});
        }
        return super.getMessage();
    }
}
