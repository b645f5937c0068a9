/*
 * Holds the advances of the characters in a text run. A caller asks by character index and gets
 * either a given advance or -1, which means the glyph's own width is to be used.
 */
package com.aspose.tasks.private_.drawing;

/**
 * The advances given for the characters of a text: one a character, -1 where the character
 * advances by its own width.
 */
public class GlyphPositions {
    private final float[] offsets;
    private final int count;

    public GlyphPositions(float[] offsets, int count) {
        this.offsets = offsets;
        this.count = count;
    }

    /** The number of characters. */
    public final int getCount() {
        return count;
    }

    /** The advance given for the character at the index, or -1 when none is given. */
    public final float getAdvance(int index) {
        // Returns -1 when there is no array or the index is past its end. With an array of length
        // 2 and a count of 5, indices 2 to 4 all give -1.
        return offsets != null && index < offsets.length ? offsets[index] : -1.0F;
    }

    /** How far the glyph at the index is moved from its place; the advances give no offsets, so 0. */
    public final float getOffset(int index) {
        return 0f;
    }
}
