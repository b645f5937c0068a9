/*
 * Writes a PDF font descriptor for one font and owns the embedded font program stream chosen by
 * font type. Under PDF/A it also owns a CIDSet stream. serialize writes the descriptor dictionary
 * first, with references to these streams. It then has the font fill the program stream before
 * that stream is serialized.
 */
package com.aspose.tasks.private_.font;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.pdf.PdfObject;
import com.aspose.tasks.private_.pdf.PdfStream;
import com.aspose.tasks.private_.pdf.PdfWriter;

public class FontDescriptor extends PdfObject {
    private FontBase font;
    private FontFileStream fontFile;
    private PdfStream cidSet;

    public FontDescriptor(com.aspose.tasks.private_.pdf.PdfDocument document, FontBase font) {
        super(document);
        this.font = font;

        // Types 0 and 1 embed a CFF program and type 2 a TrueType program. Type 3 leaves fontFile
        // null, so no file key is written and no stream is serialized.
        switch (font.getFontType()) {
        case 0:
        case 1:
            fontFile = new CffFontFile(document, "/CIDFontType0C");
            break;
        case 2:
            fontFile = new TrueTypeFontFile(document);
            break;
        case 3:
            break;
        default:
            throw new InvalidOperationException("Unexpected font type.");
        }

        if (options.isPdfA())
            cidSet = new PdfStream(document);
    }

    @Override
    public void serialize(PdfWriter writer) {
        writeEntries(writer);

        // The font writes its program into the stream's data before serialize, because the
        // stream's content, and the /Length1 value in TrueTypeFontFile, are taken from that data.
        if (fontFile != null) {
            font.write(fontFile.getData());
            fontFile.serialize(writer);
        }

        if (options.isPdfA()) {
            // The CIDSet holds one byte with only its high bit set.
            cidSet.writeByte((byte) 0x80);
            cidSet.serialize(writer);
        }
    }

    private void writeEntries(PdfWriter writer) {
        writer.beginObject(this);
        writer.beginDictionary();

        writer.writeValue("/Type", "/FontDescriptor");
        writer.writeValue("/FontName", StringUtil.format("/{0}", new Object[]{font.getName()}));
        writer.writeInt("/StemV", 80);
        writer.writeInt("/Descent", font.getDescent());
        writer.writeInt("/Ascent", font.getAscent());
        writer.writeInt("/CapHeight", font.getCapHeight());
        writer.writeInt("/Flags", font.getFlags());
        writer.writeFloat("/ItalicAngle", font.getItalicAngle());
        writer.writeArray("/FontBBox", font.getBoundingBox().toArray());

        if (options.isPdfA())
            writer.writeValue("/CIDSet", cidSet.getReference());

        if (fontFile != null) {
            writer.writeValue(fontFile.getFileKey(), fontFile.getReference());
        }

        writer.endDictionary();
        writer.endObject();
    }
}
