/*
 * Stream for a CFF-based font program, referenced from the font descriptor under /FontFile3; its
 * dictionary holds only the /Subtype value given at construction, such as /CIDFontType0C.
 */
package com.aspose.tasks.private_.font;

import com.aspose.tasks.private_.pdf.PdfWriter;

public class CffFontFile extends FontFileStream {
    private final String subtype;

    public CffFontFile(com.aspose.tasks.private_.pdf.PdfDocument document, String subtype) {
        super(document);
        this.subtype = subtype;
    }

    @Override
    public void writeDictionaryEntries(PdfWriter writer) {
        writer.writeValue("/Subtype", subtype);
    }

    @Override
    public String getFileKey() {
        return "/FontFile3";
    }
}
