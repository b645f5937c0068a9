/*
 * Writes the string between the object's begin and end markers, in that order, so other objects
 * can point to it by reference.
 */
package com.aspose.tasks.private_.font;

import com.aspose.tasks.private_.pdf.PdfObject;
import com.aspose.tasks.private_.pdf.PdfWriter;

/**
 * Indirect PDF object whose content is a single string.
 */
public class StringObject extends PdfObject {
    private String value;

    public StringObject(com.aspose.tasks.private_.pdf.PdfDocument document, String value) {
        super(document);
        this.value = value;
    }

    @Override
    public void serialize(PdfWriter writer) {
        writer.beginObject(this);
        writer.writeString(value);
        writer.endObject();
    }
}
