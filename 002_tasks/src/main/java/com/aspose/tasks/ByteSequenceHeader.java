/*
 * Fixes BitWidthEstimator to one three-byte table; BaselineFieldMapping uses it to compute its
 * column offset.
 */
package com.aspose.tasks;

final class ByteSequenceHeader extends BitWidthEstimator {
    public ByteSequenceHeader() {
        super(new byte[] { 93, 94, 95 });
    }
}
