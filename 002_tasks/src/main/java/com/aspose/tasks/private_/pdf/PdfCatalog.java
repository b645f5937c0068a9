package com.aspose.tasks.private_.pdf;

/**
 * The document catalog (/Root).
 */
public class PdfCatalog extends PdfObject {
    public PdfCatalog(PdfDocument document) {
        super(document);
    }

    @Override
    public void serialize(PdfWriter writer) {
        writer.beginObject(this);
        writer.beginDictionary();
        writer.writeValue("/Type", "/Catalog");
        writer.writeValue("/Pages", getDocument().getPageTree().getReference());
        writer.endDictionary();
        writer.endObject();
    }
}
