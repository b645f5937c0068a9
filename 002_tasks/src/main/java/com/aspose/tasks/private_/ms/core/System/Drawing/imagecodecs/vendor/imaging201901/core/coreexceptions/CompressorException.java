/*
 * Groups the Deflate and LZW compressor failures under FrameworkException, carrying only a
 * message.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions;

public class CompressorException extends FrameworkException {
    public CompressorException(String message) {
        super(message);
    }
}
