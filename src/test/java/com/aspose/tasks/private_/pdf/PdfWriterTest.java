/*
 * Saves one page holding a red rectangle and a line of text through PdfWriter, then reads the raw
 * bytes back to check the file's structure. The startxref offset must land on the xref table, and
 * each in-use xref entry, numbered from 1 in order, must point at the byte where its object
 * starts. The entry count must match the document's object list. The page's content stream is then
 * inflated with java.util.zip and searched for the expected drawing operators.
 */
package com.aspose.tasks.private_.pdf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.io.MemoryStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.InflaterOutputStream;
import org.junit.jupiter.api.Test;

/** A page of the page model saved as PDF: every xref entry points at its object, the content stream draws the page. */
class PdfWriterTest {

    @Test
    void compressedPdfAPageHasExactXrefAndDrawsItsShapesAndText() throws Exception {
        PdfSettings settings = new PdfSettings();
        settings.setTextCompression(1);
        // With these settings, the content stream is Flate-compressed and the output carries
        // metadata and a GTS_PDFA1 output intent, as checked below.
        settings.setCompliance(2);
        MemoryStream stream = new MemoryStream();
        PdfWriter writer = new PdfWriter(stream, settings);
        // Surface is created through an empty anonymous subclass. The page is 200 wide and 100
        // high.
        Surface page = new Surface(200, 100) { };
        Shape box = Shape.fromRect(new RectangleF(10, 20, 30, 40));
        box.setBrush(new SolidBrush(Color.fromArgb(255, 0, 0)));
        page.addChild(box);
        page.addChild(new TextDrawCommand("Arial", 12, Color.fromArgb(0, 0, 0), new Point(5, 50), "a(b)", 100, 0));
        PdfPage pdfPage = writer.addPage(page);
        writer.save();
        // ISO-8859-1 maps each byte to one char, so string offsets equal byte offsets and the
        // compressed stream bytes survive the round trip.
        String pdf = new String(stream.toArray(), StandardCharsets.ISO_8859_1);

        assertTrue(pdf.startsWith("%PDF-1.4\n"));
        // The file must end with startxref, the xref offset and %%EOF, each followed by a newline,
        // with nothing after them.
        Matcher start = Pattern.compile("startxref\n(\\d+)\n%%EOF\n$").matcher(pdf);
        assertTrue(start.find());
        int xref = Integer.parseInt(start.group(1));
        assertTrue(pdf.startsWith("xref\n0 ", xref));
        // Matches in-use entries: a 10-digit byte offset, generation 00000 and the n flag.
        Matcher entry = Pattern.compile("(\\d{10}) 00000 n \n").matcher(pdf.substring(xref));
        int number = 0;
        while (entry.find()) {
            number++;
            // The counter, not the entry, supplies the object number, so entries must appear in
            // object-number order with no gaps.
            assertTrue(pdf.startsWith(number + " 0 obj\n", Integer.parseInt(entry.group(1))), "object " + number);
        }
        assertEquals(writer.getDocument().getObjects().size(), number);
        assertTrue(pdf.contains("/Metadata ") && pdf.contains("/S /GTS_PDFA1"));

        String content = inflate(pdf, pdfPage.getContents().getObjectNumber());
        // The content first flips the y axis and moves the origin by the page height of 100, so
        // the drawing uses top-down coordinates unchanged.
        assertTrue(content.startsWith("1 0 0 -1 0 100 cm\n"));
        // The red brush becomes the fill colour 1 0 0, and the rectangle keeps x, y, width and
        // height as 10 20 30 40.
        assertTrue(content.contains("1 0 0 rg\n10 20 30 40 re\nf\n"));
        // The text matrix flips y back at the text's point 5, 50 so glyphs aren't mirrored, and
        // the parentheses inside the string are escaped with backslashes.
        assertTrue(content.contains("1 0 0 -1 5 50 Tm\n(a\\(b\\)) Tj\n"));
    }

    /**
     * Finds the object's stream dictionary, takes exactly /Length bytes after the stream keyword,
     * checks that endstream follows directly, and inflates those zlib bytes.
     */
    private static String inflate(String pdf, int objectNumber) throws Exception {
        Matcher m = Pattern.compile("\n" + objectNumber + " 0 obj\n<<\n/Length (\\d+)\n/Filter /FlateDecode\n>>\nstream\n")
                .matcher(pdf);
        assertTrue(m.find());
        byte[] data = pdf.substring(m.end(), m.end() + Integer.parseInt(m.group(1))).getBytes(StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("\nendstream\n", m.end() + data.length));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the inflater through try-with-resources flushes the last inflated bytes into out
        // before they are read.
        try (InflaterOutputStream inflater = new InflaterOutputStream(out)) {
            inflater.write(data);
        }
        return out.toString(StandardCharsets.ISO_8859_1);
    }
}
