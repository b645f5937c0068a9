package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.exceptions;

/**
 * Records the expected and actual read counts of a read.
 */
public class StreamReadException extends FrameworkException {

    /**
     * Both counts are set only by the constructor, and this class exposes no getter for them.
     */
    private int expectedReadCount;
    private int actualReadCount;

    /**
     * Initializes a new instance of the {@link StreamReadException} class.
     * @param string The message.
     * @param expectedReadCount The expected read count.
     * @param actualReadCount The actual read count.
     */
    public StreamReadException(String string, int expectedReadCount, int actualReadCount) {
        super(string);
        this.setExpectedReadCount(expectedReadCount);
        this.setActualReadCount(actualReadCount);
    }

    private void setExpectedReadCount(int expectedReadCount) {
        this.expectedReadCount = expectedReadCount;
    }

    private void setActualReadCount(int actualReadCount) {
        this.actualReadCount = actualReadCount;
    }
}
