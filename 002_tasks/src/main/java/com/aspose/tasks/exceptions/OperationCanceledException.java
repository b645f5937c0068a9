package com.aspose.tasks.exceptions;

/**
 * Represents an exception that is thrown when the current method becomes
 * canceled.
 *
 */
public class OperationCanceledException extends SystemException {

    /**
     * Fixed serialization id; changing it breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = 6497548777785827418L;

    /**
     * Initializes a new instance of the OperationCanceledException class.
     */
    public OperationCanceledException() {
        super("The operation was canceled.");
    }

}
