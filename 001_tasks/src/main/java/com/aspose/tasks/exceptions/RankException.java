/*
 * A SystemException for an array used with the wrong number of dimensions.
 */
package com.aspose.tasks.exceptions;

public class RankException extends SystemException {
    public RankException() {
        super("Attempted to operate on an array with the incorrect number of dimensions.");
    }

    public RankException(String message) {
        super(message);
    }
}
