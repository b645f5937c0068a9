/*
 * Turns drawing surfaces into PDF page content and then writes the whole file: header, objects,
 * cross-reference table and trailer. addPage must be called for each page before save, since save
 * serializes only the pages already in the document. Every byte goes through writeBytes, which
 * advances position, and beginObject records that position per object number so the xref table can
 * give each object's offset. With encryption settings, save creates the security handler before
 * any object is written, and beginObject then picks a per-object cipher that formatString uses.
 */
package com.aspose.tasks.private_.pdf;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.DrawingVisitor;
import com.aspose.tasks.private_.drawing.Node;
import com.aspose.tasks.private_.drawing.PathGeometry;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.RectangleGeometry;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.pdfsecurity.ObjectCipher;
import com.aspose.tasks.private_.pdfsecurity.StandardSecurityHandler;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Writes a PDF document to a stream: the pages added to it, its objects, the cross-reference table
 * and the trailer; encrypts strings and streams when the settings carry encryption.
 */
public class PdfWriter {
    private final InputStream2 stream;
    private final PdfDocument document;
    /**
     * Byte offsets indexed by object number; a null marks a number that was never written.
     */
    private final List<Long> offsets = new ArrayList<Long>();
    /**
     * Bytes written so far; it equals the stream offset only because all output passes through
     * writeBytes.
     */
    private long position;
    private StandardSecurityHandler securityHandler;
    /**
     * The cipher of the object being written, set in beginObject and cleared in endObject, so
     * strings written outside an object are not encrypted.
     */
    private ObjectCipher currentCipher;

    public PdfWriter(InputStream2 stream, PdfSettings settings) {
        this.stream = stream;
        this.document = new PdfDocument(settings);
    }

    public PdfDocument getDocument() {
        return document;
    }

    /**
     * Adds a page of the surface's size and writes the surface's elements to its content stream.
     */
    public PdfPage addPage(Surface page) {
        PdfPage result = document.addPage(page.getWidth(), page.getHeight());
        StringBuilder content = new StringBuilder();
        // the page elements have their origin at the top left corner, y growing downwards
        content.append("1 0 0 -1 0 ").append(formatNumber(page.getHeight())).append(" cm\n");
        // elements that lay out their content when visited (chart grids, table rows) do so first
        page.accept(new DrawingVisitor() { });
        // In the flipped space set above, (x, y) maps to (x, height − y); e.g. for a height of
        // 842, y 0 lands at 842, the top edge.
        writeNode(page, content);
        // ISO-8859-1 gives one byte per character; writeText has already replaced characters above
        // 255 with '?'.
        result.getContents().write(content.toString().getBytes(StandardCharsets.ISO_8859_1));
        return result;
    }

    /**
     * Writes one node and, for nodes that are neither shapes nor text, its children in order. The
     * q and Q pair is emitted only when a transform or clip is set; it saves and restores the
     * graphics state so that they apply to this subtree alone.
     */
    private static void writeNode(Node node, StringBuilder content) {
        Shape clip = node.getClip();
        boolean saved = node.getTransform() != null || clip != null;
        if (saved) {
            content.append("q\n");
        }
        if (node.getTransform() != null) {
            // The six elements become the cm operands a b c d e f in the order given.
            float[] m = node.getTransform().getElements();
            content.append(formatNumber(m[0])).append(' ').append(formatNumber(m[1])).append(' ')
                    .append(formatNumber(m[2])).append(' ').append(formatNumber(m[3])).append(' ')
                    .append(formatNumber(m[4])).append(' ').append(formatNumber(m[5])).append(" cm\n");
        }
        if (clip != null) {
            writeFigures(clip, content);
            // W n makes the path just written the clip, using the nonzero rule, and ends it
            // without painting.
            content.append("W n\n");
        }
        // Shapes and text are leaves here; a shape's children are its geometries, which
        // writeFigures writes as path data rather than as nodes.
        if (node instanceof Shape) {
            writeShape((Shape) node, content);
        } else if (node instanceof TextDrawCommand) {
            writeText((TextDrawCommand) node, content);
        } else {
            for (int i = 0; i < node.getChildCount(); i++) {
                writeNode(node.getChild(i), content);
            }
        }
        if (saved) {
            content.append("Q\n");
        }
    }

    /**
     * Appends the shape's outline as path construction operators: rectangle children first, then
     * the shape's own path, then each PathGeometry child. All of them form one path that the
     * caller then paints or clips.
     */
    private static void writeFigures(Shape shape, StringBuilder content) {
        for (int i = 0; i < shape.getChildCount(); i++) {
            if (shape.getChild(i) instanceof RectangleGeometry) {
                RectangleF rect = ((RectangleGeometry) shape.getChild(i)).getRect();
                // re takes x, y, width and height, e.g. "10 20 100 50 re".
                content.append(formatNumber(rect.getX())).append(' ').append(formatNumber(rect.getY())).append(' ')
                        .append(formatNumber(rect.getWidth())).append(' ').append(formatNumber(rect.getHeight()))
                        .append(" re\n");
            }
        }
        writePath(shape.getPath(), false, content);
        for (int i = 0; i < shape.getChildCount(); i++) {
            if (shape.getChild(i) instanceof PathGeometry) {
                PathGeometry figure = (PathGeometry) shape.getChild(i);
                writePath(figure.getPath(), figure.isClosed(), content);
            }
        }
    }

    /**
     * Curves come flattened into line segments.
     */
    private static void writePath(Path2D path, boolean close, StringBuilder content) {
        float[] coords = new float[6];
        boolean any = false;
        // The flattening iterator with flatness 0.1 yields only move, line and close segments, so
        // every segment that is not a move or close is written as a line.
        for (PathIterator it = path.getPathIterator(null, 0.1); !it.isDone(); it.next()) {
            int type = it.currentSegment(coords);
            any = true;
            if (type == PathIterator.SEG_CLOSE) {
                content.append("h\n");
            } else {
                content.append(formatNumber(coords[0])).append(' ').append(formatNumber(coords[1]))
                        .append(type == PathIterator.SEG_MOVETO ? " m\n" : " l\n");
            }
        }
        // The extra h follows only a figure marked closed, and only when it had at least one
        // segment, so an empty path writes nothing.
        if (close && any) {
            content.append("h\n");
        }
    }

    /**
     * Colours and line width are set before the path, followed by one painting operator: B for
     * fill and stroke, f for fill only, S for stroke only and n to end the path unpainted. Only a
     * SolidBrush fills; any other brush leaves the shape unfilled.
     */
    private static void writeShape(Shape shape, StringBuilder content) {
        boolean fill = shape.getBrush() instanceof SolidBrush;
        Pen pen = shape.getPen();
        if (fill) {
            appendColor(((SolidBrush) shape.getBrush()).getColor(), "rg", content);
        }
        if (pen != null) {
            appendColor(pen.getColor(), "RG", content);
            content.append(formatNumber(pen.getWidth())).append(" w\n");
        }
        writeFigures(shape, content);
        content.append(fill ? (pen != null ? "B\n" : "f\n") : (pen != null ? "S\n" : "n\n"));
    }

    /**
     * Text is set in the standard Helvetica font (resource /F1) at the font's size in points;
     * the location is the start of the baseline.
     */
    private static void writeText(TextDrawCommand text, StringBuilder content) {
        // Null or empty text writes nothing, not even BT and ET.
        if (text.getText() == null || text.getText().length() == 0) {
            return;
        }
        content.append("BT\n/F1 ").append(formatNumber(text.getFont().getSizeInPoints())).append(" Tf\n");
        if (text.getFillColor() != null) {
            appendColor(text.getFillColor(), "rg", content);
        }
        // The Tm matrix flips y again, so glyphs drawn in the page's flipped space stand upright;
        // the location becomes the start of the baseline.
        content.append("1 0 0 -1 ").append(formatNumber(text.getLocation().getX())).append(' ')
                .append(formatNumber(text.getLocation().getY())).append(" Tm\n(");
        String value = text.getText();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Parentheses and backslash are escaped, control characters and characters above 255
            // become '?', and the rest go out as one byte each.
            if (c == '(' || c == ')' || c == '\\') {
                content.append('\\').append(c);
            } else if (c < 32 || c > 255) {
                content.append('?');
            } else {
                content.append(c);
            }
        }
        content.append(") Tj\nET\n");
    }

    /**
     * Each channel is masked to 0–255 and divided by 255; e.g. 255 gives "1" and 128 gives
     * "0.502". The operator rg sets the fill colour and RG the stroke colour.
     */
    private static void appendColor(Color color, String operator, StringBuilder content) {
        content.append(formatNumber((color.getR() & 0xFF) / 255.0F)).append(' ')
                .append(formatNumber((color.getG() & 0xFF) / 255.0F)).append(' ')
                .append(formatNumber((color.getB() & 0xFF) / 255.0F)).append(' ').append(operator).append('\n');
    }

    /**
     * Writes the whole document.
     */
    public void save() {
        // The file ID and the security handler come first, because beginObject asks the handler
        // for a key for every object that follows.
        byte[] fileId = createFileId();
        if (document.getOptions().getEncryptionSettings() != null) {
            securityHandler = new StandardSecurityHandler(document, fileId);
        }
        if (document.getOptions().isPdfA()) {
            // PDF/A-1a (compliance 1) or PDF/A-1b (compliance 2)
            String conformance = document.getOptions().getCompliance() == 1 ? "A" : "B";
            PdfDocumentInfo info = document.getInfo();
            // The PDF/A objects are made here, after all pages, so they take numbers after the
            // pages; the catalog then references them and writes them after itself.
            document.getCatalog().setPdfA(
                    new PdfMetadata(document, conformance, info.getVersion(), info.getCreationDate()),
                    new PdfOutputIntent(document));
        }
        // PDF/A output declares version 1.4, other output 1.5.
        writeRaw(document.getOptions().isPdfA() ? "%PDF-1.4\n" : "%PDF-1.5\n");
        writeBytes(new byte[]{'%', (byte) 0xE2, (byte) 0xE3, (byte) 0xCF, (byte) 0xD3, '\n'});
        // Objects are written catalog first, then the page tree, the pages with their contents,
        // the info and last the security handler; the xref table lists them by number, not in this
        // order.
        document.getCatalog().serialize(this);
        document.getPageTree().serialize(this);
        for (PdfPage page : document.getPages()) {
            page.serialize(this);
        }
        document.getInfo().serialize(this);
        if (securityHandler != null) {
            securityHandler.serialize(this);
        }
        writeXrefAndTrailer(fileId);
        // The stream is flushed, not closed.
        stream.flush();
    }

    private void writeXrefAndTrailer(byte[] fileId) {
        // Size counts object 0, the head of the free list; e.g. 9 registered objects give "0 10".
        int size = document.getObjects().size() + 1;
        long xref = position;
        writeRaw("xref\n0 " + size + "\n");
        writeRaw("0000000000 65535 f \n");
        for (int i = 1; i < size; i++) {
            // A number with no recorded offset is listed as free, so the table always has one
            // entry per number.
            Long offset = i < offsets.size() ? offsets.get(i) : null;
            if (offset == null) {
                writeRaw("0000000000 65535 f \n");
            } else {
                // Each entry is exactly 20 bytes including the trailing space and newline; e.g.
                // offset 15 gives "0000000015 00000 n ".
                writeRaw(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
            }
        }
        // The same random ID is written as both halves of /ID.
        String id = "<" + toHex(fileId) + ">";
        writeRaw("trailer\n<<\n/Size " + size + "\n/Root " + document.getCatalog().getReference()
                + "\n/Info " + document.getInfo().getReference() + "\n/ID [" + id + " " + id + "]\n");
        if (securityHandler != null) {
            writeRaw("/Encrypt " + securityHandler.getReference() + "\n");
        }
        // startxref gives the offset of the xref keyword, captured before the table was written.
        writeRaw(">>\nstartxref\n" + xref + "\n%%EOF\n");
    }

    public void beginObject(PdfObject value) {
        int number = value.getObjectNumber();
        // The list grows with nulls so it can be indexed by any object number.
        while (offsets.size() <= number) {
            offsets.add(null);
        }
        // The offset recorded is that of the "n 0 obj" line, as the xref table requires.
        offsets.set(number, position);
        // The handler's own object gets no cipher, so its dictionary is written in the clear; the
        // generation is always 0.
        currentCipher = securityHandler != null && value != securityHandler
                ? securityHandler.createObjectKey(number, 0) : null;
        writeRaw(number + " 0 obj\n");
    }

    public void endObject() {
        writeRaw("endobj\n");
        currentCipher = null;
    }

    public void beginDictionary() {
        writeRaw("<<\n");
    }

    public void endDictionary() {
        writeRaw(">>\n");
    }

    public void write(String value) {
        writeRaw(value);
    }

    public void writeValue(String key, String value) {
        writeRaw(key + " " + value + "\n");
    }

    public void writeEntry(String key, String value) {
        writeValue(key, value);
    }

    public void writeEntry(String key, int value) {
        writeValue(key, String.valueOf(value));
    }

    public void writeInt(String key, int value) {
        writeValue(key, String.valueOf(value));
    }

    public void writeFloat(String key, float value) {
        writeValue(key, formatNumber(value));
    }

    public void writeArray(String key, float[] values) {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(formatNumber(values[i]));
        }
        builder.append(']');
        writeValue(key, builder.toString());
    }

    /**
     * Writes a string as the whole content of the current object.
     */
    public void writeString(String value) {
        // Goes through formatString with encryption allowed, so inside an encrypted object the
        // string is written as hex ciphertext.
        writeRaw(formatString(value, true) + "\n");
    }

    /**
     * Writes a string entry; encrypt says whether the string is encrypted when the document is.
     */
    public void writeStringEntry(String key, String value, boolean encrypt) {
        writeValue(key, formatString(value, encrypt));
    }

    /**
     * Writes the stream keyword, the data and the endstream keyword.
     */
    public void writeStreamData(byte[] data) {
        writeRaw("stream\n");
        writeBytes(data);
        writeRaw("\nendstream\n");
    }

    /**
     * Encrypts the data of an object when the document is encrypted.
     */
    public byte[] encrypt(PdfObject owner, byte[] data) {
        // Without a handler, or for the handler's own data, the bytes pass through unchanged;
        // otherwise a fresh key is made from the owner's number, independent of currentCipher.
        if (securityHandler == null || owner == securityHandler) {
            return data;
        }
        return securityHandler.createObjectKey(owner.getObjectNumber(), 0).encrypt(data);
    }

    private String formatString(String value, boolean encrypt) {
        byte[] bytes = toPdfBytes(value);
        // Encrypted strings use hex form because the ciphertext may hold any byte value.
        if (encrypt && currentCipher != null) {
            return "<" + toHex(currentCipher.encrypt(bytes)) + ">";
        }
        StringBuilder builder = new StringBuilder("(");
        for (byte b : bytes) {
            char c = (char) (b & 0xFF);
            if (c == '(' || c == ')' || c == '\\') {
                builder.append('\\').append(c);
            } else if (c < 32 || c > 126) {
                builder.append(String.format(Locale.ROOT, "\\%03o", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.append(')').toString();
    }

    /**
     * Latin-1 text stays as it is; other text is written as UTF-16BE with a byte order mark.
     */
    private static byte[] toPdfBytes(String value) {
        // One character above 255 switches the whole string to UTF-16BE; e.g. "Ω" becomes the
        // bytes FE FF 03 A9.
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) > 255) {
                byte[] utf16 = value.getBytes(StandardCharsets.UTF_16BE);
                byte[] result = new byte[utf16.length + 2];
                result[0] = (byte) 0xFE;
                result[1] = (byte) 0xFF;
                System.arraycopy(utf16, 0, result, 2, utf16.length);
                return result;
            }
        }
        return value.getBytes(StandardCharsets.ISO_8859_1);
    }

    public static String formatNumber(float value) {
        // Whole numbers are written without a decimal point; e.g. 3.0 gives "3" and -12.0 gives
        // "-12".
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        // Other values are rounded to four decimals and their trailing zeros trimmed; e.g. 0.1
        // gives "0.1000" and then "0.1", and 1.23456 gives "1.2346".
        String text = String.format(Locale.ROOT, "%.4f", value);
        int end = text.length();
        while (text.charAt(end - 1) == '0') {
            end--;
        }
        return text.substring(0, end);
    }

    private static byte[] createFileId() {
        // 16 random bytes, with the most significant half first.
        UUID uuid = UUID.randomUUID();
        return ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits()).array();
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Two uppercase hex digits per byte, e.g. 0x0A gives "0A".
            builder.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
        }
        return builder.toString();
    }

    private void writeRaw(String text) {
        // ISO-8859-1 keeps one byte per character, so position stays an exact byte count.
        writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    private void writeBytes(byte[] bytes) {
        // The single place where output reaches the stream, so position is advanced here and
        // nowhere else.
        stream.write(bytes, 0, bytes.length);
        position += bytes.length;
    }
}
