/*
 * Maps an ARGB colour to its HTML name. The alpha byte is dropped and the remaining RGB value is
 * looked up among the sixteen basic colour names; any other value falls back to a hex string.
 */
package com.aspose.tasks.private_.drawing;

/**
 * The HTML name of an opaque colour: one of the sixteen colour names of HTML 4, otherwise its
 * #rrggbb form.
 */
public final class ColorNames {
    /**
     * Parallel to NAMES: the value at index i is the colour named NAMES[i], so both arrays must
     * keep the same order and length.
     */
    private static final int[] VALUES = {
            0x000000, 0xC0C0C0, 0x808080, 0xFFFFFF, 0x800000, 0xFF0000, 0x800080, 0xFF00FF,
            0x008000, 0x00FF00, 0x808000, 0xFFFF00, 0x000080, 0x0000FF, 0x008080, 0x00FFFF};
    private static final String[] NAMES = {
            "black", "silver", "gray", "white", "maroon", "red", "purple", "fuchsia",
            "green", "lime", "olive", "yellow", "navy", "blue", "teal", "aqua"};

    private ColorNames() {
    }

    public static String nameOf(int argb) {
        // Masking keeps the low 24 bits, so alpha never changes the result: 0xFFFF0000 and
        // 0x00FF0000 both give "red".
        int rgb = argb & 0xFFFFFF;
        for (int i = 0; i < VALUES.length; i++) {
            if (VALUES[i] == rgb) {
                return NAMES[i];
            }
        }
        // No name matched, so the result is six lowercase hex digits padded with zeros; for
        // example 0xFF00ABCD gives "#00abcd".
        return String.format("#%06x", rgb);
    }
}
