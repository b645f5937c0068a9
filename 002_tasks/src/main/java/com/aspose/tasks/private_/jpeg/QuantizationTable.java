/*
 * Builds a quantization table by scaling a template for a quality, then divides DCT coefficients
 * by it. build must run after fromTemplate and before quantize, because quantize reads the
 * reciprocals that only build fills.
 */
package com.aspose.tasks.private_.jpeg;

/**
 * A JPEG quantization table (DQT): its id and its 64 values in natural (row-major) order.
 */
public class QuantizationTable {
    private final byte tableId;
    private final int[] values;
    private double[] reciprocals;

    private QuantizationTable(byte tableId, int[] values) {
        this.tableId = tableId;
        this.values = values;
    }

    /**
     * The template's values scaled for a quality of 1 to 100, as the IJG library scales them: 50
     * keeps them, 100 makes them all 1. Values are limited to 1..255 when forceBaseline (8-bit
     * tables of a baseline file), else to 1..32767.
     */
    public static QuantizationTable fromTemplate(byte tableId, int[] template, int quality, boolean forceBaseline) {
        int q = Math.max(1, Math.min(100, quality));
        // Below 50 the scale is 5000/q; from 50 up it falls linearly. Quality 75 gives 50, so a
        // template value of 16 becomes (16*50+50)/100 = 8; quality 25 gives 200, which turns 16
        // into 32.
        int scale = q < 50 ? 5000 / q : 200 - q * 2;
        int max = forceBaseline ? 255 : 32767;
        int[] values = new int[64];
        for (int i = 0; i < 64; i++) {
            int value = (template[i] * scale + 50) / 100;
            values[i] = Math.max(1, Math.min(max, value));
        }
        return new QuantizationTable(tableId, values);
    }

    /**
     * Works out what quantize divides by; gives this table.
     */
    public QuantizationTable build() {
        reciprocals = new double[64];
        for (int i = 0; i < 64; i++) {
            // Stored as reciprocals, so each quantize is a multiply instead of a divide.
            reciprocals[i] = 1.0 / values[i];
        }
        return this;
    }

    public byte getTableId() {
        return tableId;
    }

    public int[] getValues() {
        return values;
    }

    /**
     * The coefficient at natural index index divided by its value, rounded to the nearest whole
     * number.
     */
    public short quantize(int index, double coefficient) {
        // Math.round rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
        return (short) Math.round(coefficient * reciprocals[index]);
    }
}
