/*
 * Holds text layout options as a flag word plus alignment, tab and digit substitution settings;
 * the is... methods each test one bit of formatFlags, so options combine by OR-ing flags. A fresh
 * format has every flag, alignment and substitution value at 0 and no tab stops, and deepClone
 * gives a copy with its own tab array.
 */
package com.aspose.tasks.private_.drawing;

/**
 * How text is laid out in its box: flags (1 right to left, 2 vertical, 0x1000 no wrap, 0x4000 no
 * clip), alignment and line alignment (0 near, 1 center, 2 far), tab stops and digit substitution.
 */
public class TextFormat {
    private static final int DIRECTION_RIGHT_TO_LEFT = 0x0001;
    private static final int DIRECTION_VERTICAL = 0x0002;
    private static final int NO_WRAP = 0x1000;
    private static final int NO_CLIP = 0x4000;

    private int formatFlags;
    private int alignment;
    private int lineAlignment;
    private float firstTabOffset;
    /**
     * Starts as an empty array rather than null, so deepClone can always clone it.
     */
    private float[] tabStops = new float[0];
    private int digitSubstitutionLanguage;
    private int digitSubstitutionMethod;
    private boolean preserveAntialiasing;

    public TextFormat() {
        this(0);
    }

    public TextFormat(int formatFlags) {
        this.formatFlags = formatFlags;
    }

    /** A new format of the default layout: near alignment, wrapping and clipping. */
    public static TextFormat getGenericDefault() {
        // Returns a new instance on each call, so a caller can change it without affecting others.
        return new TextFormat();
    }

    public Object deepClone() {
        TextFormat copy = new TextFormat(formatFlags);
        copy.alignment = alignment;
        copy.lineAlignment = lineAlignment;
        copy.firstTabOffset = firstTabOffset;
        // Tab stops are cloned; the other fields are primitives copied by value.
        copy.tabStops = tabStops.clone();
        copy.digitSubstitutionLanguage = digitSubstitutionLanguage;
        copy.digitSubstitutionMethod = digitSubstitutionMethod;
        copy.preserveAntialiasing = preserveAntialiasing;
        return copy;
    }

    public int getFormatFlags() {
        return formatFlags;
    }

    public void setFormatFlags(int value) {
        formatFlags = value;
    }

    public int getAlignment() {
        return alignment;
    }

    public int getLineAlignment() {
        return lineAlignment;
    }

    public boolean isVertical() {
        // Example: flags 0x1003 are vertical, right to left and unwrapped, but still clipped.
        return (formatFlags & DIRECTION_VERTICAL) != 0;
    }

    public boolean isRightToLeft() {
        return (formatFlags & DIRECTION_RIGHT_TO_LEFT) != 0;
    }

    public boolean isNoClip() {
        return (formatFlags & NO_CLIP) != 0;
    }

    public boolean isNoWrap() {
        return (formatFlags & NO_WRAP) != 0;
    }

    /** Sets the offset of the first tab stop and the distances between the tab stops that follow it. */
    public void setTabStops(float firstTabOffset, float... tabStops) {
        this.firstTabOffset = firstTabOffset;
        // The varargs array is cloned so later changes to it do not reach the format; a null array
        // throws.
        this.tabStops = tabStops.clone();
    }

    /** Whether text in this format keeps its anti-aliasing where bold or italic Arial would drop it; unset, false. */
    public boolean preservesAntialiasing() {
        return preserveAntialiasing;
    }

    public int getDigitSubstitutionLanguage() {
        return digitSubstitutionLanguage;
    }

    public int getDigitSubstitutionMethod() {
        return digitSubstitutionMethod;
    }
}
