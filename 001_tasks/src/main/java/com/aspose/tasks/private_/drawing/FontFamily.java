/*
 * Names a typeface family and answers metric questions about it by asking AWT for a font of that
 * name. Names are compared without regard to case in both equals and hashCode, which keeps the two
 * consistent.
 */
package com.aspose.tasks.private_.drawing;

/**
 * A typeface family, by name.
 */
public class FontFamily {
    /**
     * 2048 serves both as the reported em height and as the AWT point size in
     * getStrikeoutPosition, so the metrics measured there come out in these design units.
     */
    private static final int EM_HEIGHT = 2048;

    private final String name;

    public FontFamily(String name) {
        this.name = name;
    }

    public static FontFamily getDefaultFont() {
        return new FontFamily(java.awt.Font.SANS_SERIF);
    }

    public final String getName() {
        return name;
    }

    /** The height of the em square in design units, the grid of the family's faces. */
    public final int getEmHeight() {
        return EM_HEIGHT;
    }

    /** The distance from the baseline up to the strikeout line of the regular face, in design units. */
    public final int getStrikeoutPosition() {
        java.awt.Font font = new java.awt.Font(name, java.awt.Font.PLAIN, EM_HEIGHT);
        java.awt.font.LineMetrics metrics = font.getLineMetrics("Ag", new java.awt.font.FontRenderContext(null, true, true));
        // AWT gives the strikethrough offset from the baseline, with upward negative. Negating it
        // gives a positive height above the baseline, rounded to a whole unit.
        return Math.round(-metrics.getStrikethroughOffset());
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof FontFamily && ((FontFamily) object).name.equalsIgnoreCase(name);
    }

    @Override
    public int hashCode() {
        // Locale.ROOT keeps the lowercasing independent of the default locale, so names that
        // differ only in case hash alike.
        return name.toLowerCase(java.util.Locale.ROOT).hashCode();
    }

    @Override
    public String toString() {
        return "[FontFamily: Name=" + name + "]";
    }
}
