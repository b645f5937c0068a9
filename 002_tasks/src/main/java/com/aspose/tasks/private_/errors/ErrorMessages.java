package com.aspose.tasks.private_.errors;

/**
 * The text of a system error code. This runtime holds no system message table, so every code reads
 * as an unknown error with its number.
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    /**
     * Hex is lower case without padding: 5 gives "Unknown error (0x5)", and -1 gives 0xffffffff.
     */
    public static String getErrorMessage(int errorCode) {
        return "Unknown error (0x" + Integer.toHexString(errorCode) + ")";
    }
}
