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
import java.io.ByteArrayInputStream;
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
        group.addChild(new ImageElement(new Point(50, 5), new SizeF(8, 4), new Bitmap(2, 1)));

        DocumentProperties properties = new DocumentProperties();
        properties.setTitle("Plan & Co");
        XpsDocumentWriter writer = new XpsDocumentWriter(properties, null);
        writer.addPage(page);
        writer.complete();
        MemoryStream stream = new MemoryStream();
        writer.getDocument().save(stream);
        writer.close();

        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(stream.toArray()))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                parts.put(entry.getName(), zip.readAllBytes());
            }
        }
        assertTrue(text(parts, "_rels/.rels").contains("Target=\"/FixedDocumentSequence.fdseq\""));
        assertTrue(text(parts, "FixedDocumentSequence.fdseq").contains("Source=\"/Documents/1/FixedDocument.fdoc\""));
        assertTrue(text(parts, "Documents/1/FixedDocument.fdoc").contains("Source=\"/Documents/1/Pages/1.fpage\""));
        assertTrue(text(parts, "docProps/core.xml").contains("<dc:title>Plan &amp; Co</dc:title>"));
        assertTrue(text(parts, "Documents/1/Pages/_rels/1.fpage.rels").contains("Target=\"/Resources/Images/1.png\""));
        assertEquals(2, ImageIO.read(new ByteArrayInputStream(parts.get("Resources/Images/1.png"))).getWidth());

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element fixedPage = factory.newDocumentBuilder()
                .parse(new ByteArrayInputStream(parts.get("Documents/1/Pages/1.fpage"))).getDocumentElement();
        assertEquals("http://schemas.microsoft.com/xps/2005/06", fixedPage.getNamespaceURI());
        assertEquals("200", fixedPage.getAttribute("Width"));
        Element path = (Element) fixedPage.getElementsByTagName("Path").item(0);
        assertEquals("F1 M10,20 L40,20 L40,60 L10,60 L10,20 Z", path.getAttribute("Data"));
        assertEquals("#FFFF0000", path.getAttribute("Fill"));
        assertEquals("#FF0000FF", path.getAttribute("Stroke"));
        assertEquals("2", path.getAttribute("StrokeThickness"));
        Element brush = (Element) fixedPage.getElementsByTagName("ImageBrush").item(0);
        assertEquals("/Resources/Images/1.png", brush.getAttribute("ImageSource"));
        assertEquals("50,5,8,4", brush.getAttribute("Viewport"));
    }

    private static String text(Map<String, byte[]> parts, String name) {
        assertTrue(parts.containsKey(name), name);
        return new String(parts.get(name), java.nio.charset.StandardCharsets.UTF_8);
    }
}
