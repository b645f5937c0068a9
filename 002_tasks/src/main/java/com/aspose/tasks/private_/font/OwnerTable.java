/*
 * Emits a composite PDF font as three objects: serialize writes the Type0 font, whose
 * /DescendantFonts array refers to the inner DescendantFont, then serializes that descendant and
 * the FontDescriptor in turn. write supplies the embedded font program from the metrics' raw data,
 * either the whole file for font type 2 or only the 'CFF ' table slice otherwise. The descendant's
 * /W array gives advance widths for glyphs 0 to cpCount - 1, each passed through the base class's
 * scale.
 */
package com.aspose.tasks.private_.font;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.pdf.PdfDocument;
import com.aspose.tasks.private_.pdf.PdfObject;
import com.aspose.tasks.private_.pdf.PdfWriter;
import com.aspose.tasks.private_.truetype.FontMetrics;

/**
 * A composite (Type0) font with Identity-H encoding: the codes are the glyph numbers of its one
 * descendant CID font, whose widths cover the first cpCount glyphs. Types 0 and 1 embed the CFF
 * program, type 2 the TrueType font.
 */
public class OwnerTable extends FontBase {
    private final int cpCount;
    private final FontDescriptor fontDescriptor;
    private final DescendantFont descendant;

    public OwnerTable(PdfDocument document, int styleFlags, FontMetrics metrics, int fontType, int cpCount) {
        super(document, styleFlags, metrics, fontType);
        this.cpCount = cpCount;
        this.descendant = new DescendantFont(document);
        this.fontDescriptor = new FontDescriptor(document, this);
    }

    @Override
    public void write(InputStream2 stream) {
        byte[] data = metrics.getData();
        if (getFontType() == 2) {
            stream.write(data, 0, data.length);
        } else if (metrics.hasTable("CFF ")) {
            stream.write(data, metrics.offsetOf("CFF "), metrics.lengthOf("CFF "));
        }
    }

    @Override
    public void serialize(PdfWriter writer) {
        writer.beginObject(this);
        writer.beginDictionary();
        writer.writeValue("/Type", "/Font");
        writer.writeValue("/Subtype", "/Type0");
        writer.writeValue("/BaseFont", "/" + getName());
        writer.writeValue("/Encoding", "/Identity-H");
        writer.writeValue("/DescendantFonts", "[" + descendant.getReference() + "]");
        writer.endDictionary();
        writer.endObject();

        // The descendant and descriptor are written only after the Type0 object is closed, so the
        // reference written above points ahead to them.
        descendant.serialize(writer);
        fontDescriptor.serialize(writer);
    }

    private class DescendantFont extends PdfObject {
        DescendantFont(PdfDocument document) {
            super(document);
        }

        @Override
        public void serialize(PdfWriter writer) {
            writer.beginObject(this);
            writer.beginDictionary();
            writer.writeValue("/Type", "/Font");
            writer.writeValue("/Subtype", getFontType() == 2 ? "/CIDFontType2" : "/CIDFontType0");
            writer.writeValue("/BaseFont", "/" + getName());
            writer.writeValue("/CIDSystemInfo", "<< /Registry (Adobe) /Ordering (Identity) /Supplement 0 >>");
            writer.writeValue("/FontDescriptor", fontDescriptor.getReference());
            // The /W form starts at CID 0 with one list of widths: cpCount 3 with scaled advances
            // 500, 600 and 0 gives [0 [500 600 0]], and cpCount 0 gives [0 []].
            StringBuilder widths = new StringBuilder("[0 [");
            for (int glyph = 0; glyph < cpCount; glyph++) {
                if (glyph > 0)
                    widths.append(' ');
                widths.append(scale(metrics.getGlyphAdvance(glyph)));
            }
            widths.append("]]");
            writer.writeValue("/W", widths.toString());
            // For TrueType the CIDs map straight to glyph ids, matching the Identity-H codes that
            // are glyph numbers.
            if (getFontType() == 2)
                writer.writeValue("/CIDToGIDMap", "/Identity");
            writer.endDictionary();
            writer.endObject();
        }
    }
}
