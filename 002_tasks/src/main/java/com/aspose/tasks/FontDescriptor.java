package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;

/**
 * Describes a font: its family name, size and style.
 */
public final class FontDescriptor {
    private String name;
    private Encoding font;
    private float size;
    private int style;

    public FontDescriptor(String fontFamily, float size) {
        this(fontFamily, size, 0);
    }

    public FontDescriptor(String fontFamily, float size, int style) {
        this.setName(fontFamily);
        this.size = size;
        this.style = style;
    }

    public FontDescriptor(FontDescriptor font, int style) {
        this(font.getName(), font.getSize(), style);
    }

    public FontDescriptor(Encoding font, String name) {
        this.setFont(font);
        this.setName(name);
    }

    public final Encoding getFont() {
        return this.font;
    }

    private void setFont(Encoding value) {
        this.font = value;
    }

    public final String getName() {
        return this.name;
    }

    private void setName(String value) {
        this.name = value;
    }

    /** Gets the font family of the named font. */
    public final com.aspose.tasks.private_.drawing.FontFamily getFontFamily() {
        return new com.aspose.tasks.private_.drawing.FontFamily(this.name);
    }

    /** Gets the size of the font in points. */
    public final float getSize() {
        return this.size;
    }

    /** Gets the style of the font. */
    public final int getStyle() {
        return this.style;
    }

    /** Whether the other descriptor names the same font: the same family name, size and style. */
    final boolean matches(FontDescriptor other) {
        return other != null && java.util.Objects.equals(this.name, other.name)
                && Float.compare(this.size, other.size) == 0 && this.style == other.style;
    }
}
