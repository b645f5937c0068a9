/*
 * Computes an 8x8 two-dimensional DCT as two one-dimensional passes, rows and then columns, using
 * a cosine table filled once when the class loads. The row results are kept in a temporary array
 * that the column pass reads.
 */
package com.aspose.tasks.private_.dct;

/**
 * The forward discrete cosine transform of an 8x8 block (ITU T.81, A.3.3): 64 samples in natural
 * (row-major) order give 64 coefficients in the same order.
 */
public class BlockConverter {
    /**
     * COSINES[x][u] holds cos((2x+1)uπ/16), the weight of sample x in frequency u; for u = 0 every
     * weight is 1.
     */
    private static final double[][] COSINES = new double[8][8];

    static {
        for (int x = 0; x < 8; x++) {
            for (int u = 0; u < 8; u++) {
                COSINES[x][u] = Math.cos((2 * x + 1) * u * Math.PI / 16.0);
            }
        }
    }

    public double[] convert(short[] block) {
        // rows first, then columns
        double[] rows = new double[64];
        for (int y = 0; y < 8; y++) {
            for (int u = 0; u < 8; u++) {
                double sum = 0;
                for (int x = 0; x < 8; x++) {
                    sum += block[y * 8 + x] * COSINES[x][u];
                }
                // Scales by C(u)/2, with C(0) = sqrt(0.5) and C(u) = 1 otherwise, so the two
                // passes together give the factor C(u)C(v)/4.
                rows[y * 8 + u] = sum * (u == 0 ? Math.sqrt(0.5) : 1.0) / 2.0;
            }
        }
        double[] result = new double[64];
        for (int u = 0; u < 8; u++) {
            for (int v = 0; v < 8; v++) {
                double sum = 0;
                for (int y = 0; y < 8; y++) {
                    sum += rows[y * 8 + u] * COSINES[y][v];
                }
                // Writing at v*8+u puts the vertical frequency in the row. Example: an all-ones
                // block gives 2.828 at u = 0 in every row and 0 elsewhere; the column pass turns
                // those eight values into 8 at index 0 and 0 everywhere else.
                result[v * 8 + u] = sum * (v == 0 ? Math.sqrt(0.5) : 1.0) / 2.0;
            }
        }
        return result;
    }
}
