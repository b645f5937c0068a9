/*
 * TrueType font program stream, referenced under /FontFile2, whose /Length1 entry points to a
 * separate integer object holding the data length.
 */
package com.aspose.tasks.private_.font;

import com.aspose.tasks.private_.objects.IntegerObject;
import com.aspose.tasks.private_.pdf.PdfWriter;

public class TrueTypeFontFile extends FontFileStream {
    private IntegerObject length1;

    public TrueTypeFontFile(com.aspose.tasks.private_.pdf.PdfDocument document) {
        super(document);
    }

    @Override
    public void serialize(PdfWriter writer) {
        // /Length1 refers to an indirect object holding the font data length.
        length1 = new IntegerObject(getDocument());
        // The length is read here, so the data must be complete before serialize.
        // writeDictionaryEntries reads length1, which exists only once this has run.
        length1.setValue((int) getData().getLength());

        super.serialize(writer);
        length1.serialize(writer);
    }

    @Override
    public void writeDictionaryEntries(PdfWriter writer) {
        writer.writeValue("/Length1", length1.getReference());
    }

    @Override
    public String getFileKey() {
        return "/FontFile2";
    }
}
