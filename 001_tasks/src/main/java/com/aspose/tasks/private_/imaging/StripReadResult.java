/*
 * A mutable result record whose fields are public, so a reader fills them in directly.
 */
package com.aspose.tasks.private_.imaging;

/**
 * The result of reading a strip: whether it decoded, the bytes read (and, where the reader holds them,
 * the bytes), and the error where it did not.
 */
public class StripReadResult {
    public boolean success;
    public int bytesRead;
    public byte[] data;
    public String error;

    public StripReadResult copy() {
        StripReadResult result = new StripReadResult();
        copyTo(result);
        return result;
    }

    public void copyTo(StripReadResult target) {
        target.success = success;
        target.bytesRead = bytesRead;
        // The data array is shared, not duplicated, so both results see any change to its bytes.
        target.data = data;
        target.error = error;
    }
}
