/*
 * Builds a page, writes it with XpsDocumentWriter as an XPS zip package, then unzips every part
 * into a map. The parts are inspected as text or through a namespace-aware DOM parser. The calls
 * run in order: addPage, complete, getDocument().save, and close only after saving. The first test
 * follows the relationships from the package root to the page and its PNG and checks the page's
 * path and image brush. The second feeds a hand-made enhanced metafile and checks that it ends up
 * as a path.
 */
package com.aspose.tasks.private_.xps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.ImageElement;
import com.aspose.tasks.private_.drawing.Pen;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.metadata.DocumentProperties;
import com.aspose.tasks.private_.metafile.RenderOptions;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/** An XPS package of a page: its parts tied by relationships, the page's shapes as paths, its picture as a PNG part. */
class XpsDocumentWriterTest {

    @Test
    void pageIsWrittenAsFixedPageWithItsPictureResource() throws Exception {
        Surface page = new Surface(200, 100) { };
        AbstractDrawable group = new AbstractDrawable();
        page.addChild(group);
        Shape box = Shape.fromRect(new RectangleF(10, 20, 30, 40), new Pen(Color.fromArgb(0, 0, 255), 2));
        box.setBrush(new SolidBrush(Color.fromArgb(255, 0, 0)));
        group.addChild(box);
        // A 2 by 1 bitmap, drawn at (50,5) and stretched to 8 by 4.
        group.addChild(new ImageElement(new Point(50, 5), new SizeF(8, 4), new Bitmap(2, 1)));

        DocumentProperties properties = new DocumentProperties();
        properties.setTitle("Plan & Co");
        XpsDocumentWriter writer = new XpsDocumentWriter(properties, null);
        writer.addPage(page);
        writer.complete();
        Map<String, byte[]> parts = parts(writer);
        // Each part is reached from the one before: the root .rels points to the sequence, the
        // sequence to the document, and the document to page 1.
        assertTrue(text(parts, "_rels/.rels").contains("Target=\"/FixedDocumentSequence.fdseq\""));
        assertTrue(text(parts, "FixedDocumentSequence.fdseq").contains("Source=\"/Documents/1/FixedDocument.fdoc\""));
        assertTrue(text(parts, "Documents/1/FixedDocument.fdoc").contains("Source=\"/Documents/1/Pages/1.fpage\""));
        // The & in the title must come out escaped in core.xml.
        assertTrue(text(parts, "docProps/core.xml").contains("<dc:title>Plan &amp; Co</dc:title>"));
        assertTrue(text(parts, "Documents/1/Pages/_rels/1.fpage.rels").contains("Target=\"/Resources/Images/1.png\""));
        // The PNG keeps the bitmap's own 2-pixel width, not the 8-unit drawing size.
        assertEquals(2, ImageIO.read(new ByteArrayInputStream(parts.get("Resources/Images/1.png"))).getWidth());

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element fixedPage = factory.newDocumentBuilder()
                .parse(new ByteArrayInputStream(parts.get("Documents/1/Pages/1.fpage"))).getDocumentElement();
        assertEquals("http://schemas.microsoft.com/xps/2005/06", fixedPage.getNamespaceURI());
        // The page width is the surface's 200, unscaled, unlike the 1.3333 scale in the SVG
        // export.
        assertEquals("200", fixedPage.getAttribute("Width"));
        Element path = (Element) fixedPage.getElementsByTagName("Path").item(0);
        // F1 selects the nonzero fill rule. The corners are (10,20) to (40,60), written as comma
        // pairs.
        assertEquals("F1 M10,20 L40,20 L40,60 L10,60 L10,20 Z", path.getAttribute("Data"));
        // Colours are #AARRGGBB, with the alpha written even when opaque: a red fill and a blue
        // stroke.
        assertEquals("#FFFF0000", path.getAttribute("Fill"));
        assertEquals("#FF0000FF", path.getAttribute("Stroke"));
        assertEquals("2", path.getAttribute("StrokeThickness"));
        Element brush = (Element) fixedPage.getElementsByTagName("ImageBrush").item(0);
        assertEquals("/Resources/Images/1.png", brush.getAttribute("ImageSource"));
        // Viewport is the image element's x, y, width and height.
        assertEquals("50,5,8,4", brush.getAttribute("Viewport"));
    }

    @Test
    void metafilePictureIsPlayedIntoPathsWithDefaultOptions() throws Exception {
        // An enhanced metafile: the 88-byte header, a RECTANGLE record and the end-of-file record
        ByteBuffer emf = ByteBuffer.allocate(132).order(ByteOrder.LITTLE_ENDIAN);
        // The header record has type 1 and size 88. Its bounds run from (0,0) at offsets 8 and 12
        // to (99,99) at offsets 16 and 20. The signature is at 40, the version at 44, the total
        // size of 132 at 48, 3 records at 52 and 1 handle at 56.
        emf.putInt(0, 1).putInt(4, 88).putInt(16, 99).putInt(20, 99).putInt(40, 0x464D4520)
                .putInt(44, 0x10000).putInt(48, 132).putInt(52, 3).putShort(56, (short) 1);
        // The record at 88 has type 43 and size 24, with the box (10,10)-(90,90).
        emf.putInt(88, 43).putInt(92, 24).putInt(96, 10).putInt(100, 10).putInt(104, 90).putInt(108, 90);
        // The last record has type 14 and size 20, with 16 as its palette offset and 20 as its
        // trailing size, so 88 + 24 + 20 = 132.
        emf.putInt(112, 14).putInt(116, 20).putInt(124, 16).putInt(128, 20);
        Surface page = new Surface(200, 100) { };
        // This time the ImageElement gets raw metafile bytes, not a Bitmap.
        page.addChild(new ImageElement(new Point(0, 0), new SizeF(100, 100), emf.array()));

        XpsDocumentWriter writer = new XpsDocumentWriter(new DocumentProperties(), new RenderOptions());
        writer.addPage(page);
        writer.complete();
        // Only the presence of a path is checked, not its geometry.
        assertTrue(text(parts(writer), "Documents/1/Pages/1.fpage").contains("<Path Data="));
    }

    /**
     * Saves the package, closes the writer, then maps each zip entry name, with no leading slash,
     * to its bytes.
     */
    private static Map<String, byte[]> parts(XpsDocumentWriter writer) throws Exception {
        MemoryStream stream = new MemoryStream();
        writer.getDocument().save(stream);
        writer.close();
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(stream.toArray()))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                parts.put(entry.getName(), zip.readAllBytes());
            }
        }
        return parts;
    }

    private static String text(Map<String, byte[]> parts, String name) {
        // Fails with the part's name if the part is missing.
        assertTrue(parts.containsKey(name), name);
        return new String(parts.get(name), java.nio.charset.StandardCharsets.UTF_8);
    }
}
