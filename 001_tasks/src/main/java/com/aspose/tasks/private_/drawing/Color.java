/*
 * Stores a color as one packed ARGB int with an optional name and a known flag; the flag separates
 * the empty color from real ones such as transparent. Factories check the channels and pack them.
 * The named getters and role methods build a new instance on each call, and the byte getters
 * unpack with shifts. Equality needs the same value, flag and name, so a named color differs from
 * an unnamed one with the same value.
 */
package com.aspose.tasks.private_.drawing;

/**
 * A color as alpha, red, green and blue bytes packed in one int (0xAARRGGBB); a value: copy() gives an
 * independent one. The empty color is no color at all, unlike the transparent one.
 */
public class Color {
    /**
     * Bits 24 to 31 hold alpha, 16 to 23 red, 8 to 15 green and 0 to 7 blue.
     */
    private int argb;
    private String name;
    /**
     * False only for instances from the no-argument constructor and empty(); every factory sets
     * it.
     */
    private boolean known;

    public Color() {
    }

    private Color(int argb, String name) {
        this.argb = argb;
        this.name = name;
        this.known = true;
    }

    private Color(int argb) {
        this.argb = argb;
        this.known = true;
    }

    public static Color empty() {
        return new Color();
    }

    public static Color fromArgb(int argb) {
        return new Color(argb);
    }

    public static Color fromArgb(int alpha, Color baseColor) {
        // Keeps the base color's channels and replaces only alpha; & 0xFF turns each signed byte
        // back into 0 to 255.
        return fromArgb(alpha, baseColor.getR() & 0xFF, baseColor.getG() & 0xFF, baseColor.getB() & 0xFF);
    }

    public static Color fromArgb(int red, int green, int blue) {
        // Fully opaque: alpha 255.
        return fromArgb(255, red, green, blue);
    }

    public static Color fromArgb(int alpha, int red, int green, int blue) {
        // Each channel is checked before packing so that none spills into its neighbour: a red of
        // 256 shifted by 16 would set the lowest alpha bit.
        check(alpha, "alpha");
        check(red, "red");
        check(green, "green");
        check(blue, "blue");
        // Example: (128, 255, 0, 0) packs to 0x80FF0000. An alpha above 127 makes the int
        // negative, which the unsigned reads undo.
        return new Color(alpha << 24 | red << 16 | green << 8 | blue);
    }

    private static void check(int value, String name) {
        if (value < 0 || value > 255) {
            throw new IllegalArgumentException("Value of '" + value + "' is not valid for '" + name + "'");
        }
    }

    /** The AWT color of the same channels; null stands for the empty color. */
    public static java.awt.Color toColor(Color color) {
        if (color == null || color.isEmpty()) {
            return null;
        }
        // The true flag keeps the alpha channel instead of forcing the color opaque.
        return new java.awt.Color(color.argb, true);
    }

    /** This library's color of an AWT color; null gives the empty color. */
    public static Color fromColor(java.awt.Color color) {
        if (color == null) {
            return empty();
        }
        // getRGB includes the AWT color's alpha, so transparency survives. The result has no name,
        // even when it matches a named color.
        return new Color(color.getRGB());
    }

    public static Color getTransparent() {
        // Zero alpha yet known, so isEmpty is false here, unlike for empty().
        return new Color(0x00FFFFFF, "Transparent");
    }

    public static Color getBlack() {
        return new Color(0xFF000000, "Black");
    }

    public static Color getWhite() {
        return new Color(0xFFFFFFFF, "White");
    }

    public static Color getRed() {
        return new Color(0xFFFF0000, "Red");
    }

    public static Color getLime() {
        return new Color(0xFF00FF00, "Lime");
    }

    public static Color getBlue() {
        return new Color(0xFF0000FF, "Blue");
    }

    public static Color getYellow() {
        return new Color(0xFFFFFF00, "Yellow");
    }

    public static Color getAqua() {
        return new Color(0xFF00FFFF, "Aqua");
    }

    public static Color getFuchsia() {
        return new Color(0xFFFF00FF, "Fuchsia");
    }

    public static Color getSilver() {
        return new Color(0xFFC0C0C0, "Silver");
    }

    public static Color getGray() {
        return new Color(0xFF808080, "Gray");
    }

    public static Color getMaroon() {
        return new Color(0xFF800000, "Maroon");
    }

    public static Color getOlive() {
        return new Color(0xFF808000, "Olive");
    }

    public static Color getGreen() {
        return new Color(0xFF008000, "Green");
    }

    public static Color getPurple() {
        return new Color(0xFF800080, "Purple");
    }

    public static Color getTeal() {
        return new Color(0xFF008080, "Teal");
    }

    public static Color getNavy() {
        return new Color(0xFF000080, "Navy");
    }

    public static Color getOrange() {
        return new Color(0xFFFFA500, "Orange");
    }

    // Role colours: the code calls them by role only; the values are plain choices.
    public static final Color DEFAULT_BACKGROUND = getWhite();
    /**
     * These constants are single shared instances, unlike the methods that build a new Color per
     * call. Use them only as the source of copyTo, since copyTo overwrites its target.
     */
    public static final Color BORDER = getBlack();
    public static final Color GRID_BORDER = getWhite();
    public static final Color GRID_MAJOR = getGray();
    public static final Color GRID_MINOR = getSilver();
    public static final Color TOP_BORDER = getBlack();
    public static final Color BOTTOM_BORDER = getBlack();
    public static final Color LEFT_BORDER = getBlack();
    public static final Color RIGHT_BORDER = getBlack();

    /**
     * The role methods from here on each return one of the named colors, built anew on every call;
     * criticalBar() equals getRed(), for instance.
     */
    public static Color getDefault() {
        return getBlack();
    }

    public static Color getDefaultFill() {
        return getWhite();
    }

    public static Color getAccent() {
        return getBlue();
    }

    public static Color criticalBar() {
        return getRed();
    }

    public static Color ganttStartShape() {
        return getBlack();
    }

    public static Color summaryBar() {
        return getBlack();
    }

    public static Color slackBar() {
        return getGray();
    }

    public static Color milestoneBar() {
        return getBlack();
    }

    public static Color defaultBar() {
        return getBlue();
    }

    public static Color baselineBar() {
        return getSilver();
    }

    public static Color manualBar() {
        return getTeal();
    }

    public static Color baseBar() {
        return getBlue();
    }

    public static Color scheduledBar() {
        return getBlue();
    }

    public static Color inactiveBar() {
        return getGray();
    }

    public static Color getBaselineColor() {
        return getGray();
    }

    public static Color getActualColor() {
        return getNavy();
    }

    public static Color getRemainingColor() {
        // The only role color not taken from a named getter: it carries its own value and the name
        // "LightBlue".
        return new Color(0xFFADD8E6, "LightBlue");
    }

    public static Color getTextColor() {
        return getBlack();
    }

    public static Color getHeaderColor() {
        return getBlack();
    }

    public static Color getTitleColor() {
        return getBlack();
    }

    public static Color getSubtitleColor() {
        return getBlack();
    }

    public static Color getFooterColor() {
        return getBlack();
    }

    public static Color getMutedColor() {
        return getGray();
    }

    public static Color getBarColor() {
        return getBlue();
    }

    public static Color getSeriesColor() {
        return getBlue();
    }

    public static Color firstSeriesColor() {
        return getBlue();
    }

    public static Color secondSeriesColor() {
        return getRed();
    }

    public static Color thirdSeriesColor() {
        return getGreen();
    }

    public static Color fourthSeriesColor() {
        return getOrange();
    }

    public static Color fifthSeriesColor() {
        return getPurple();
    }

    public static Color sixthSeriesColor() {
        return getTeal();
    }

    public static Color seventhSeriesColor() {
        return getOlive();
    }

    public static Color getPrimary() {
        return getBlue();
    }

    public static Color getSecondary() {
        return getOrange();
    }

    public static Color getTertiary() {
        return getGreen();
    }

    public static Color headerText() {
        return getBlack();
    }

    public static Color alternateHeaderText() {
        return getBlack();
    }

    public static Color legendColor() {
        return getBlack();
    }

    public static Color foreground() {
        return getBlack();
    }

    public static Color gridline() {
        return getGray();
    }

    public final byte getA() {
        // The unsigned shift brings the top eight bits down; the byte cast makes values above 127
        // negative, so alpha 200 reads as -56.
        return (byte) (argb >>> 24);
    }

    /** The alpha component, 0 to 255. */
    public final int getAlpha() {
        // Masking undoes the sign: -56 & 0xFF gives 200 again.
        return getA() & 0xFF;
    }

    public final byte getR() {
        // The byte cast keeps only the low eight bits of the shifted value, dropping the channels
        // above.
        return (byte) (argb >> 16);
    }

    public final byte getG() {
        return (byte) (argb >> 8);
    }

    public final byte getB() {
        return (byte) (argb);
    }

    public final int toArgb() {
        return argb;
    }

    public final boolean isEmpty() {
        return !known;
    }

    public final boolean isNamedColor() {
        return name != null;
    }

    public final String getName() {
        if (name != null) {
            return name;
        }
        // Unnamed colors read as lower-case hex without leading zeros: 0x0000FF00 gives "ff00".
        // The empty color gives "0".
        return isEmpty() ? "0" : Integer.toHexString(argb);
    }

    public final float getBrightness() {
        float r = (getR() & 0xFF) / 255f;
        float g = (getG() & 0xFF) / 255f;
        float b = (getB() & 0xFF) / 255f;
        // Lightness as the mean of the largest and smallest channel, 0 to 1: orange (255, 165, 0)
        // gives (1 + 0) / 2 = 0.5.
        return (Math.max(r, Math.max(g, b)) + Math.min(r, Math.min(g, b))) / 2;
    }

    public Color copy() {
        Color t = new Color();
        // copyTo fills all three fields, so the copy compares equal to this color.
        copyTo(t);
        return t;
    }

    /**
     * Overwrites every field of v, whatever it held before.
     */
    public void copyTo(Color v) {
        v.argb = argb;
        v.name = name;
        v.known = known;
    }

    public static boolean areEqual(Color a, Color b) {
        // A null argument throws NullPointerException. getRed() and fromArgb(0xFFFF0000) differ,
        // because only the first carries a name.
        return a.argb == b.argb && a.known == b.known && java.util.Objects.equals(a.name, b.name);
    }

    public static boolean notEquals(Color a, Color b) {
        return !areEqual(a, b);
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof Color && areEqual(this, (Color) object);
    }

    @Override
    public int hashCode() {
        // Equal colors always share argb, so hashing only argb keeps hashCode consistent with
        // equals.
        return argb;
    }

    @Override
    public String toString() {
        // Empty wins over name and channels; then the name; otherwise the four channels are
        // printed in decimal.
        if (isEmpty()) {
            return "Color [Empty]";
        }
        if (name != null) {
            return "Color [" + name + "]";
        }
        return "Color [A=" + (getA() & 0xFF) + ", R=" + (getR() & 0xFF) + ", G=" + (getG() & 0xFF) + ", B="
                + (getB() & 0xFF) + "]";
    }
}
