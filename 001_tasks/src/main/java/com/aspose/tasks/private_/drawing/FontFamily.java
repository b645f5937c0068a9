package com.aspose.tasks.private_.drawing;

/**
 * A typeface family, by name.
 */
public class FontFamily {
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

    @Override
    public boolean equals(Object object) {
        return object instanceof FontFamily && ((FontFamily) object).name.equalsIgnoreCase(name);
    }

    @Override
    public int hashCode() {
        return name.toLowerCase(java.util.Locale.ROOT).hashCode();
    }

    @Override
    public String toString() {
        return "[FontFamily: Name=" + name + "]";
    }
}
