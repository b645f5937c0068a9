/*
 * Writes a PDF indirect object whose body is one integer, framed by the writer's begin and end
 * object calls.
 */
package com.aspose.tasks.private_.objects;

import com.aspose.tasks.private_.pdf.PdfDocument;
import com.aspose.tasks.private_.pdf.PdfObject;
import com.aspose.tasks.private_.pdf.PdfWriter;

/**
 * Indirect PDF object whose content is a single integer.
 */
public class IntegerObject extends PdfObject {
    /**
     * This stays 0 until setValue is called, so serialize writes 0 if it was never set.
     */
    private int value;

    public IntegerObject(PdfDocument document) {
        super(document);
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public void serialize(PdfWriter writer) {
        writer.beginObject(this);
        writer.write(value + "\n");
        writer.endObject();
    }
}
