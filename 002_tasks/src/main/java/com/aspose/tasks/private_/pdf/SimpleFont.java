/*
 * Describes a PDF font whose character codes are single bytes from 0 to lastChar, and writes its
 * font dictionary. Callers set the descriptor, lastChar and a usedChars array of at least lastChar
 * + 1 entries before use. addText then marks the characters drawn, and serialize turns those marks
 * into the /Widths array, so only characters seen by addText get a nonzero width. The dictionary
 * refers to the descriptor, which is written as its own object right after the dictionary is
 * closed.
 */
package com.aspose.tasks.private_.pdf;

import com.aspose.tasks.private_.font.FontBase;
import com.aspose.tasks.private_.font.FontDescriptor;
import com.aspose.tasks.private_.truetype.FontMetrics;

/**
 * A PDF simple font: one byte per character, codes up to lastChar, with the widths of the
 * characters used and a font descriptor.
 */
public abstract class SimpleFont extends FontBase {
    /**
     * The highest code one byte can hold.
     */
    protected static final int maxCharCode = 255;

    private FontDescriptor fontDescriptor;
    private char lastChar;
    private boolean[] usedChars;

    protected SimpleFont(PdfDocument document, int styleFlags, FontMetrics metrics, int fontType) {
        super(document, styleFlags, metrics, fontType);
    }

    public abstract String getSubtype();

    public void setFontDescriptor(FontDescriptor value) {
        fontDescriptor = value;
    }

    public void setLastChar(char value) {
        lastChar = value;
    }

    public void setUsedChars(boolean[] value) {
        usedChars = value;
    }

    /**
     * Marks the characters of the text as used; characters past lastChar have no code here.
     */
    public void addText(String value) {
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            // Characters above lastChar are skipped rather than indexed, so usedChars only needs
            // lastChar + 1 entries; with lastChar 'z', an accented letter is skipped.
            if (ch <= lastChar)
                usedChars[ch] = true;
        }
    }

    @Override
    public void serialize(PdfWriter writer) {
        writer.beginObject(this);
        writer.beginDictionary();
        writer.writeValue("/Type", "/Font");
        writer.writeValue("/Subtype", getSubtype());
        writer.writeValue("/BaseFont", "/" + getName());
        writer.writeInt("/FirstChar", 0);
        writer.writeInt("/LastChar", lastChar);
        // One width per code from 0 to lastChar, so lastChar 'z' (122) gives 123 entries; an
        // unused code gets 0 and a used one gets its advance width passed through scale.
        float[] widths = new float[lastChar + 1];
        for (int ch = 0; ch <= lastChar; ch++)
            widths[ch] = usedChars[ch] ? scale(metrics.getAdvanceWidth((char) ch)) : 0;
        writer.writeArray("/Widths", widths);
        writer.writeValue("/Encoding", "/WinAnsiEncoding");
        writer.writeValue("/FontDescriptor", fontDescriptor.getReference());
        writer.endDictionary();
        writer.endObject();

        fontDescriptor.serialize(writer);
    }
}
