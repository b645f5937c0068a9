/*
 * Holds a page's size and its content stream, which PdfWriter.addPage fills with drawing
 * operators. Serializing writes the page dictionary, pointing at the page tree, the contents and
 * an inline resource dictionary, and then writes the content stream as its own object.
 */
package com.aspose.tasks.private_.pdf;

/**
 * A page object with its content stream.
 */
public class PdfPage extends PdfObject {
    private final float width;
    private final float height;
    private final PdfStream contents;

    public PdfPage(PdfDocument document, float width, float height) {
        super(document);
        this.width = width;
        this.height = height;
        this.contents = new PdfStream(document);
        // Any nonzero text-compression setting turns on Flate compression of the contents.
        this.contents.setCompressed(options.getTextCompression() != 0);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public PdfStream getContents() {
        return contents;
    }

    @Override
    public void serialize(PdfWriter writer) {
        writer.beginObject(this);
        writer.beginDictionary();
        writer.writeValue("/Type", "/Page");
        writer.writeValue("/Parent", getDocument().getPageTree().getReference());
        writer.writeArray("/MediaBox", new float[]{0, 0, width, height});
        writer.writeValue("/Contents", contents.getReference());
        // /F1 is the font name that writeText selects with Tf, so the two must stay in step.
        writer.writeValue("/Resources", "<< /ProcSet [/PDF /Text] /Font << /F1 << /Type /Font /Subtype /Type1"
                + " /BaseFont /Helvetica /Encoding /WinAnsiEncoding >> >> >>");
        writer.endDictionary();
        writer.endObject();
        contents.serialize(writer);
    }
}
