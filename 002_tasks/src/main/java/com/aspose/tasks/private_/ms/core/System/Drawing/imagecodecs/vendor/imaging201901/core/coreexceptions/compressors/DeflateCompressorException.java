/*
 * Deflate compressor failure that extends CompressorException, so one handler for that type covers
 * it together with the LZW variant.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.compressors;

import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.CompressorException;

public class DeflateCompressorException  extends CompressorException {
    public DeflateCompressorException(String message) {
        super(message);
    }
}
