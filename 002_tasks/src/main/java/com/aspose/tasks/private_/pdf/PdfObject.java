/*
 * Each object is numbered at construction by registering with its document, which also puts it in
 * the cross-reference table. Its reference always uses generation 0; e.g. object 7 gives "7 0 R".
 */
package com.aspose.tasks.private_.pdf;

/**
 * Indirect PDF object: it is given its object number by the document it belongs to.
 */
public abstract class PdfObject {
    private final PdfDocument document;
    protected final PdfSettings options;
    private final int objectNumber;

    protected PdfObject(PdfDocument document) {
        this.document = document;
        this.options = document.getOptions();
        // Registration happens inside the constructor, so a subclass's fields are not yet set when
        // the document first holds the object.
        this.objectNumber = document.register(this);
    }

    public PdfDocument getDocument() {
        return document;
    }

    public int getObjectNumber() {
        return objectNumber;
    }

    public String getReference() {
        return objectNumber + " 0 R";
    }

    public int getObjectKind() {
        return 0;
    }

    public abstract void serialize(PdfWriter writer);
}
