/*
 * Holds one block's quantized coefficients in a fixed 64-entry array that callers fill and read in
 * place.
 */
package com.aspose.tasks.private_.jpegmodel;

import com.aspose.tasks.private_.jpegconst.JpegConstants;

/**
 * The 64 quantized DCT coefficients of one 8x8 block, in natural (row-major) order.
 */
public class DctBlock {
    private final short[] coefficients = new short[JpegConstants.COEFFICIENT_COUNT];

    public short[] getCoefficients() {
        return coefficients;
    }
}
