/*
 * Base for the PDF font objects: it holds the font's metrics, the requested style flags and the
 * font type, and derives the values a font descriptor needs, scaled to 1/1000 of text space. The
 * static create picks the concrete font class from the font type. The font name is built once, in
 * the constructor, from the metrics, the style flags and the subset tag.
 */
package com.aspose.tasks.private_.font;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.pdf.PdfObject;
import com.aspose.tasks.private_.truetype.FontMetrics;

public abstract class FontBase extends PdfObject {
    protected FontMetrics metrics;
    protected String name;
    protected boolean fullFont;
    private int styleFlags;
    private int fontType;
    // Subset prefix: six capital letters from the object number, so each font of a document has its own.
    protected String tag = subsetTag(getObjectNumber());

    /**
     * The name is built last because createFontName reads styleFlags, metrics and tag. The tag
     * field initializer has already run once super returns. fullFont is still false here, so the
     * base name always gets the tag prefix, and a later setFullFont does not rebuild it.
     */
    protected FontBase(com.aspose.tasks.private_.pdf.PdfDocument document, int styleFlags, FontMetrics metrics, int fontType) {
        super(document);
        this.styleFlags = styleFlags;
        this.metrics = metrics;
        this.fontType = fontType;
        name = createFontName();
    }

    public void write(InputStream2 stream) {
    }

    /**
     * Writes the number in base 26 as six letters, most significant first, keeping only the low
     * six digits. For example, 1 gives "AAAAAB" and 27 gives "AAAABB".
     */
    private static String subsetTag(int number) {
        char[] letters = new char[6];
        for (int i = 5; i >= 0; i--) {
            letters[i] = (char) ('A' + number % 26);
            number /= 26;
        }
        return new String(letters);
    }

    /**
     * Types 0 to 2 share OwnerTable, which is the only class that takes cpCount; type 3 is a
     * TrueTypeFont, and any other value throws.
     */
    public static FontBase create(com.aspose.tasks.private_.pdf.PdfDocument document, int styleFlags, FontMetrics metrics, int fontType, int cpCount) {
        switch (fontType) {
        case 0:
        case 1:
        case 2:
            return new OwnerTable(document, styleFlags, metrics, fontType, cpCount);
        case 3:
            return new TrueTypeFont(document, styleFlags, metrics, fontType);
        default:
            throw new InvalidOperationException("Unexpected font type.");
        }
    }

    // Converts font units to 1/1000 of text space units.
    protected int scale(int v) {
        // Integer division truncates: at 2048 units per em, 1536 becomes 750.
        return v * 1000 / metrics.getUnitsPerEm();
    }

    public boolean isSyntheticItalic() {
        // True when italic is requested (bit 2 of styleFlags) but the font's macStyle lacks
        // italic, so the slant must be simulated. For example, styleFlags 3 with macStyle 1 gives
        // synthetic italic but not synthetic bold.
        return (styleFlags & 2) != 0 && (metrics.getMacStyle() & 2) == 0;
    }

    public boolean isSyntheticBold() {
        return (styleFlags & 1) != 0 && (metrics.getMacStyle() & 1) == 0;
    }

    public String getName() {
        return name;
    }

    public int getDescent() {
        return -scale(metrics.getDescender());
    }

    public int getAscent() {
        return scale(metrics.getAscender());
    }

    public int getCapHeight() {
        return scale(metrics.getCapHeight());
    }

    public int getFlags() {
        // These flags come from the font's own macStyle, not the requested style, so synthetic
        // bold or italic never sets them.
        return 0
                | 32 // Nonsymbolic
                | ((metrics.getMacStyle() & 2) != 0 ? 64 : 0) // Italic
                | ((metrics.getMacStyle() & 1) != 0 ? 262144 : 0); // ForceBold
    }

    RectangleF getBoundingBox() {
        // Width and height are the extents from min to max, scaled like the corner.
        return new RectangleF(
                scale(metrics.getXMin()),
                scale(metrics.getYMin()),
                scale(metrics.getXMax() - metrics.getXMin()),
                scale(metrics.getYMax() - metrics.getYMin()));
    }

    public float getItalicAngle() {
        return metrics.getItalicAngle();
    }

    @Override
    public int getObjectKind() {
        return 1;
    }

    public int getFontType() {
        return fontType;
    }

    public boolean isFullFont() {
        return fullFont;
    }

    public void setFullFont(boolean fullFont) {
        this.fullFont = fullFont;
    }

    protected String getBaseFontName() {
        // The PostScript name is preferred. Without one, the family name is used with spaces
        // escaped as the PDF name code #20, so "Arial Black" becomes "Arial#20Black".
        String fontName = metrics.getPostScriptName();
        if (fontName == null) {
            fontName = StringUtil.replace(metrics.getFamilyName(), " ", "#20");
        }
        return fontName;
    }

    protected String createFontName() {
        TextBuilder builder = new TextBuilder();

        if (!isFullFont()) {
            builder.append(tag);
            builder.append("+");
        }
        builder.append(getBaseFontName());

        if (isSyntheticBold() && isSyntheticItalic())
            builder.append(",BoldItalic");
        else if (isSyntheticBold())
            builder.append(",Bold");
        else if (isSyntheticItalic())
            builder.append(",Italic");

        // Any spaces left, for example inside a PostScript name, are stripped. A subset Arial with
        // bold requested on a non-bold font, object number 1, yields "AAAAAB+Arial,Bold".
        return builder.replace(" ", StringUtil.EMPTY).toString();
    }
}
