/*
 * Writes the document's root dictionary, pointing at the page tree and, once setPdfA has been
 * called, at the XMP metadata and the output intent. The references are written first, and the
 * referenced objects are serialized right after the catalog's endobj, since indirect objects
 * cannot nest.
 */
package com.aspose.tasks.private_.pdf;

/**
 * The document catalog (/Root).
 */
public class PdfCatalog extends PdfObject {
    private PdfMetadata metadata;
    private PdfOutputIntent outputIntent;

    public PdfCatalog(PdfDocument document) {
        super(document);
    }

    @Override
    public void serialize(PdfWriter writer) {
        writer.beginObject(this);
        writer.beginDictionary();
        writer.writeValue("/Type", "/Catalog");
        writer.writeValue("/Pages", getDocument().getPageTree().getReference());
        if (metadata != null) {
            writer.writeValue("/Metadata", metadata.getReference());
        }
        if (outputIntent != null) {
            // An array of one reference, e.g. "[12 0 R]" for an intent that is object 12.
            writer.writeValue("/OutputIntents", "[" + outputIntent.getReference() + "]");
        }
        writer.endDictionary();
        writer.endObject();
        if (metadata != null) {
            metadata.serialize(writer);
        }
        if (outputIntent != null) {
            outputIntent.serialize(writer);
        }
    }

    /**
     * Adds the XMP metadata and the output intent of PDF/A.
     */
    public void setPdfA(PdfMetadata metadata, PdfOutputIntent outputIntent) {
        this.metadata = metadata;
        this.outputIntent = outputIntent;
    }
}
