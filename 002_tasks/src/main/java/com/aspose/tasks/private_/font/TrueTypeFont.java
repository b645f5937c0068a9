/*
 * PDF simple font of subtype /TrueType that creates its own font descriptor. Under PDF/A it also
 * subsets the font. addText records each character with the subsetter before the base handling,
 * and write emits the subset program ahead of the base output.
 */
package com.aspose.tasks.private_.font;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.pdf.SimpleFont;
import com.aspose.tasks.private_.truetype.FontMetrics;
import com.aspose.tasks.private_.truetype.FontSubsetter;

public class TrueTypeFont extends SimpleFont {
    private FontSubsetter subsetter;

    public TrueTypeFont(com.aspose.tasks.private_.pdf.PdfDocument document, int styleFlags, FontMetrics metrics, int fontType) {
        super(document, styleFlags, metrics, fontType);
        // The descriptor receives this font, so it sees the name already built by FontBase's
        // constructor.
        setFontDescriptor(new FontDescriptor(document, this));
        setLastChar((char) maxCharCode);
        setUsedChars(new boolean[maxCharCode + 1]);

        // Subsetting only happens under PDF/A. Otherwise subsetter stays null, which is why each
        // use of it is guarded by isSubset.
        if (isSubset())
            subsetter = new FontSubsetter(metrics, false, false);
    }

    @Override
    public String getSubtype() {
        return "/TrueType";
    }

    @Override
    public void write(InputStream2 stream) {
        if (isSubset())
            subsetter.write(stream, true, false);
        super.write(stream);
    }

    private boolean isSubset() {
        return options.isPdfA();
    }

    @Override
    public void addText(String value) {
        if (isSubset()) {
            for (int i = 0; i < value.length(); i++) {
                char ch = value.charAt(i);
                subsetter.addChar(ch);
            }
        }
        super.addText(value);
    }

    @Override
    protected String createFontName() {
        TextBuilder builder = new TextBuilder();
        builder.append(getBaseFontName());

        if (isSyntheticBold() && isSyntheticItalic())
            builder.append(",BoldItalic");
        else if (isSyntheticBold())
            builder.append(",Bold");
        else if (isSyntheticItalic())
            builder.append(",Italic");

        return builder.replace(" ", "").toString();
    }
}
