/*
 * LZW compressor failure: a CompressorException subclass that carries only a message.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.compressors;

import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.CompressorException;

public class LzwCompressorException extends CompressorException {
    public LzwCompressorException(String message) {
        super(message);
    }
}
